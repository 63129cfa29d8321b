/*
 * Shows one comedian's profile: name, photo, verified badge, website link, follow button, social
 * links, and a list that toggles between videos and upcoming shows. onCreate reads the User
 * argument, logs a Mixpanel view event and asks the fragment-scoped view model for the comedian's
 * details; onViewCreated builds the UI and then subscribes to that view model's LiveData. Each
 * observer swaps data into one of three inner adapters or restyles the follow button. Follow taps
 * and video taps first pass through checkIfSignedIn, which treats an empty CommonUtils.user.id as
 * signed out.
 */
package com.renvovik.rofl.ui.main.search

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.renvovik.rofl.BR
import com.renvovik.rofl.R
import com.renvovik.rofl.common.Application
import com.renvovik.rofl.common.CommonUtils
import com.renvovik.rofl.databinding.FragmentComedianProfileBinding
import com.renvovik.rofl.model.SocialData
import com.renvovik.rofl.model.UpcomingShow
import com.renvovik.rofl.model.User
import com.renvovik.rofl.model.VideoItem
import com.renvovik.rofl.ui.base.BaseFragment
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject

class ComedianProfileFragment : BaseFragment<FragmentComedianProfileBinding, ComedianProfileViewModel>() {
    /**
     * Filled in onCreate from the "comedian" argument; every later step reads it, so the fragment
     * must be created with a User stored under that key, or the non-null cast throws.
     */
    private lateinit var comedian: User

    private var mBinding: FragmentComedianProfileBinding? = null
    /**
     * Throws if read while mBinding is null, so it is only used from initUI and the observers,
     * which run after onCreateView has inflated the layout.
     */
    private val binding get() = mBinding!!

    /**
     * Adapters start with empty lists and are created once per fragment instance; the observers in
     * observeEvent replace their data wholesale.
     */
    private var videoAdapter = VideoAdapter(arrayListOf())
    private var socialAdapter = SocialAdapter(arrayListOf())
    private var upcomingAdapter = UpcomingAdapter(arrayListOf())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        comedian = arguments?.getSerializable("comedian") as User

        // An empty user id marks a guest, so the event carries only the comedian name; signed-in
        // users also send username and email.
        if (CommonUtils.user.id.isEmpty()) {
            Application.instance.mixpanelAPI?.track("ComedianScreen", JSONObject().apply {
                put("comedian_name", comedian.name)
            })
        } else {
            Application.instance.mixpanelAPI?.track("ComedianScreen", JSONObject().apply {
                put("username", CommonUtils.user.username)
                put("email", CommonUtils.user.email)
                put("comedian_name", comedian.name)
            })
        }

        // Requested before any view exists; LiveData hands its latest value to observers added
        // later in onViewCreated, so a response that arrives earlier is still shown.
        getViewModel().getComedianDetail(comedian.id)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated at most once per fragment instance, so returning from the back
        // stack reuses the same view tree instead of building a new one.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        }

        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding?.setVariable(getBindingVariable(), getViewModel())

