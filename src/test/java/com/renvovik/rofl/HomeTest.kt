/*
 * Robolectric tests of the home feed: playlist order, gestures, toggles, guest prompts, the like
 * and dislike upload queue, and video preloading. The queue lives in top-level lists and in the
 * flag isUpdatingInteractions, which every test in the process shares, so freshQueue resets them
 * first. settled tells when all queued entries have been sent. idOf, interact and ids call the
 * backend directly, to set up a user's history and to read back what the app uploaded.
 */
package com.renvovik.rofl

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.renvovik.rofl.common.Application
import com.renvovik.rofl.common.CommonUtils
import com.renvovik.rofl.custom.VideoPreLoadingService
import com.renvovik.rofl.model.User
import com.renvovik.rofl.ui.main.home.HomeFragment
import com.renvovik.rofl.ui.main.home.HomeViewModel
import com.renvovik.rofl.ui.main.home.allInteractionStatusArray
import com.renvovik.rofl.ui.main.home.allInteractionVideoIdArray
import com.renvovik.rofl.ui.main.home.interactionStatusArray
import com.renvovik.rofl.ui.main.home.interactionVideoIdArray
import com.renvovik.rofl.ui.main.home.isUpdatingInteractions
import com.renvovik.rofl.ui.main.search.ComedianProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The player's playlist, index and the screen are what can be checked: the CDN can't be reached here. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun freshQueue() {
        // Video ids and statuses are cleared together because they pair up by position.
        listOf(interactionVideoIdArray, allInteractionVideoIdArray).forEach { it.clear() }
        listOf(interactionStatusArray, allInteractionStatusArray).forEach { it.clear() }
        isUpdatingInteractions = false
    }

    /**
     * Signs in over the API and takes the id of the first user in the users array.
     */
    private fun idOf(email: String) =
        Backend.call("signin", "email" to email, "password" to "secret12").getJSONArray("users").getJSONObject(0).getString("id")

    /**
     * Both arguments are comma-joined and pair by position: "2,3" with "1,2" gives video 2 status
     * 1 and video 3 status 2.
     */
    private fun interact(id: String, ids: String, statuses: String) =
        Backend.call("add_video_interaction", "user_id" to id, "video_ids_str" to ids, "interactions_str" to statuses)

    /**
     * Returns the ids, in the reply's order, from the array under key; that is data unless data2
     * is asked for.
     */
    private fun ids(action: String, id: String, key: String = "data") =
        Backend.call(action, "user_id" to id).getJSONArray(key).let { a -> List(a.length()) { a.getJSONObject(it).getString("id") } }

    private fun player(home: HomeFragment): Player {
        val view = home.requireView().findViewById<PlayerView>(R.id.playerView)
        // A view with no player yet counts as zero items.
        waitUntil { (view.player?.mediaItemCount ?: 0) > 0 }
        return view.player!!
    }

    private fun View.click(id: Int) = findViewById<View>(id).performClick()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * True once nothing is queued and no upload is running, that is, once every queued entry has
     * been sent.
     */
    private val settled get() = interactionVideoIdArray.isEmpty() && !isUpdatingInteractions

    @Test
    fun feedPlaysDataThenData2AndSwipesTapsAndTogglesWork() {
        val email = Backend.newUser("feed")
        val id = idOf(email)
        // Videos 2 and 3 get interactions before launch, and the playlist then ends with them:
        // data's 1 and 4 to 12, then data2's 2 and 3.
        interact(id, "2,3", "1,2")
        val main = launch(email)
        val home = main.screen as HomeFragment
        val view = home.requireView()
        val p = player(home)
        val items = List(p.mediaItemCount) { p.getMediaItemAt(it).localConfiguration!! }
        assertEquals((listOf(1) + (4..12) + listOf(2, 3)).map { "https://cdn.example/videos/$it.mp4" }, items.map { it.uri.toString() })
        assertEquals("https://app.example/madmin/uploads/subtitle/sub_1.srt", items[0].subtitleConfigurations[0].uri.toString())
        assertEquals(listOf("Mia Lane", "Airport Security 1"), listOf(view.text(R.id.name), view.text(R.id.caption)))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.badge).visibility)

        val playerView = view.findViewById<PlayerView>(R.id.playerView)
        playerView.touch(900f, 400f)
        // After this gesture the player must be at index 1. Once the queue settles, the passed
        // video 1 is listed in data2 along with 2 and 3.
        assertEquals(1, p.currentMediaItemIndex)
        waitUntil { settled }
        assertEquals(listOf("1", "2", "3"), ids("get_video", id, "data2"))
        playerView.touch(400f, 900f)
        assertEquals(0, p.currentMediaItemIndex)

        main.tab(R.id.nav_search)
        // Switching to search pauses playback. On return the play button shows until a touch
        // resumes playback.
        assertFalse(p.playWhenReady)
        main.tab(R.id.nav_home)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.play).visibility)
        playerView.touch(500f)
        assertTrue(p.playWhenReady)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.play).visibility)

        view.click(R.id.subtitle)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.tvSubtitle).visibility)
        view.click(R.id.subtitle)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tvSubtitle).visibility)
        view.click(R.id.zoom)
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, playerView.resizeMode)
        view.click(R.id.zoom)
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, playerView.resizeMode)
        // Rewatch seeks from 5000 ms back to 0 and hides the rewatch view.
        p.seekTo(5000)
        view.click(R.id.animationRewatch)
        assertEquals(0L, p.currentPosition)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.rewatch).visibility)

        view.click(R.id.image)
        waitUntil { main.screen is ComedianProfileFragment }
        // The profile must receive, as its comedian argument, the user with id 2.
        assertEquals("2", (main.screen!!.requireArguments().getSerializable("comedian") as User).id)
    }

    @Test
    fun guestIsAskedToSignInForLikeDislikeAndShare() {
        // The guest turns the phone first: the feed loads again.
        val home = launched().recreate().get().screen as HomeFragment
        val p = player(home)
        // Each button must show the sign-in dialog; dismissing it lets getLatestDialog return the
        // next one.
        for (button in listOf(R.id.like, R.id.dislike, R.id.share)) {
            home.requireView().click(button)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("Unlock more features by Signing Up/Signing In!",
                dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
            dialog.dismiss()
        }
        // The guest's taps neither move the player nor queue an interaction.
        assertEquals(0, p.currentMediaItemIndex)
        assertTrue(allInteractionVideoIdArray.isEmpty())
    }

    @Test
    fun dislikeAndLikeAreUploadedAndALikeAtTenOrMoreLikesAsksForAReview() {
        val email = Backend.newUser("likes")
        val id = idOf(email)
        // Ten likes (status 1) on videos 3 to 12 give the user ten likes, so the next like reaches
        // the review threshold.
        interact(id, (3..12).joinToString(","), List(10) { "1" }.joinToString(","))
        val home = launch(email).screen as HomeFragment
        val view = home.requireView()
        val p = player(home)
        // The same owner and class yield the fragment's own HomeViewModel, so rate sees what the
        // screen posts.
        val rate = ViewModelProvider(home)[HomeViewModel::class.java].rateResponse

        view.click(R.id.dislike)
        // A dislike moves on at once. Once it is uploaded, video 1 is in data2 but not in
        // favorites, and no rate event is posted.
        assertEquals(1, p.currentMediaItemIndex)
        waitUntil { settled }
        assertTrue("1" in ids("get_video", id, "data2") && "1" !in ids("get_favorites", id))
        assertNull(rate.value)

        // no tracks load here, so the screen's index stays on the first video
        view.click(R.id.like)
        waitUntil { settled }
        assertTrue("1" in ids("get_favorites", id))
        // the screen took the event and called rate(); with no Play Store it saves nothing
        assertNull(rate.value!!.contentIfNotHandled)
        assertFalse(CommonUtils.getBoolean("rate"))
    }

    @Test
    fun entriesAddedInFlightSurviveAndASkipAfterALikeIsNotQueued() {
        val email = Backend.newUser("queue")
        val id = idOf(email)
        val home = launch(email).screen as HomeFragment
        val view = home.requireView()
        val playerView = view.findViewById<View>(R.id.playerView)
        player(home)
        // video 1 is skipped, shown again and liked
        playerView.touch(900f, 400f)
        waitUntil { settled }
        playerView.touch(400f, 900f)
        view.click(R.id.like)
        // The like starts an upload at once, so the flag is already set.
        assertTrue(isUpdatingInteractions)
        // An entry added during the upload must still be queued when the upload ends.
        interactionVideoIdArray.add("4")
        interactionStatusArray.add(1)
        waitUntil { !isUpdatingInteractions }
        assertEquals(listOf("4") to listOf(1), interactionVideoIdArray to interactionStatusArray)
        // Only video 1 has reached favorites; 4 waits for the next upload.
        assertEquals(listOf("1"), ids("get_favorites", id))

        playerView.touch(900f, 400f)
        waitUntil { settled }
        // Moving past the liked video lets the queue run again, which sends 4 after 1.
        assertEquals(listOf("1", "4"), ids("get_favorites", id))
    }

    @Test
    fun preloadingCachesTheFirstPartOfTheCurrentAndNextVideo() {
        val main = launch()
        player(main.screen as HomeFragment)
        // The first service the app started must be the preloader, given the current and next
        // video URLs.
        val started = shadowOf(main.application).nextStartedService
        assertEquals(VideoPreLoadingService::class.java.name, started.component!!.className)
        assertEquals(listOf(1, 2).map { "https://cdn.example/videos/$it.mp4" }, started.getStringArrayListExtra("videos"))

        val urls = arrayListOf(Backend.url + "bytes/3000000", Backend.url + "bytes/1000")
        val service = Robolectric.buildService(VideoPreLoadingService::class.java,
            Intent(main, VideoPreLoadingService::class.java).putStringArrayListExtra("videos", urls)).create().startCommand(0, 1).get()
        waitUntil { shadowOf(service).isStoppedBySelf }
        // Counts the cached bytes from position 0 to the end, keyed by URL: the first URL is cut
        // at 1048576 bytes and the second is cached whole at 1000.
        assertEquals(listOf(1024L * 1024, 1000L), urls.map { Application.simpleCache.getCachedBytes(it, 0, C.LENGTH_UNSET.toLong()) })
    }
}
