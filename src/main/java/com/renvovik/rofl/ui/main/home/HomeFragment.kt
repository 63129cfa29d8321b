/*
 * Plays a swipeable feed of videos with ExoPlayer and overlays comedian details, subtitles and
 * like, dislike, share, zoom and rewatch controls. HomeViewModel starts loading the feed in
 * onCreate. When its videos LiveData delivers a non-empty list, the fragment stores it, builds a
 * cached player playlist and sends upcoming clip URLs to VideoPreLoadingService. Player callbacks
 * keep index in step with the playing item, and every control reads videos[index], so both must be
 * set before any control is used. Swipes, taps and auto-advance record interactions in the
 * top-level arrays and ask the view model to register them, while analytics events go to the app's
 * Mixpanel instance.
 */
package com.renvovik.rofl.ui.main.home

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.material.snackbar.Snackbar
import com.renvovik.rofl.BR
import com.renvovik.rofl.R
import com.renvovik.rofl.common.Application
import com.renvovik.rofl.common.CommonUtils
import com.renvovik.rofl.custom.OnSwipeTouchListener
import com.renvovik.rofl.custom.VideoPreLoadingService
import com.renvovik.rofl.databinding.FragmentHomeBinding
import com.renvovik.rofl.model.APIError
import com.renvovik.rofl.model.User
import com.renvovik.rofl.model.VideoItem
import com.renvovik.rofl.ui.base.BaseFragment
import com.renvovik.rofl.ui.base.Event
import com.renvovik.rofl.ui.main.MainActivity
import com.renvovik.rofl.ui.openVideoID
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.LinkProperties
import java.util.Calendar
import org.json.JSONObject

/**
 * Top-level state, so it outlives any single HomeFragment instance. Each pair of lists is
 * parallel: the id at position i belongs with the status at position i, so both lists of a pair
 * must always grow together.
 */
var isUpdatingInteractions = false
/**
 * The all-interaction pair receives every entry that addInteraction accepts. addInteraction also
 * searches it to decide whether a status 0 entry is dropped.
 */
var allInteractionVideoIdArray: MutableList<String> = ArrayList()
var allInteractionStatusArray: MutableList<Int> = ArrayList()
/**
 * Receives the same entries as the all-interaction pair, at the same moment, inside
 * addInteraction.
 */
var interactionVideoIdArray: MutableList<String> = ArrayList()
var interactionStatusArray: MutableList<Int> = ArrayList()

class HomeFragment : BaseFragment<FragmentHomeBinding, HomeViewModel>() {
    // Inflated once in onCreateView and then kept, because onCreateView only inflates while this
    // is null.
    private var mBinding: FragmentHomeBinding? = null
    // Position in videos of the item now playing. It is set from currentMediaItemIndex in
    // onTracksChanged and reset to 0 when a new list arrives.
    private var index: Int = 0
    // Matches the player's playlist item for item, so an index reported by the player can be used
    // directly as an index into this list.
    private var videos: List<VideoItem> = ArrayList()
    private var exoPlayer: ExoPlayer? = null
    // Built in onCreate and read by initVideoFromServer, so onCreate must have run before any
    // player is created.
    private lateinit var cacheDataSourceFactory: CacheDataSource.Factory
    // Main-looper handler that runs the progress-bar timer; onDestroy clears its queue.
    private var handler = Handler(Looper.getMainLooper())

    override fun getViewModel(): HomeViewModel {
        return ViewModelProvider(this).get(HomeViewModel::class.java)
    }

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    // Non-null view of mBinding; throws NullPointerException if read before onCreateView has
    // inflated it.
    private val binding: FragmentHomeBinding
        get() {
            return this.mBinding!!
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registers whether someone is signed in as a super property, so it is attached to later
        // Mixpanel events. An empty CommonUtils.user.id counts as signed out, the same test used
        // throughout this file.
        Application.instance.mixpanelAPI?.apply {
            val props = JSONObject()
            props.put("logged_in", if (CommonUtils.user.id.isEmpty()) "no" else "yes")
            registerSuperProperties(props)
        }

        // Starts the feed load; the list comes back through the videos observer that observeEvent
        // attaches.
        getViewModel().loadVideo()

        checkNetwork()

        // Create datasourcefactory
        val httpDataSourceFactory: DefaultHttpDataSource.Factory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)

