/*
 * Plays a list of videos from the fragment's arguments as one ExoPlayer playlist, starting at a
 * given entry. The list holds either VideoItem entries or, when it contains none, Streaming
 * entries. onCreate reads the arguments and builds the player; onCreateView inflates the binding
 * once and keeps it; onViewCreated wires the controls and observes the view model. The shared
 * field index marks the current entry: the player listener moves it when the item changes, and the
 * header, the taps, the share link and the analytics events read the active list at that index.
 * Swipes step through the playlist, and the end of playback or the back button pops the fragment.
 */
package com.renvovik.rofl.ui.main.home

import android.animation.Animator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.material.snackbar.Snackbar
import com.renvovik.rofl.BR
import com.renvovik.rofl.R
import com.renvovik.rofl.common.Application
import com.renvovik.rofl.common.CommonUtils
import com.renvovik.rofl.custom.OnSwipeTouchListener
import com.renvovik.rofl.databinding.FragmentVideoBinding
import com.renvovik.rofl.model.Streaming
import com.renvovik.rofl.model.VideoItem
import com.renvovik.rofl.ui.base.BaseFragment
import com.renvovik.rofl.ui.main.MainActivity
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.LinkProperties
import org.json.JSONObject
import java.util.Calendar

/**
 * The three overrides give BaseFragment its layout, binding variable and view model; the view code
 * in this class reads its views through mBinding, which onCreateView fills.
 */
class VideoFragment : BaseFragment<FragmentVideoBinding, VideoViewModel>() {

