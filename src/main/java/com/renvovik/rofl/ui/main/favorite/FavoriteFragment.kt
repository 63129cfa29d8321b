/*
 * Shows one list at a time, chosen by a three-position segment control: top liked videos (0), top
 * comedians (1) or the signed-in user's favorite videos (2). Picking a position asks the view
 * model to load that list. The matching LiveData observer then stores the result in that
 * position's own adapter and puts it into the RecyclerView only if that position is still
 * selected. Each event is read through contentIfNotHandled, so each result is applied once.
 * Loading favorites and opening any video both need a non-empty user id.
 */
package com.renvovik.rofl.ui.main.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
import com.renvovik.rofl.databinding.FragmentFavoriteBinding
import com.renvovik.rofl.model.User
import com.renvovik.rofl.model.VideoItem
import com.renvovik.rofl.ui.base.BaseFragment
import java.io.Serializable

class FavoriteFragment : BaseFragment<FragmentFavoriteBinding, FavoriteViewModel>() {

    /**
     * Never set back to null, so when the fragment's view is created again onCreateView returns
     * the same inflated root instead of inflating a new one.
     */
    private var mBinding: FragmentFavoriteBinding? = null
    /**
     * Last position the listener acted on. It starts at 0 to match the top list requested in
     * onResume, so choosing the current position again does not fetch again.
     */
    private var prevIndex = 0

    /**
     * Each position keeps its own adapter, so data that has already loaded stays in that adapter
     * after the user switches away.
     */
    private var topAdapter = VideoAdapter(listOf())
    private var comedianAdapter = ComedianAdapter(listOf())
    private var favoriteAdapter = VideoAdapter(listOf())

    override fun getViewModel(): FavoriteViewModel = ViewModelProvider(this).get(FavoriteViewModel::class.java)

    /**
     * Only the first resume fetches the top list; later resumes rely on the data the adapters
     * already hold.
     */
    private var first = true
    override fun onResume() {
        super.onResume()
        if (first) {
            first = false
            getViewModel().getTopLikedVideos()
        }
    }

    override fun getBindingVariable(): Int = BR.viewModel

    override fun getLayoutId(): Int = R.layout.fragment_favorite