        // Setup the cache
        cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(Application.simpleCache!!)
            .setUpstreamDataSourceFactory(httpDataSourceFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    override fun onPause() {
        super.onPause()
        // Using playWhenReady keeps the player and its position, so a later tap resumes where
        // playback stopped; the play overlay is shown to match.
        this.exoPlayer?.playWhenReady = false
        this.binding.play.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the progress runnable, which otherwise keeps rescheduling itself, and then
        // releases the player.
        this.handler.removeCallbacksAndMessages(null)
        this.exoPlayer?.release()
    }

    // Returns true for a signed-in user. Otherwise it shows a sign-in prompt and returns false, so
    // the caller skips its action. The positive button finishes the hosting activity.
    private fun checkIfSignedIn(): Boolean {
        if(CommonUtils.user.id.isEmpty()) {
            val dlg = AlertDialog.Builder(requireContext())
                .setTitle("Unlock more features by Signing Up/Signing In!")
                .setPositiveButton("Go to Login/Signup") { dialogInterface: DialogInterface, i: Int ->
                    requireActivity().finish()
                }.setNegativeButton("Cancel") { dialogInterface: DialogInterface, i: Int ->
                }.show()
            // AlertDialog only returns its buttons after show() has created them, so these calls
            // must come after show(). They keep the button texts in their given case.
            dlg.getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
            dlg.getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
            return false
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // openVideoID is an imported top-level value. It is cleared right after the request, so
        // the same video is not fetched again on the next resume.
        if (openVideoID.isNotEmpty()) {
            getViewModel().getOneVideo()
            openVideoID = ""
        }
    }

    private fun initVideoFromServer() {
        // Builds a player that loads media through the caching data source from onCreate. The load
        // control keeps between 1000 and 50000 ms buffered. It starts playback once 500 ms are
        // buffered, and after a rebuffer once 1000 ms are buffered.
        exoPlayer = ExoPlayer.Builder(requireContext())
            .setTrackSelector(DefaultTrackSelector(requireContext())).setMediaSourceFactory(
                DefaultMediaSourceFactory(
                    cacheDataSourceFactory
                )
            )
            .setLoadControl(
                DefaultLoadControl.Builder().setBufferDurationsMs(1000, 50000, 500, 1000).build()
            )
            .build()

        exoPlayer?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                if (state == ExoPlayer.STATE_BUFFERING) {
                    Log.e("BUFFERING", "BUFFERING")
                }
                // The player moves through the playlist on its own, so STATE_ENDED means the last
                // item has finished. The feed is then requested again, and the videos observer
                // rebuilds the playlist from index 0.
                if (state == ExoPlayer.STATE_ENDED) {
                    Snackbar.make(
                        requireActivity().findViewById(android.R.id.content),
                        "Reached to end. Loading previous videos again...",
                        Snackbar.LENGTH_LONG
                    ).show()
                    getViewModel().loadVideo()
                }
            }

            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {
                super.onPositionDiscontinuity(oldPosition, newPosition, reason)
                // Only automatic advance to the next item counts here. For signed-in users it
                // records status 0 for the item that just ended, found through oldPosition. Swipe
                // seeks report a different reason, and onSwipeUp records its own entry.
                if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                    if (CommonUtils.user.id.isNotEmpty()) {
                        addInteraction(oldPosition.mediaItemIndex, 0)
                    }
                }
            }

            override fun onCues(cueGroup: CueGroup) {
                super.onCues(cueGroup)
                // Subtitles are drawn in tvSubtitle rather than in the player's own subtitle view,
                // which initUI hides. Only the first cue's text is shown, and an empty cue group
                // clears the text.
                binding.tvSubtitle.text = if (cueGroup.cues.isEmpty()) {
                    ""
                } else {
                    cueGroup.cues.first().text.toString()
                }
            }

            override fun onTracksChanged(tracks: Tracks) {
                super.onTracksChanged(tracks)
                // Used as the signal that another item is on screen, so index is synced here
                // first. The like button is reset because a like applies only to the current item.
                // Preloading and comedian details are then refreshed for the new index.
                index = exoPlayer!!.currentMediaItemIndex
                cacheItems()
                binding.like.isSelected = false
                binding.like.setImageResource(R.drawable.icon_like)
                initComedianInfo()
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                if (isPlaying) {
                    // While playing, this runnable sets the progress bar every 300 ms to
                    // position*100/duration. For example, 15000 ms into a 60000 ms clip gives 25.
                    // It keeps reposting itself until onDestroy clears the handler.
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            binding.progressBar.progress =
                                ((exoPlayer!!.currentPosition * 100) / exoPlayer!!.duration).toInt()
                            handler.postDelayed(this, 300)
                        }
                    }, 300)
                }
            }
        })
        binding.playerView.player = exoPlayer
        // Each video becomes one playlist item in the same order as videos, which index relies on.
        // The video path is placed after the CDN base. The subtitle name goes after the subtitle
        // upload path with an .srt suffix, as an English SubRip track selected by default.
        exoPlayer?.setMediaItems(videos.map {
            MediaItem.Builder().setUri(Uri.parse("https://cdn.example/${it.video_url}"))
                .setSubtitleConfigurations(
                    listOf(
                        MediaItem.SubtitleConfiguration.Builder(
                            Uri.parse("https://app.example/madmin/uploads/subtitle/${it.subtitle}.srt")
                        ).setMimeType(MimeTypes.APPLICATION_SUBRIP)
                            .setLanguage("en")
                            .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                            .build()
                    )
                )
                .build()
        }.toMutableList())
        // prepare starts loading, and playWhenReady makes playback begin once enough is buffered.
        // Comedian details for index 0 are filled in at once instead of waiting for the first
        // track change.
        exoPlayer?.prepare()
        exoPlayer?.playWhenReady = true
        initComedianInfo()
    }

    // Fills the overlay from videos[index]. The photo path goes after the admin base URL, with the
    // logo as placeholder. The badge shows only when is_verified is the string "1"; otherwise it
    // stays invisible but keeps its space.
    private fun initComedianInfo() {
        Glide.with(requireContext())
            .load("https://app.example/madmin/${videos[index].photo_url}")
            .placeholder(R.drawable.logo)
            .into(binding.image)
        binding.badge.visibility = if (videos[index].is_verified == "1") View.VISIBLE else View.INVISIBLE
        binding.name.text = videos[index].name
        binding.caption.text = videos[index].title
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the fragment's view is created again, the existing binding is returned, along with
        // its listeners and any attached player.
        if (this.mBinding == null) {
            this.mBinding = DataBindingUtil.inflate(inflater, this.getLayoutId(), container, false)
        }
        return this.mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are wired first, then observers are attached with viewLifecycleOwner, which
        // ties them to this view's lifetime.
        this.initUI()
        this.observeEvent()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initUI() {
        // Gestures on the player step through the playlist. Swiping down goes to the previous
        // item. Swiping up records a status 0 skip for signed-in users and goes to the next item.
        // A tap toggles playback and the play overlay.
        binding.playerView.setOnTouchListener(object : OnSwipeTouchListener(requireContext()) {
            override fun onSwipeDown() {
                super.onSwipeDown()
                exoPlayer?.seekToPreviousMediaItem()
            }

            override fun onSwipeUp() {
                super.onSwipeUp()
                if (CommonUtils.user.id.isNotEmpty())
                    // Recorded before the seek, while index still points at the skipped item;
                    // onTracksChanged moves index afterwards.
                    addInteraction(index, 0)
                exoPlayer?.seekToNextMediaItem()
            }

            override fun onClick() {
                super.onClick()
                if (exoPlayer != null && exoPlayer!!.isPlaying) {
                    exoPlayer?.playWhenReady = false
                    binding.play.visibility = View.VISIBLE
                } else {
                    exoPlayer?.playWhenReady = true
                    binding.play.visibility = View.INVISIBLE
                }
            }
        })
        // The built-in controller is off because taps and swipes are handled by the touch listener
        // above.
        binding.playerView.useController = false
        binding.image.setOnClickListener {
            getViewModel().getComedian(videos[index].comedian_id)
        }
        // Hidden because cues are shown through tvSubtitle in onCues instead.
        binding.playerView.subtitleView?.visibility = View.INVISIBLE
        binding.subtitle.setOnClickListener {
            // A selected subtitle button means subtitles are hidden: tvSubtitle becomes invisible
            // and the icon switches. Deselecting the button shows them again.
            binding.subtitle.isSelected = !binding.subtitle.isSelected
            binding.subtitle.setImageResource(if (binding.subtitle.isSelected) R.drawable.icon_subtitle else R.drawable.icon_subtitle_hide2)
            if (binding.subtitle.isSelected) {
                binding.tvSubtitle.visibility = View.INVISIBLE
            } else {
                binding.tvSubtitle.visibility = View.VISIBLE
            }
        }
        binding.animationRewatch.setOnClickListener {
            // Progress values of 99 and above are reported as 100. The same rounding is used for
            // dislikes.
            var progress: Int = binding.progressBar.progress
            if (progress >= 99) {
                progress = 100
            }
            // Signed-out users send the same VideoProgress and RewatchVideo events, just without
            // username and email.
            if (CommonUtils.user.id.isEmpty()) {
                Application.instance.mixpanelAPI?.apply {
                    val props = JSONObject()
                    props.put("video_progress", progress)
                    props.put("video_id", videos[index].id)
                    props.put("video_title", videos[index].title)
                    props.put("comedian_name", videos[index].name)
                    track("VideoProgress", props)
                }
                Application.instance.mixpanelAPI?.apply {
                    val props = JSONObject()
                    props.put("video_progress", progress)
                    props.put("video_id", videos[index].id)
                    props.put("video_title", videos[index].title)
                    props.put("comedian_name", videos[index].name)
                    track("RewatchVideo", props)
                }
            } else {
                Application.instance.mixpanelAPI?.apply {
                    val props = JSONObject()
                    props.put("username", CommonUtils.user.username)
                    props.put("email", CommonUtils.user.email)
                    props.put("video_progress", progress)
                    props.put("video_id", videos[index].id)
                    props.put("video_title", videos[index].title)
                    props.put("comedian_name", videos[index].name)
                    track("VideoProgress", props)
                }
                Application.instance.mixpanelAPI?.apply {
                    val props = JSONObject()
                    props.put("username", CommonUtils.user.username)
                    props.put("email", CommonUtils.user.email)
                    props.put("video_progress", progress)
                    props.put("video_id", videos[index].id)
                    props.put("video_title", videos[index].title)
                    props.put("comedian_name", videos[index].name)
                    track("RewatchVideo", props)
                }
            }
            // Seeks to the start of the current item and swaps the rewatch icon for its animation.
            exoPlayer?.seekTo(0)
            binding.rewatch.visibility = View.INVISIBLE
            binding.animationRewatch.visibility = View.VISIBLE
            binding.animationRewatch.playAnimation()
        }
        binding.zoom.setOnClickListener {
            // The selected flag picks the zoom_in or zoom_out animation and the icon. The resize
            // mode toggles on its own between RESIZE_MODE_FIT and RESIZE_MODE_ZOOM.
            binding.zoom.isSelected = !binding.zoom.isSelected
            binding.zoom.visibility = View.INVISIBLE
            binding.animationZoom.visibility = View.VISIBLE
            // Old listeners are cleared before adding a new one, so repeated taps do not stack
            // listeners on the same animation view.
            binding.animationZoom.removeAllAnimatorListeners()
            binding.animationZoom.setAnimation(if (binding.zoom.isSelected) R.raw.zoom_in else R.raw.zoom_out)
            binding.animationZoom.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    binding.animationZoom.visibility = View.INVISIBLE
                    binding.zoom.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            binding.animationZoom.playAnimation()
            binding.zoom.setImageResource(if (binding.zoom.isSelected) R.drawable.icon_fullscreen else R.drawable.icon_exit_full_screen)
            binding.playerView.resizeMode =
                if (binding.playerView.resizeMode != AspectRatioFrameLayout.RESIZE_MODE_FIT) AspectRatioFrameLayout.RESIZE_MODE_FIT else AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
        binding.share.setOnClickListener {
            // Sharing requires sign-in. It tracks ShareVideo for the current item and then builds
            // a Branch link for it.
            if (checkIfSignedIn()) {
                binding.playerView.performClick()

                Application.instance.mixpanelAPI?.apply {
                    val props = JSONObject()
                    props.put("username", CommonUtils.user.username)
                    props.put("email", CommonUtils.user.email)
                    props.put("video_id", videos[index].id)
                    props.put("video_title", videos[index].title)
                    props.put("comedian_name", videos[index].name)
                    track("ShareVideo", props)
                }

                createDeepLink(videos[index])
            }
        }

        binding.dislike.setOnClickListener {
            // A dislike plays its animation, tracks the event with rounded progress, records
            // status 2 and skips to the next item. The record comes before the seek so that index
            // still refers to the disliked item.
            if (checkIfSignedIn()) {
                binding.dislike.visibility = View.INVISIBLE
                binding.animationDislike.visibility = View.VISIBLE
                binding.animationDislike.removeAllAnimatorListeners()
                binding.animationDislike.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        binding.animationDislike.visibility =
                            View.INVISIBLE
                        binding.dislike.visibility = View.VISIBLE
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                binding.animationDislike.playAnimation()
                var progress: Int = binding.progressBar.progress
                if (progress >= 99) {
                    progress = 100
                }

                Application.instance.mixpanelAPI?.apply {
                    val props = JSONObject()
                    props.put("username", CommonUtils.user.username)
                    props.put("email", CommonUtils.user.email)
                    props.put("video_progress", progress)
                    props.put("video_id", videos[index].id)
                    props.put("video_title", videos[index].title)
                    props.put("comedian_name", videos[index].name)
                    track("DisLikeVideo", props)
                }
                addInteraction(index, 2)
                exoPlayer?.seekToNextMediaItem()
            }
        }

        binding.like.setOnClickListener {
            if (checkIfSignedIn()) {
                // A like counts once per item. The selected flag blocks repeats and is cleared in
                // onTracksChanged when the item changes.
                if ( binding.like.isSelected)
                    return@setOnClickListener
                binding.like.isSelected = true
                binding.animationLike.visibility = View.VISIBLE
                binding.animationLike.removeAllAnimatorListeners()
                binding.animationLike.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        binding.animationLike.visibility =
                            View.INVISIBLE
                        binding.like.setImageResource(R.drawable.icon_rofl)
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                binding.animationLike.playAnimation()

                Application.instance.mixpanelAPI?.apply {
                    val props = JSONObject()
                    props.put("username", CommonUtils.user.username)
                    props.put("email", CommonUtils.user.email)
                    props.put("video_id", videos[index].id)
                    props.put("video_title", videos[index].title)
                    props.put("comedian_name", videos[index].name)
                    track("DisLikeVideo", props)
                }

                // A status 1 entry is what later makes addInteraction drop status 0 entries for
                // this video.
                addInteraction(index, 1)
            }
        }
    }

    // Builds a Branch content object and link properties for the video. The thumbnail falls back
    // to the logo when thumb_url is empty. The video id goes into both the metadata and the link's
    // id parameter, nav_to names the target screen, and the current time in milliseconds is added
    // as custom_random.
    private fun createDeepLink(item: VideoItem) {
        val buo = BranchUniversalObject()
            .setCanonicalIdentifier("content/12345")
            .setTitle(item.title)
            .setContentDescription("Comedian Name: " + item.name)
            .setContentImageUrl(
                if (item.thumb_url.isNotEmpty()) "https://cdn.example/${item.thumb_url}" else "https://app.example/madmin/uploads/logo.png"
            )
            .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
            .setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
            .setContentMetadata(ContentMetadata().addCustomMetadata("id", item.id))
        val lp = LinkProperties()
            .setChannel("facebook")
            .setFeature("sharing")
            .setCampaign("content 123 launch")
            .setStage("new user")
            .addControlParameter("\$desktop_url", "http://app.example")
            .addControlParameter("\$ios_url", "https://apps.apple.com/us/app/YOUR_APP_STORE_ID")
            .addControlParameter("\$ipad_url", "https://apps.apple.com/us/app/YOUR_APP_STORE_ID")
            .addControlParameter("\$android_url", "https://play.google.com/store/apps/details?id=YOUR_APPLICATION_ID")
            .addControlParameter("\$match_duration", "2000")
            .addControlParameter("custom_data", "yes")
            .addControlParameter("look_at", "this")
            .addControlParameter("nav_to", "VideoDetail")
            .addControlParameter("id", item.id)
            .addControlParameter("custom_random", Calendar.getInstance().timeInMillis.toString())
        // Runs when Branch answers. With a URL, it opens the system share chooser with the URL in
        // plain text. A null URL ends without showing a share sheet.
        buo.generateShortUrl(requireContext(), lp) { url, error ->
            if (url != null) {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(
                    Intent.EXTRA_TEXT, "Check out this hilarious video on ROFL of " +
                            url + "\n"
                )
                intent.type = "text/plain"
                startActivity(Intent.createChooser(intent, null))
            }
        }
    }

    // status: 0->nothing, 1->like, 2->dislike
    private fun addInteraction(position: Int, status: Int) {
        // Out-of-range positions are ignored, which covers an empty list.
        if (position >= videos.size || position < 0) {
            return
        }
        var addable: Boolean = true
        val video_id: String = videos[position].id
        // A status 0 entry is dropped when the latest recorded entry for this video in the
        // all-interactions arrays is a like. This keeps a later skip or auto-advance from being
        // logged after a like. Likes and dislikes are always appended, even for a video that
        // already has entries.
        if (status == 0) {      // to remove duplicate case
            // Example: with entries [v1:1, v2:0], a skip of v1 finds index 0 with status 1, so
            // nothing is added. After a later dislike gives [v1:1, v2:0, v1:2], indexOfLast finds
            // status 2 and a skip would be added.
            val videoIndex =
                allInteractionVideoIdArray.indexOfLast { it == video_id }
            if (videoIndex != -1 && allInteractionStatusArray[videoIndex] == 1) {
                addable = false
            }
        }
        if (addable) {
            interactionVideoIdArray.add(video_id)
            interactionStatusArray.add(status)
            allInteractionVideoIdArray.add(video_id)
            allInteractionStatusArray.add(status)
        }
        // Called whether or not an entry was added above.
        getViewModel().registerInteractionsToDB()
    }

    // Preloads the current and the next video
    private fun cacheItems() {
        // Sends the URLs of the current video and the next one to VideoPreLoadingService. The end
        // of subList is capped at the list size. For example, 5 videos with index 4 give
        // subList(4, 5), which holds only the last URL.
        val intent = Intent(context, VideoPreLoadingService::class.java)
        val videoURLList = videos.map { "https://cdn.example/${it.video_url}"}
        intent.putStringArrayListExtra("videos", ArrayList(videoURLList.subList(index, minOf(index + 2, videoURLList.size))))
        context?.startService(intent)
    }

    private fun observeEvent() {
        // 1 shows the loading indicator and 0 hides it; any other value is ignored.
        this.getViewModel().isLoading.observe(viewLifecycleOwner) { event: Int? ->
            if (event != null) {
                if (event == 0) {
                    this.hideLoading()
                } else if (event == 1) {
                    this.showLoading()
                }
            }
        }

        // Shows the error's message and error fields together in a snackbar.
        this.getViewModel().apiErrorResponse
            .observe(viewLifecycleOwner) { event: Event<APIError?> ->
                val data = event.contentIfNotHandled
                data?.let {
                    Snackbar.make(
                        requireActivity().findViewById(android.R.id.content),
                        "${it.message} ${it.error}",
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }

        // A comedian loaded after a tap on the photo opens the comedian_profile destination, with
        // that user as the comedian argument.
        this.getViewModel().user.observe(viewLifecycleOwner) { event: Event<User?> ->
            event.contentIfNotHandled
                ?.let {
                    this.findNavController().navigate(R.id.comedian_profile, bundleOf("comedian" to it))
                }
        }
        // The cast requires this fragment to be hosted by MainActivity; any other host throws
        // here.
        this.getViewModel().rateResponse.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                (requireActivity() as MainActivity).rate()
            }
        }
        // A non-empty list replaces videos, resets index to 0, reveals the controls and builds a
        // new player. An empty list only shows a snackbar and leaves any current playlist running.
        this.getViewModel().videos.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let { videos ->
                if (videos.isEmpty()) {
                    Snackbar.make(
                        requireActivity().findViewById(android.R.id.content),
                        "Sorry, No videos to play",
                        Snackbar.LENGTH_LONG
                    ).show()
                    return@observe
                }
                binding.controlView.visibility = View.VISIBLE
                this.index = 0
                this.videos = videos
                this.initVideoFromServer()
                // Sends the first two URLs to the preloader right away, without waiting for the
                // player's first track change.
                cacheItems()
            }
        }
        // A single video fetched for openVideoID opens the video destination at index 0. Streaming
        // results below use the same destination and arguments.
        this.getViewModel().oneVideo.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let { video ->
                this.findNavController().navigate(
                    R.id.video, bundleOf("video" to video, "index" to 0)
                )
            }
        }
        this.getViewModel().oneStreaming.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let { streaming ->
                this.findNavController().navigate(
                    R.id.video, bundleOf("video" to streaming, "index" to 0)
                )
            }
        }
    }

    private fun checkNetwork() {
    }
}
