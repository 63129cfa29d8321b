/*
 * Shows one list that switches between live streams and publishers, chosen by a segmented control.
 * A change of segment asks the view model for the matching data. The view model's LiveData events
 * then put the items into one of two adapters and attach that adapter to the shared RecyclerView.
 * prevIndex stops a fetch when the same segment is picked again, and first makes the stream fetch
 * run only on the first resume. Clicks on stream rows need a signed-in user before they navigate
 * to a video player or a web page.
 */
package com.renvovik.rofl.ui.main.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.renvovik.rofl.BR
import com.renvovik.rofl.R
import com.renvovik.rofl.common.CommonUtils
import com.renvovik.rofl.databinding.FragmentLiveBinding
import com.renvovik.rofl.model.Publisher
import com.renvovik.rofl.model.Streaming
import com.renvovik.rofl.ui.base.BaseFragment
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

class LiveFragment : BaseFragment<FragmentLiveBinding, LiveViewModel>() {

    private var mBinding: FragmentLiveBinding? = null
    /**
     * Throws if read before onCreateView assigns mBinding. mBinding is never cleared, so the
     * inflated view outlives view recreation and is returned again.
     */
    private val binding get() = mBinding!!

    override fun getBindingVariable(): Int = BR.viewModel

    override fun getLayoutId(): Int = R.layout.fragment_live

    override fun getViewModel(): LiveViewModel {
        // ViewModelProvider keyed on this fragment returns the same LiveViewModel on every call,
        // so fetches and observers share one instance.
        return ViewModelProvider(this).get(LiveViewModel::class.java)
    }

    private var prevIndex = 0