    /**
     * Throws if read before onCreateView has inflated the binding.
     */
    private val binding get() = mBinding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null)
            mBinding = DataBindingUtil.inflate(
                    inflater,
                    getLayoutId(),
                    container,
                    false
            )
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        observeEvent()
    }

    private fun initUI() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.segment.setOnPositionChangedListener {
            // prevIndex is updated before the sign-in check, so staying on position 2 while signed
            // out shows the dialog only once.
            if (it != prevIndex) {
                prevIndex = it
                // The adapter is not swapped here: the list keeps showing the previous position's
                // rows until the requested data arrives. If the sign-in check fails, that list
                // stays visible.
                when (it) {
                    0 -> {
                        getViewModel().getTopLikedVideos()
                    }
                    1 -> {
                        getViewModel().getTopComedians()
                    }
                    else -> {
                        if (checkIfSignedIn()) {
                            getViewModel().getFavorites()
                        }
                    }
                }
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Chosen from the current segment position, so a recreated view shows the selected
        // position with whatever data its adapter already holds.
        binding.recyclerView.adapter = when(binding.segment.position) {
            0 -> topAdapter
            1 -> comedianAdapter
            else -> favoriteAdapter
        }
    }

    /**
     * Returns true only when the stored user's id is non-empty. Otherwise it shows a dialog and
     * returns false. Its positive button finishes the hosting activity, and its negative button
     * only dismisses the dialog.
     */
    private fun checkIfSignedIn(): Boolean {
        if (CommonUtils.getUser().id.isEmpty()) {
            val dialog = AlertDialog.Builder(requireContext())
                .setTitle("Unlock more features by Signing Up/Signing In!")
                .setPositiveButton("Go to Login/Signup") { _, _ ->
                    requireActivity().finish()
                }
                .setNegativeButton("Cancel") { _, _ ->

                }
                .show()

            // getButton returns the buttons only after show() has created the dialog, so these
            // calls must come after it.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false)

            return false
        }

        return true
    }

    private fun observeEvent() {
        // 0 hides the loading indicator and 1 shows it; any other value leaves it as it is.
        getViewModel().isLoading.observe(viewLifecycleOwner, {
            when (it) {
                0 -> hideLoading()
                1 -> showLoading()
                else -> {}
            }
        })
        getViewModel().apiErrorResponse.observe(viewLifecycleOwner, {
            // Each error is shown once, as a long Snackbar on the activity's content view, with
            // its message and error text joined by a space.
            it.contentIfNotHandled?.let { apiError ->
                Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    "${apiError.message} ${apiError.error}",
                    Snackbar.LENGTH_LONG
                ).show()
                return@observe
            }
        })

        getViewModel().favoriteVideos.observe(viewLifecycleOwner, {
            it.contentIfNotHandled?.let { videos ->
                favoriteAdapter.data = videos
                // Data is replaced wholesale, and reassigning the adapter rebinds every row
                // without a separate notify call. A late answer for a tab no longer selected
                // only keeps its data.
                if (binding.segment.position == 2) binding.recyclerView.adapter = favoriteAdapter
                return@observe
            }
        })
        getViewModel().topComedians.observe(viewLifecycleOwner, {
            it.contentIfNotHandled?.let { comedians ->
                comedianAdapter.data = comedians
                // Position 1 is the comedian list, matching the when branches in initUI.
                if (binding.segment.position == 1) binding.recyclerView.adapter = comedianAdapter
                return@observe
            }
        })

        getViewModel().topVideos.observe(viewLifecycleOwner, {
            it.contentIfNotHandled?.let { videos ->
                topAdapter.data = videos
                // Position 0 is the top list. This is also the answer to the fetch made in
                // onResume.
                if (binding.segment.position == 0) binding.recyclerView.adapter = topAdapter
                return@observe
            }
        })
    }

    /**
     * Inner so that binding and clicks can use the fragment's requireContext and
     * findNavController.
     */
    inner class ComedianAdapter(var data: List<User>): RecyclerView.Adapter<ComedianAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(requireContext())
                .inflate(R.layout.item_comedian, parent, false))
        }

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(position)
        }

        inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
            fun bind(position: Int) {

                // photo_url is appended to a fixed base path, and the logo is shown while the
                // image loads.
                Glide.with(requireContext())
                    .load("https://photos.example/madmin/" + data[position].photo_url)
                    .placeholder(R.drawable.logo)
                    .into(itemView.findViewById<ImageView>(R.id.img))

                itemView.findViewById<TextView>(R.id.name).text = data[position].name

                // A new listener is set on each bind, so it reads the row at the position this
                // holder was last bound to.
                itemView.setOnClickListener {
                    val controller = findNavController()
                    val bundle = Bundle()
                    // putSerializable takes the whole User object under the key "comedian", so
                    // User must be Serializable.
                    bundle.putSerializable("comedian", data[position])
                    controller.navigate(R.id.comedian_profile, bundle)
                }
            }
        }

    }


    inner class VideoAdapter(var data: List<VideoItem>): RecyclerView.Adapter<VideoAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(requireContext())
                .inflate(R.layout.item_top, parent, false))
        }

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(position)
        }

        inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
            fun bind(position: Int) {

                Glide.with(requireContext())
                    .load("https://thumbs.example/" + data[position].thumb_url)
                    .placeholder(R.drawable.img_placeholder)
                    .into(itemView.findViewById<ImageView>(R.id.img))

                itemView.findViewById<TextView>(R.id.name).text = data[position].title
                itemView.findViewById<TextView>(R.id.info).text = data[position].name

                itemView.setOnClickListener {
                    // Opening a video needs sign-in on every position, including the top list.
                    if (checkIfSignedIn()) {
                        val controller = findNavController()
                        val bundle = Bundle()
                        // Passes the whole list of this adapter, not just the tapped item, with
                        // the tapped position under "index". The cast is there because
                        // putSerializable accepts only a Serializable.
                        bundle.putSerializable("video", data as Serializable)
                        bundle.putInt("index", position)
                        controller.navigate(R.id.video, bundle)
                    }
                }
            }
        }

    }
}