    /**
     * Inflated at most once per fragment instance, because onCreateView only inflates while it is
     * null; the same views and player are reused when the view is recreated.
     */
    private var mBinding: FragmentVideoBinding? = null
    /**
     * Position of the current entry in whichever list is active. It starts from the "index"
     * argument and later follows the player's current media item.
     */
    private var index = 0
    /**
     * onCreate fills either videoItems or streamings, as chosen by liveStreaming; the other list
     * stays empty.
     */
    private var videoItems: List<VideoItem> = arrayListOf()
    private var streamings: List<Streaming> = arrayListOf()
    /**
     * Set when the argument list held no VideoItem. It switches every lookup to streamings, shows
     * the like control and stops the analytics events.
     */
    private var liveStreaming = false
    var exoPlayer: ExoPlayer? = null
    /**
     * Main-thread handler for the progress-bar updates; onDestroy removes all its callbacks.
     */
    var handler = Handler(Looper.getMainLooper())

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_video
    }

    /**
     * ViewModelProvider returns the same instance scoped to this fragment on every call, so the
     * repeated getViewModel() calls below share one view model and its observers.
     */
    override fun getViewModel(): VideoViewModel {
        return ViewModelProvider(this).get(VideoViewModel::class.java)
    }

    /**
     * Non-null access to mBinding; reading it before onCreateView has inflated the layout throws.
     */
    val binding: FragmentVideoBinding
        get() = mBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments, index stays 0 and both lists stay empty.
        arguments?.let {
            index = it.getInt("index", 0)

            // The element types decide the mode. If any element is a VideoItem, the VideoItem
            // elements become the playlist; otherwise the Streaming elements do. For example, a
            // list of three Streaming values sets liveStreaming and keeps all three.
            it.getSerializable("video")?.let { value ->
                if (value is List<*>) {
                    if (value.filterIsInstance<VideoItem>().isEmpty()) {
                        liveStreaming = true
                        streamings = value.filterIsInstance<Streaming>()
                        // Requests the like state of the starting entry; the likeResponse observer
                        // in observeEvent applies the answer to the like button.
                        getViewModel().loadLikeStatus(streamings[index].id)
                    } else {
                        videoItems = value.filterIsInstance<VideoItem>()
                    }
                }
            }
        }

        (requireActivity() as MainActivity).hideBottomNavigation()

        // The player is built before any view exists and is attached to playerView later in
        // initUI, so a recreated view gets the same player and position.
        initExoPlayer()
    }

    /**
     * Builds a short Branch link for the current entry, with its id, title, name and image in the
     * link data. When the link is created, it opens the system share chooser with a text message
     * that contains the link.
     */
    private fun createDeepLink() {
        // If the thumb path is empty, the link image falls back to a fixed logo instead of the
        // content path.
        val thumb = if (liveStreaming) streamings[index].thumb_url else videoItems[index].thumb_url

        val linkProperties = LinkProperties()
            .setChannel("facebook")
            .setFeature("sharing")
            .setCampaign("content 123 launch")
            .setStage("new user")
            .addControlParameter("\$desktop_url", "http://app.example")
            .addControlParameter("\$ios_url", "https://apps.apple.com/us/app/idYOUR_APP_STORE_ID")
            .addControlParameter("\$ipad_url", "https://apps.apple.com/us/app/idYOUR_APP_STORE_ID")
            .addControlParameter("\$android_url", "https://play.google.com/store/apps/details?id=YOUR_PLAY_STORE_ID")
            .addControlParameter("\$match_duration", "2000")
            .addControlParameter("custom_data", "yes")
            .addControlParameter("look_at", "this")
            .addControlParameter("nav_to", "VideoDetail")
            .addControlParameter("id", if (liveStreaming) streamings[index].id else videoItems[index].id)
            .addControlParameter("custom_random", Calendar.getInstance().timeInMillis.toString())

        val buo = BranchUniversalObject()
            .setCanonicalIdentifier("content/12345")
            .setTitle(if (liveStreaming) streamings[index].title else videoItems[index].title)
            .setContentDescription("Comedian Name: ${if (liveStreaming) streamings[index].name else videoItems[index].name}")
            .setContentImageUrl(if (thumb.isNotEmpty()) "https://cdn.example/$thumb" else "https://app.example/madmin/uploads/logo.png")
            .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
            .setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
            .setContentMetadata(ContentMetadata()
                .addCustomMetadata("id", if (liveStreaming) streamings[index].id else videoItems[index].id)
                .addCustomMetadata("is_live_recording", if (liveStreaming) "yes" else "no")
            )

        // The callback arrives after link creation; when url is null, nothing is shown.
        buo.generateShortUrl(requireContext(), linkProperties, object: Branch.BranchLinkCreateListener {
            override fun onLinkCreate(url: String?, error: BranchError?) {
                url?.let {
                    val shareIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, "Check out this hilarious video on ROFL of $it\n")
                        type = "text/plain"
                    }

                    startActivity(Intent.createChooser(shareIntent, null))
                }
            }

        })
    }

    /**
     * Shows the bottom navigation again after onCreate hid it, stops the pending progress updates
     * and releases the player.
     */
    override fun onDestroy() {
        super.onDestroy()

        (requireActivity() as MainActivity).hideBottomNavigation(false)

        // A null token removes every pending callback and message, which ends the self-reposting
        // progress runnable.
        handler.removeCallbacksAndMessages(null)
        exoPlayer?.release()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding survives after its view is destroyed, so going back to this fragment returns
        // the same views; onViewCreated then wires the listeners again.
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

    override fun onPause() {
        super.onPause()

        // Pauses only if playback is running and shows the play icon. Playback is not resumed
        // automatically; a tap on the player resumes it.
        exoPlayer?.let {
            if (it.isPlaying) {
                binding.play.visibility = View.VISIBLE
                it.pause()
            }
        }
    }

    /**
     * Creates the player and registers one listener that handles leaving the screen, subtitles,
     * like state, progress and the header. It then loads the whole list as a playlist and starts
     * at index.
     */
    private fun initExoPlayer() {
        exoPlayer = ExoPlayer.Builder(requireContext())
            .setTrackSelector(DefaultTrackSelector(requireContext()))
            .build()

        exoPlayer?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)

                // STATE_ENDED comes only after the last item finishes, because earlier items move
                // on to the next item, so the screen closes when the playlist is done.
                if (playbackState == Player.STATE_ENDED) {
                    findNavController().popBackStack()
                }
            }

            override fun onCues(cueGroup: CueGroup) {
                super.onCues(cueGroup)

                // Subtitles are drawn in tvSubtitle, and the player's own subtitle view is hidden
                // in initUI. Only the first cue's text is shown, and an empty cue group clears the
                // text.
                binding.tvSubtitle.text = if (cueGroup.cues.isEmpty()) "" else cueGroup.cues.first().text.toString()
            }

            override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
                super.onPositionDiscontinuity(oldPosition, newPosition, reason)

                // Any change of item, automatic or by a swipe, resets and reloads the like state,
                // and the like tap follows the new item. The seek to the starting item in onCreate
                // comes before the view, and onCreate loads that item's state itself.
                if (mBinding != null && newPosition.mediaItemIndex != oldPosition.mediaItemIndex && liveStreaming) {
                    index = newPosition.mediaItemIndex
                    binding.like.isSelected = false
                    binding.like.setImageResource(R.drawable.icon_like)
                    getViewModel().loadLikeStatus(streamings[newPosition.mediaItemIndex].id)
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)

                // Each time playback starts, a runnable is posted that sets the bar to the
                // position as a percentage of duration every 300 ms. For example, 45000 ms of
                // 180000 ms gives 25. The runnable posts itself again until onDestroy clears the
                // handler.
                if (isPlaying) {
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            binding.progressBar.progress = (exoPlayer!!.currentPosition * 100 / exoPlayer!!.duration).toInt()
                            handler.postDelayed(this, 300)
                        }
                    }, 300)
                }
            }

            override fun onTracksChanged(tracks: Tracks) {
                super.onTracksChanged(tracks)

                // The index is synced from the player here in both modes, including when the index
                // came from a swipe, and the header is redrawn for that entry.
                index = exoPlayer!!.currentMediaItemIndex

                initComedianInfo()
            }
        })

        // Both branches make one MediaItem per entry in list order, so the player's media item
        // index equals the list index used everywhere else.
        exoPlayer?.setMediaItems(if (liveStreaming) {
            streamings.map {
                MediaItem.Builder()
                    .setUri(Uri.parse("https://cdn.example/${it.video_url}"))
                    .setSubtitleConfigurations(
                        listOf(
                            MediaItem.SubtitleConfiguration
                                .Builder(Uri.parse("https://app.example/madmin/uploads/subtitle/.srt"))
                                .setMimeType(MimeTypes.APPLICATION_SUBRIP)
                                .setLanguage("en")
                                .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                                .build()
                        )
                    )
                    .build()
            }
        } else {
            // Each video's subtitle file name comes from its subtitle field. It is attached as an
            // English SubRip track that is selected by default.
            videoItems.map {
                MediaItem.Builder()
                    .setUri(Uri.parse("https://cdn.example/${it.video_url}"))
                    .setSubtitleConfigurations(
                        listOf(
                            MediaItem.SubtitleConfiguration
                                .Builder(Uri.parse("https://app.example/madmin/uploads/subtitle/${it.subtitle}.srt"))
                                .setMimeType(MimeTypes.APPLICATION_SUBRIP)
                                .setLanguage("en")
                                .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                                .build()
                        )
                    )
                    .build()
            }
        }.toMutableList())

        // Starts at the chosen entry from position 0. prepare loads the media, and playWhenReady
        // starts playback once enough is buffered.
        exoPlayer?.seekTo(index, 0)
        exoPlayer?.prepare()
        exoPlayer?.playWhenReady = true
    }

    /**
     * Runs on every onViewCreated and sets each control's listener, click state and icon
     * behaviour; the header is drawn at the end for the current index.
     */
    private fun initUI() {
        binding.back.setOnClickListener {
            // Progress of 99 or more is rounded up to 100, so a video watched to the end is
            // reported as completed even if the last 300 ms update fell short.
            var progress = binding.progressBar.progress
            if (progress >= 99) progress = 100

            // Analytics events are only sent for regular videos; in live mode only the navigation
            // happens.
            if (!liveStreaming) {
                Application.getInstance().mixpanelAPI?.let { mixpanel ->
                    val props = JSONObject()
                    props.put("username", CommonUtils.getUser().username)
                    props.put("email", CommonUtils.getUser().email)
                    props.put("video_id", videoItems[index].id)
                    props.put("video_title", videoItems[index].title)
                    props.put("video_progress", progress)
                    props.put("comedian_name", videoItems[index].name)
                    props.put("completed_video", if (progress == 100) "yes" else "no")

                    mixpanel.track("VideoProgress", props)
                }
            }

            findNavController().popBackStack()
        }

        if (liveStreaming) {
            binding.llLike.visibility = View.VISIBLE
        }

        // Attaches the player built in onCreate. The built-in controller is off because taps and
        // swipes are handled by the touch listener below.
        binding.playerView.player = exoPlayer
        binding.playerView.useController = false

        // The photo tap only asks the view model for data; navigation happens when the user or
        // publisher observer in observeEvent receives the result.
        binding.image.setOnClickListener {
            if (liveStreaming) {
                getViewModel().getPublisher(streamings[index].publisher_id)
            } else {
                getViewModel().getComedian(videoItems[index].comedian_id)
            }
        }

        binding.playerView.setOnTouchListener(object : OnSwipeTouchListener(requireContext()) {
            override fun onSwipeUp() {
                super.onSwipeUp()

                // Moving to another item makes the listener update index, the header and, in live
                // mode, the like state. On the last item, with repeat off, ExoPlayer stays where
                // it is.
                exoPlayer?.seekToNextMediaItem()
            }

            override fun onSwipeDown() {
                super.onSwipeDown()

                exoPlayer?.seekToPreviousMediaItem()
            }

            override fun onClick() {
                super.onClick()

                // A tap toggles playback: when paused, the play icon is visible; when playing, it
                // is hidden.
                if (exoPlayer != null && exoPlayer!!.isPlaying) {
                    exoPlayer?.playWhenReady = false

                    binding.play.visibility = View.VISIBLE
                } else {
                    exoPlayer?.playWhenReady = true

                    binding.play.visibility = View.INVISIBLE
                }
            }
        })

        // The player's own subtitle view stays hidden; onCues shows the text through tvSubtitle
        // instead.
        binding.playerView.subtitleView?.visibility = View.INVISIBLE
        binding.subtitle.setOnClickListener {
            // The selected state means subtitles are hidden, so selecting the button hides
            // tvSubtitle and shows the matching icon.
            binding.subtitle.isSelected = !binding.subtitle.isSelected
            binding.subtitle.setImageResource(if (binding.subtitle.isSelected) R.drawable.icon_subtitle else R.drawable.icon_subtitle_hide2)

            if (binding.subtitle.isSelected) binding.tvSubtitle.visibility = View.INVISIBLE
            else binding.tvSubtitle.visibility = View.VISIBLE
        }

        // For regular videos, sends a progress event and a rewatch event with the same rounded
        // progress. Then it restarts the current item and plays the rewatch animation in place of
        // the icon.
        binding.animationRewatch.setOnClickListener {
            var progress = binding.progressBar.progress
            if (progress >= 99) progress = 100

            if (!liveStreaming) {
                Application.getInstance().mixpanelAPI?.let { mixpanel ->
                    val props = JSONObject()
                    props.put("username", CommonUtils.getUser().username)
                    props.put("email", CommonUtils.getUser().email)
                    props.put("video_progress", progress)
                    props.put("video_id", videoItems[index].id)
                    props.put("video_title", videoItems[index].title)
                    props.put("comedian_name", videoItems[index].name)
                    props.put("completed_video", if (progress == 100) "yes" else "no")

                    mixpanel.track("VideoProgress", props)
                }

                Application.getInstance().mixpanelAPI?.let { mixpanel ->
                    val props = JSONObject()
                    props.put("username", CommonUtils.getUser().username)
                    props.put("email", CommonUtils.getUser().email)
                    props.put("video_progress", progress)
                    props.put("video_id", videoItems[index].id)
                    props.put("video_title", videoItems[index].title)
                    props.put("comedian_name", videoItems[index].name)

                    mixpanel.track("RewatchVideo", props)
                }
            }

            // Resets only the position; the current item and the playlist stay the same.
            exoPlayer?.seekTo(0)

            binding.rewatch.visibility = View.INVISIBLE
            binding.animationRewatch.visibility = View.VISIBLE
            binding.animationRewatch.playAnimation()
        }

        binding.zoom.setOnClickListener {
            binding.zoom.isSelected = !binding.zoom.isSelected
            binding.zoom.setImageResource(if (binding.zoom.isSelected) R.drawable.icon_fullscreen else R.drawable.icon_exit_full_screen)

            // Switches between fitting the whole frame and zooming to fill the view. Any resize
            // mode other than FIT switches to FIT.
            binding.playerView.resizeMode = if (binding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIT) AspectRatioFrameLayout.RESIZE_MODE_ZOOM else AspectRatioFrameLayout.RESIZE_MODE_FIT

            binding.zoom.visibility = View.INVISIBLE
            binding.animationZoom.visibility = View.VISIBLE
            // Old listeners are cleared before the new one is added, so repeated taps do not stack
            // end handlers. The zoom icon stays hidden until the animation ends.
            binding.animationZoom.removeAllAnimatorListeners()
            // The animation file follows the new selection state, so it matches the icon that was
            // just set.
            binding.animationZoom.setAnimation(if (binding.zoom.isSelected) R.raw.zoom_in else R.raw.zoom_out)
            binding.animationZoom.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.animationZoom.visibility = View.INVISIBLE
                    binding.zoom.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            binding.animationZoom.playAnimation()
        }

        binding.share.setOnClickListener {
            binding.playerView.performClick()

            // The share event uses the same current-entry fields as the progress events, but it
            // has no progress.
            if (!liveStreaming) {
                Application.getInstance().mixpanelAPI?.let { mixpanel ->
                    val props = JSONObject()
                    props.put("username", CommonUtils.getUser().username)
                    props.put("email", CommonUtils.getUser().email)
                    props.put("video_id", videoItems[index].id)
                    props.put("video_title", videoItems[index].title)
                    props.put("comedian_name", videoItems[index].name)

                    mixpanel.track("ShareVideo", props)
                }
            }

            // The link is built for the entry at the current index in either mode.
            createDeepLink()
        }

        binding.like.setOnClickListener {
            // A like is sent only when the button is not already selected and the user has a
            // non-empty id. No unlike is sent here, so a selected button ignores taps.
            if (!binding.like.isSelected && CommonUtils.getUser().id.isNotEmpty()) {
                getViewModel().like(streamings[index].id, "like")
                // Marked selected at once, so a second tap during the animation sends nothing.
                binding.like.isSelected = true

                binding.animationLike.visibility = View.VISIBLE
                binding.animationLike.removeAllAnimatorListeners()
                binding.animationLike.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        binding.animationLike.visibility = View.INVISIBLE
                        // The liked icon is set only after the animation finishes.
                        binding.like.setImageResource(R.drawable.icon_rofl)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                binding.animationLike.playAnimation()
            }
        }

        initComedianInfo()
    }

    private fun initComedianInfo() {
        // Loads the current entry's photo into the header image and shows the logo as a
        // placeholder.
        Glide.with(requireContext())
            .load("https://app.example/madmin/${if (liveStreaming) streamings[index].photo_url else videoItems[index].photo_url}")
            .placeholder(R.drawable.logo)
            .into(binding.image)

        // The verified badge applies only to regular videos whose is_verified is the string "1";
        // live entries always hide it.
        binding.badge.visibility = if (!liveStreaming && videoItems[index].is_verified == "1") View.VISIBLE else View.INVISIBLE
        binding.name.text = if (liveStreaming) streamings[index].name else videoItems[index].name
        binding.caption.text = if (liveStreaming) streamings[index].title else videoItems[index].title
    }

    private fun observeEvent() {
        // 1 = loading started, 0 = loading finished
        getViewModel().isLoading.observe(viewLifecycleOwner) { loading ->
            loading?.let {
                // Values other than 1 or 0 leave the loading indicator as it is.
                if (it == 1) {
                    showLoading()
                } else if (it == 0) {
                    hideLoading()
                }
            }
        }
        getViewModel().apiErrorResponse.observe(viewLifecycleOwner) {apiError ->
            apiError.getContentIfNotHandled()?.let {
                // The message and the error are joined with a space and shown in a long snackbar
                // on the activity's content view.
                Snackbar.make(requireActivity().findViewById(android.R.id.content), "${it.message} ${it.error}", Snackbar.LENGTH_LONG).show()
            }
        }
        getViewModel().likeResponse.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let {
                binding.like.visibility = View.VISIBLE
                // Only the string "yes" counts as liked; any other value shows the unliked icon.
                // The button is made visible once an answer arrives.
                binding.like.isSelected = it == "yes"
                binding.like.setImageResource(if (it == "yes") R.drawable.icon_rofl else R.drawable.icon_like)
            }
        }
        getViewModel().user.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let {
                // The view model's user result is passed under the key "comedian" to the comedian
                // profile destination.
                findNavController().navigate(R.id.comedian_profile, bundleOf("comedian" to it))
            }
        }
        getViewModel().publisher.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let {
                // The publisher result is passed under the key "publisher" to the publisher detail
                // destination.
                findNavController().navigate(R.id.publisher_detail, bundleOf("publisher" to it))
            }
        }
    }
}
