/*
 * Shows one publisher's details and a list of its streams, and opens a tapped stream either in a
 * web page or in a video player. onCreate reads the Publisher from the arguments and asks the view
 * model to load its streams. onViewCreated fills the header, wires the list, and then observes the
 * loading, error and stream events. The inner Adapter uses the fragment's context, its navigation
 * controller and checkIfSignedIn. onCreateView inflates the binding only once and returns the same
 * root on later calls.
 */
package com.renvovik.rofl.ui.main.live

import android.content.Intent
import android.net.Uri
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
import com.renvovik.rofl.databinding.FragmentPublisherDetailBinding
import com.renvovik.rofl.model.Publisher
import com.renvovik.rofl.model.Streaming
import com.renvovik.rofl.ui.base.BaseFragment
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

class PublisherDetailFragment : BaseFragment<FragmentPublisherDetailBinding, PublisherViewModel>() {

    private lateinit var publisher: Publisher
    private var mBinding: FragmentPublisherDetailBinding? = null
    /**
     * Starts empty and is filled by the streamings observer; the same instance is attached each
     * time the view is set up.
     */
    private var adapter: Adapter = Adapter(ArrayList())

    override fun getBindingVariable(): Int = BR.viewModel

    override fun getLayoutId(): Int = R.layout.fragment_publisher_detail

    /**
     * ViewModelProvider(this) returns the same fragment-scoped instance on every call, so the load
     * in onCreate and the observers share one view model.
     */
    override fun getViewModel(): PublisherViewModel = ViewModelProvider(this).get(PublisherViewModel::class.java)

    /**
     * Throws if called before onCreateView has inflated the binding.
     */
    private fun getBinding(): FragmentPublisherDetailBinding = mBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The caller must put a Publisher under "publisher"; a missing argument makes the cast
        // throw.
        publisher = arguments?.getSerializable("publisher") as Publisher

        // The load runs in onCreate, so it happens once per fragment instance, and its results
        // wait in LiveData until observeEvent subscribes.
        getViewModel().getLiveStreaming(publisher.id)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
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
        getBinding().name.text = publisher.name
        getBinding().description.text = publisher.description
        // The website row is hidden when website_url is empty, so the openWebsite listener is only
        // reachable with a non-empty URL.
        getBinding().clOpenWeb.visibility = if (publisher.website_url.isEmpty()) View.GONE else View.VISIBLE

        // photo_url is appended to a fixed base path, and the logo shows while the image loads.
        Glide.with(requireContext()).load("https://media-host.example/madmin/" + publisher.photo_url)
            .placeholder(R.drawable.logo)
            .into(getBinding().image)

        getBinding().rvContent.layoutManager = LinearLayoutManager(requireContext())
        getBinding().rvContent.adapter = adapter

        getBinding().openWebsite.setOnClickListener {
            val uri = Uri.parse(publisher.website_url)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        getBinding().back.setOnClickListener { findNavController().popBackStack() }
    }