    override fun onResume() {
        super.onResume()
        // The check makes the initial stream load happen once per fragment instance, not on every
        // return to the foreground; later loads come only from segment changes.
        if (first) {
            first = false
            getViewModel().getLiveStreaming()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the view is recreated, for example on return from a destination, the old binding
        // and its state are reused. onViewCreated still runs again and registers observers on the
        // new viewLifecycleOwner.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        }
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        observeEvent()
    }

    private fun initUI() {
        // Seeding from the segment's current position means a reused view that still shows the
        // publisher tab does not refetch when that tab is tapped again.
        prevIndex = binding.segment.position
        binding.segment.setOnPositionChangedListener { index ->
            if (index == prevIndex) return@setOnPositionChangedListener
            prevIndex = index
            if (index == 0) {
                getViewModel().getLiveStreaming()
            } else {
                getViewModel().getPublishers()
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Picks the adapter from the current segment, so a reused view shows the right list before
        // any new event arrives.
        binding.recyclerView.adapter = if (binding.segment.position == 0) liveAdapter else publisherAdapter
    }

    private fun observeEvent() {
        getViewModel().apply {
            isLoading.observe(viewLifecycleOwner) {
                // Only 1 and 0 are acted on; any other value leaves the loading indicator as it
                // is.
                when (it) {
                    1 -> showLoading()
                    0 -> hideLoading()
                }
            }

            apiErrorResponse.observe(viewLifecycleOwner) {
                val msg = it.getContentIfNotHandled()
                if (msg != null) {
                    // Anchored to the activity's content view, so the message shows no matter
                    // which list is visible.
                    Snackbar.make(requireActivity().findViewById(android.R.id.content), "${msg.message} ${msg.error}", Snackbar.LENGTH_LONG).show()
                }
            }

            streamings.observe(viewLifecycleOwner) {
                val items = it.getContentIfNotHandled()
                if (items != null) {
                    // The list is replaced and the adapter set again, which makes the RecyclerView
                    // rebind all rows without a notify call.
                    liveAdapter.data = items
                    binding.recyclerView.adapter = liveAdapter
                }
            }

            publishers.observe(viewLifecycleOwner) {
                val items = it.getContentIfNotHandled()
                if (items != null) {
                    publisherAdapter.data = items
                    binding.recyclerView.adapter = publisherAdapter
                }
            }
        }
    }

    /**
     * Returns false and shows a prompt when the stored user has an empty id. The positive button
     * finishes the hosting activity. The caps change runs after show() because
     * AlertDialog.getButton only returns buttons once the dialog is shown.
     */
    private fun checkIfSignedIn(): Boolean {
        if (CommonUtils.getUser().id.isEmpty()) {
            AlertDialog.Builder(requireContext())
                .setTitle("Unlock more features by Signing Up/Signing In!")
                .setPositiveButton("Go to Login/Signup") { dialog, which ->
                    requireActivity().finish()
                }
                .setNegativeButton("Cancel") { dialog, which ->
                }
                .show().let {
                    it.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
                    it.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
                }
            return false
        }
        return true
    }

    /**
     * Stream rows. bind reads the adapter's current data at bind time, so replacing data and
     * setting the adapter again is enough to refresh the rows.
     */
    inner class Adapter(var data: List<Streaming>) : RecyclerView.Adapter<Adapter.ViewHolder>() {

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            fun bind(position: Int) {
                val item = data[position]

                Glide.with(requireContext())
                    .load("https://media.example/madmin/" + item.photo_url)
                    .placeholder(R.drawable.img_placeholder)
                    .into(itemView.findViewById<ImageView>(R.id.img))

                itemView.findViewById<TextView>(R.id.name).text = item.title
                itemView.findViewById<TextView>(R.id.info2).text = item.name
                // The live icon is set on every bind, so a recycled row that showed the recorded
                // icon is reset.
                itemView.findViewById<ImageView>(R.id.img_status).setImageResource(R.drawable.icon_live_show)
                if (item.start_datetime.isEmpty()) {
                    itemView.findViewById<TextView>(R.id.info).text = ""
                } else {
                    val ts = item.start_datetime
                    //convert unixtimestamp to string date
                    val date = Date((ts.toDouble() * 1000).toLong())
                    // Formats in the device's default locale and time zone.
                    val sdf = SimpleDateFormat("MMM d, h:mm a")
                    itemView.findViewById<TextView>(R.id.info).text = sdf.format(date)
                    itemView.findViewById<TextView>(R.id.info).setTextColor(ContextCompat.getColor(requireContext(), R.color.customRed))
                    // A recorded item with a video URL turns blue and gets the recorded icon. This
                    // only happens when a start time is present.
                    if (item.is_recorded == "1" && item.video_url.isNotEmpty()) {
                        itemView.findViewById<TextView>(R.id.info).setTextColor(ContextCompat.getColor(requireContext(), R.color.customBlue))
                        itemView.findViewById<ImageView>(R.id.img_status).setImageResource(R.drawable.icon_recorded)
                    }
                }

                itemView.setOnClickListener {
                    if (!checkIfSignedIn()) return@setOnClickListener

                    // The first branch that matches wins: a recorded video, then a stream URL,
                    // then an error message.
                    if (item.is_recorded == "1" && item.video_url.isNotEmpty()) {
                        // the player gets the list starting at the first recorded item
                        val firstRecorded = data.indexOfFirst {
                            it.is_recorded == "1" && it.video_url.isNotEmpty()
                        }
                        // firstRecorded is never -1 here, because the clicked item itself meets
                        // the condition.
                        val videos = data.drop(firstRecorded)
                        val bundle = Bundle()
                        bundle.putSerializable("video", videos as Serializable)
                        // Since videos drops the first firstRecorded items, this equals position
                        // - firstRecorded, the clicked item's index within videos. For example,
                        // with 10 items, the first recorded at 3 and a click on 5, videos has 7
                        // items and the index is 5 - 10 + 7 = 2.
                        bundle.putInt("index", position - data.size + videos.size)
                        findNavController().navigate(R.id.video, bundle)
                    } else if (!item.streaming_url.isNullOrEmpty()) {
                        val bundle = Bundle()
                        bundle.putString("url", item.streaming_url)
                        bundle.putString("stream_id", item.id)
                        findNavController().navigate(R.id.shop_web, bundle)
                    } else {
                        Snackbar.make(requireActivity().findViewById(android.R.id.content), "Sorry. No streaming infor added for this live streaming.", Snackbar.LENGTH_LONG).show()
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.item_live, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(position)
        }
    }

    /**
     * Publisher rows. Unlike stream rows, clicks are not gated by the sign-in check.
     */
    inner class PublisherAdapter(var data: List<Publisher>) : RecyclerView.Adapter<PublisherAdapter.ViewHolder>() {

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            fun bind(position: Int) {
                val item = data[position]

                Glide.with(requireContext())
                    .load("https://media.example/madmin/" + item.photo_url)
                    .placeholder(R.drawable.logo)
                    .into(itemView.findViewById<ImageView>(R.id.img))

                itemView.findViewById<TextView>(R.id.name).text = item.name
                itemView.setOnClickListener {
                    val bundle = Bundle()
                    // putSerializable accepts the item directly, so Publisher is Serializable.
                    bundle.putSerializable("publisher", item)
                    findNavController().navigate(R.id.publisher_detail, bundle)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.item_publisher, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(position)
        }
    }

    /**
     * Both adapters start empty and fill only when the view model's events arrive. They are
     * created during construction, before any lifecycle callback uses them.
     */
    private var liveAdapter = Adapter(mutableListOf())
    private var publisherAdapter = PublisherAdapter(mutableListOf())
    /**
     * Starts true so the first onResume triggers the stream fetch, then stays false for this
     * instance.
     */
    private var first = true
}