        initUI()
        observeEvent()
    }

    private fun initUI() {
        binding.name.text = comedian.name

        Glide.with(requireContext()).load("https://app-host.example/madmin/" + comedian.photo_url).placeholder(R.drawable.logo).into(binding.image)

        // Any value other than "0" shows the badge; INVISIBLE keeps its space in the layout, while
        // the website row below uses GONE and collapses.
        binding.verifyBadge.visibility = if (comedian.is_verified == "0") View.INVISIBLE else View.VISIBLE
        binding.clOpenWeb.visibility = if (comedian.website.isEmpty()) View.GONE else View.VISIBLE

        binding.openWebsite.setOnClickListener {
            requireContext().goWeb(comedian.website)
        }

        binding.back.setOnClickListener {
            findNavController().popBackStack()
        }

        // The button's isSelected flag mirrors the last follow state sent by the view model, so a
        // tap asks for the opposite action: selected sends "unfollow", unselected sends "follow".
        binding.follow.setOnClickListener {
            if (checkIfSignedIn()) {
                // Only follow actions are tracked; unfollow taps skip the analytics event.
                if (!binding.follow.isSelected) {
                    Application.instance.mixpanelAPI?.track("FollowComedian", JSONObject().apply {
                        put("username", CommonUtils.user.username)
                        put("email", CommonUtils.user.email)
                        put("comedian_name", comedian.name)
                    })
                }
                getViewModel().follow(comedian.id, if (binding.follow.isSelected) "unfollow" else "follow")
            }
        }

        // Position 0 shows videos and any other position shows upcoming shows; both adapters keep
        // their data while detached, so switching tabs needs no reload.
        binding.segment.setOnPositionChangedListener { position ->
            if (position == 0) {
                binding.rvContent.adapter = videoAdapter
            } else {
                binding.rvContent.adapter = upcomingAdapter
            }
        }

        binding.rvContent.layoutManager = LinearLayoutManager(requireContext())
        // Applies the same choice at setup so the list matches whatever segment is already
        // selected before any change fires the listener.
        binding.rvContent.adapter = if (binding.segment.position == 0) videoAdapter else upcomingAdapter
        binding.rvSocial.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvSocial.adapter = socialAdapter
    }

    private fun observeEvent() {
        // 0 hides and 1 shows the loading indicator; any other value is ignored.
        getViewModel().isLoading.observe(viewLifecycleOwner, Observer {
            when (it) {
                0 -> hideLoading()
                1 -> showLoading()
            }
        })

        getViewModel().apiErrorResponse.observe(viewLifecycleOwner, Observer {
            // Only a non-null result from getContentIfNotHandled is applied here, and the same
            // pattern is used by every observer below.
            it.getContentIfNotHandled()?.let {
                Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    it.message + " " + it.error, Snackbar.LENGTH_LONG).show()
            }
        })

        getViewModel().videos.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { videos ->
                videoAdapter.data = videos
                // The whole list is replaced, so a full refresh is used rather than per-item
                // change notifications.
                videoAdapter.notifyDataSetChanged()
            }
        })

        getViewModel().socialData.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { data ->
                socialAdapter.data = data
                socialAdapter.notifyDataSetChanged()
            }
        })

        getViewModel().upcomingShow.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { data ->
                upcomingAdapter.data = data
                upcomingAdapter.notifyDataSetChanged()
            }
        })

        getViewModel().follow.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let {
                // The button becomes visible only once a follow state arrives, so it cannot be
                // tapped before the current state is known.
                binding.follow.visibility = View.VISIBLE
                // Only the exact string "yes" counts as following; any other value styles the
                // button as "Follow" and clears isSelected.
                if (it == "yes") {
                    binding.follow.setTextColor(ContextCompat.getColor(requireContext(), R.color.customBlue))
                    binding.follow.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.customBlack))
                    binding.follow.text = "Following"
                    binding.follow.isSelected = true
                } else {
                    binding.follow.setTextColor(Color.WHITE)
                    binding.follow.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.customBlue))
                    binding.follow.text = "Follow"
                    binding.follow.isSelected = false
                }
            }
        })
    }

    inner class VideoAdapter(var data: List<VideoItem>): RecyclerView.Adapter<VideoAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(requireContext()).inflate(R.layout.item_top, parent, false))
        }

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(position)
        }

        inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
            fun bind(position: Int) {
                // Views are looked up by id on every bind rather than cached in the holder.
                val item = data[position]
                Glide.with(requireContext()).load("https://cdn-host.example/" + item.thumb_url).placeholder(R.drawable.img_placeholder).into(itemView.findViewById<ImageView>(R.id.img))
                itemView.findViewById<TextView>(R.id.name).text = item.title
                itemView.findViewById<TextView>(R.id.info).text = item.name
                itemView.setOnClickListener {
                    // The row captures its bind position; the destination receives the adapter's
                    // entire list plus that index, not just the tapped item.
                    if (checkIfSignedIn()) {
                        findNavController().navigate(R.id.video, Bundle().apply {
                            putSerializable("video", data as Serializable)
                            putInt("index", position)
                        })
                    }
                }
            }
        }
    }

    inner class SocialAdapter(var data: List<SocialData>): RecyclerView.Adapter<SocialAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(requireContext()).inflate(R.layout.item_social, parent, false))
        }

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(position)
        }

        inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
            fun bind(position: Int) {
                val item = data[position]
                // Unknown or differently cased type strings fall back to the same icon as
                // "Instagram".
                itemView.findViewById<ImageView>(R.id.img_social).setImageResource(
                    when (item.type) {
                        "Instagram" -> R.drawable.icon_social0
                        "Tiktok" -> R.drawable.icon_social1
                        "Youtube" -> R.drawable.icon_social5
                        "Facebook" -> R.drawable.icon_social3
                        "Twitter" -> R.drawable.icon_social4
                        else -> R.drawable.icon_social0
                    }
                )

                itemView.setOnClickListener {
                    // Reads the URL from data at tap time using the captured position, so it
                    // follows whatever list the adapter holds when tapped.
                    requireContext().goWeb(data[position].social_url)
                }
            }
        }
    }

    inner class UpcomingAdapter(var data: List<UpcomingShow>): RecyclerView.Adapter<UpcomingAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(requireContext()).inflate(R.layout.item_upcoming, parent, false))
        }

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(position)
        }

        inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
            fun bind(position: Int) {
                val item = data[position]
                itemView.findViewById<TextView>(R.id.name).text = item.title
                itemView.findViewById<TextView>(R.id.venue).text = "Venue: " + item.venue
                itemView.findViewById<TextView>(R.id.city).text = item.city
                // date_time is read as Unix seconds and multiplied by 1000 because Date expects
                // milliseconds; for example 60 becomes 60000 ms, one minute past the epoch,
                // formatted in the device's default locale and time zone.
                itemView.findViewById<TextView>(R.id.time).text = SimpleDateFormat("E, MMM d, h:mm a").format(Date(item.date_time.toLong() * 1000))
                itemView.findViewById<Button>(R.id.book).setOnClickListener {
                    requireContext().goWeb(item.booking_url)
                }
            }
        }
    }

    /**
     * Returns true for a signed-in user; otherwise it shows a prompt and returns false, so callers
     * simply skip their action.
     */
    private fun checkIfSignedIn(): Boolean {
        if (CommonUtils.user.id.isEmpty()) {
            val dialog = AlertDialog.Builder(requireContext())
                .setTitle("Unlock more features by Signing Up/Signing In!")
                .setPositiveButton("Go to Login/Signup") { dialog, id ->
                    requireActivity().finish()
                }
                .setNegativeButton("Cancel") { dialog, id ->
                }.show();

            // AlertDialog only exposes its buttons after show(), so the all-caps styling has to
            // come after the call above.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false

            return false
        }
        return true
    }

    override fun getLayoutId(): Int  =  R.layout.fragment_comedian_profile
    /**
     * ViewModelProvider(this) returns the same fragment-scoped instance on every call, so the
     * request from onCreate and the observers from onViewCreated share one view model.
     */
    override fun getViewModel(): ComedianProfileViewModel = ViewModelProvider(this).get(ComedianProfileViewModel::class.java)
    // Data binding id of the view model variable
    override fun getBindingVariable(): Int = BR.viewModel
}

fun Context.goWeb(url: String) {
    startActivity(
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse(if (!url.contains("https://") && !url.contains("http://")) "https://$url" else url)
        )
    )
}