    /**
     * The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private fun observeEvent() {
        // 1 shows the loading indicator, 0 hides it
        getViewModel().isLoading.observe(viewLifecycleOwner, { isLoading ->
            when (isLoading) {
                // Any value other than 0 or 1 is ignored.
                0 -> {
                    hideLoading()
                }
                1 -> {
                    showLoading()
                }
            }
        })

        getViewModel().apiErrorResponse.observe(viewLifecycleOwner, {
            it.contentIfNotHandled?.let { error ->
                Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    error.message + " " + error.error,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        })

        getViewModel().streamings.observe(viewLifecycleOwner, {
            it.contentIfNotHandled?.let { streamingList ->
                adapter.data = streamingList
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Declared inner so rows can call requireContext, findNavController and checkIfSignedIn on the
     * fragment.
     */
    inner class Adapter(var data: List<Streaming>) : RecyclerView.Adapter<Adapter.ViewHolder>() {

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            fun bind(position: Int) {
                val streaming = data[position]

                Glide.with(requireContext()).load("https://media-host.example/madmin/" + streaming.photo_url)
                    .placeholder(R.drawable.img_placeholder)
                    .into(itemView.findViewById<ImageView>(R.id.img))

                itemView.findViewById<TextView>(R.id.name).text = streaming.title
                itemView.findViewById<TextView>(R.id.info2).text = streaming.name

                // Holders are recycled, so the live icon is set first and only switched to the
                // recorded icon below.
                itemView.findViewById<ImageView>(R.id.img_status).setImageResource(R.drawable.icon_live_show)
                // An empty start time leaves the info text blank and keeps the live icon.
                if (streaming.start_datetime.isEmpty()) {
                    itemView.findViewById<TextView>(R.id.info).text = ""
                }
                else {
                    val targetDate = Date((streaming.start_datetime.toDouble() * 1000).toLong())
                    // Formats with the device's default locale and time zone.
                    val simpleDateFormat = SimpleDateFormat("MMM d, h:mm a")
                    itemView.findViewById<TextView>(R.id.info).text = simpleDateFormat.format(targetDate)
                    itemView.findViewById<TextView>(R.id.info).setTextColor(ContextCompat.getColor(requireContext(), R.color.customRed))

                    // A recording counts as playable only with is_recorded "1" and a non-empty
                    // video_url; those rows get blue text, and all other dated rows stay red.
                    if (streaming.is_recorded == "1" && streaming.video_url.isNotEmpty()) {
                        itemView.findViewById<TextView>(R.id.info).setTextColor(ContextCompat.getColor(requireContext(), R.color.customBlue))
                        itemView.findViewById<ImageView>(R.id.img_status).setImageResource(R.drawable.icon_recorded)
                    }
                }

                itemView.setOnClickListener {
                    // When the user is not signed in, the dialog is shown and the tap does nothing
                    // else.
                    if (!checkIfSignedIn()) return@setOnClickListener

                    val isRecorded = streaming.is_recorded == "1"
                    if (isRecorded && streaming.video_url.isNotEmpty()) {
                        // The view model puts live items before recordings, so the list from the
                        // first playable recording onward becomes the video playlist. For example,
                        // with 3 live items and 2 recordings, tapping position 4 gives index 3,
                        // passes the last 2 items, and sets "index" to 1.
                        val index = data.indexOfFirst { it.is_recorded == "1" && it.video_url.isNotEmpty() }
                        val videos = data.drop(index)

                        findNavController().navigate(R.id.video, Bundle().apply {
                            putSerializable("video", videos as Serializable)
                            putInt("index", position - index)
                        })
                    }
                    else {
                        // A non-recorded item opens its streaming_url in the web destination,
                        // along with its id.
                        if (!streaming.streaming_url.isNullOrEmpty()) {
                            findNavController().navigate(R.id.shop_web, Bundle().apply {
                                putString("url", streaming.streaming_url)
                                putString("stream_id", streaming.id)
                            })
                        }
                        else {
                            Snackbar.make(
                                requireActivity().findViewById(android.R.id.content),
                                "Sorry. No streaming infor added for this live streaming.",
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(requireContext()).inflate(R.layout.item_live, parent, false))
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(position)
        }

    }

    /**
     * Returns true when the current user id is non-empty. Otherwise it shows a prompt whose
     * positive button finishes the activity, and returns false.
     */
    private fun checkIfSignedIn(): Boolean {
        if (CommonUtils.user.id.isEmpty()) {
            val dialog = AlertDialog.Builder(requireContext())
                .setTitle("Unlock more features by Signing Up/Signing In!")
                .setPositiveButton("Go to Login/Signup") { dialog, _ ->
                    requireActivity().finish()
                }
                .setNegativeButton("Cancel") { dialog, _ ->
                }
                .show()

            // The dialog's buttons can only be fetched after show(), which is why this comes after
            // the builder chain.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
            return false
        }

        return true
    }

}
