/*
 * Tests the video screen as it opens from a tapped row of the top-10 and live lists. Each test
 * signs in a fresh account and opens a row through the shared helpers. It checks the player's
 * items and position, the texts, the like control and the hidden bottom bar. The like is checked
 * against the backend's stored status. Each test then opens the profile from the image, returns
 * with system back, and leaves through the screen's own back button.
 */
package com.renvovik.rofl

import android.view.View
import android.widget.TextView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.renvovik.rofl.common.CommonUtils
import com.renvovik.rofl.model.Publisher
import com.renvovik.rofl.model.User
import com.renvovik.rofl.ui.main.MainActivity
import com.renvovik.rofl.ui.main.favorite.FavoriteFragment
import com.renvovik.rofl.ui.main.home.VideoFragment
import com.renvovik.rofl.ui.main.live.LiveFragment
import com.renvovik.rofl.ui.main.live.PublisherDetailFragment
import com.renvovik.rofl.ui.main.search.ComedianProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The video screen, opened as the top-10 and live screens open it: their list's row tapped. */
@RunWith(RobolectricTestRunner::class)
class VideoTest {
    /**
     * The bottom bar's visibility: GONE while the video screen shows, VISIBLE again once a tab
     * screen is back.
     */
    private val MainActivity.bar get() = findViewById<View>(R.id.bottomNavigationView)!!.visibility

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Fails at once if the PlayerView has no player attached.
     */
    private fun player(view: View): Player = view.findViewById<PlayerView>(R.id.playerView).player!!

    /**
     * Taps the video screen's own back button, waits for the given tab screen, and checks that the
     * bar has returned.
     */
    private fun backTo(main: MainActivity, view: View, screen: Class<*>) {
        view.findViewById<View>(R.id.back).performClick()
        waitUntil { screen.isInstance(main.screen) }
        assertEquals(View.VISIBLE, main.bar)
    }

    @Test
    fun topTenRowOpensItsListAtTheTappedVideoAndTheImageOpensTheComedian() {
        // A new account, so no like or other user state is left over from another test.
        val main = launch(Backend.newUser("topten"))
        // Row 1 is tapped, so the player must start at item 1 of the list rather than at its first
        // video.
        val title = main.open(R.id.nav_fav, 1)
        val view = main.screen!!.requireView()
        assertEquals(1, player(view).currentMediaItemIndex)
        assertEquals(title, view.text(R.id.caption))
        assertEquals(View.GONE, view.findViewById<View>(R.id.llLike).visibility)
        assertEquals(View.GONE, main.bar)

        view.findViewById<View>(R.id.image).performClick()
        waitUntil { main.screen is ComedianProfileFragment }
        // The profile gets the comedian as a serialized User argument, named as on the video
        // screen.
        assertEquals(view.text(R.id.name), (main.screen!!.requireArguments().getSerializable("comedian") as User).name)
        // System back leaves the profile for the video screen, not the tab.
        main.onBackPressed()
        waitUntil { main.screen is VideoFragment }
        backTo(main, view, FavoriteFragment::class.java)
    }

    @Test
    fun recordingOpensAtTheTappedItemAndIsLikedOnceAndTheImageOpensThePublisher() {
        val main = launch(Backend.newUser("recording"))
        val id = CommonUtils.user.id
        // Reads this user's like status straight from the backend. It defaults to stream 4, the
        // item at index 1 whose file is 4.mp4.
        fun liked(stream: String = "4") = Backend.call("get_live_stream_interaction", "user_id" to id, "live_stream_id" to stream).getString("status")
        assertEquals("Basement Best Of", main.open(R.id.nav_live, 3))
        val view = main.screen!!.requireView()
        val p = player(view)
        // Row 3 gives a three-item playlist with the tapped recording in the middle, at index 1.
        assertEquals(listOf("3", "4", "5").map { "https://cdn.example/recordings/$it.mp4" },
            List(p.mediaItemCount) { p.getMediaItemAt(it).localConfiguration!!.uri.toString() })
        assertEquals(1, p.currentMediaItemIndex)
        assertEquals(listOf("Basement Laughs", "Basement Best Of"), listOf(view.text(R.id.name), view.text(R.id.caption)))
        val like = view.findViewById<View>(R.id.like)
        // The like button appears late, and unselected for a new account.
        waitUntil { like.visibility == View.VISIBLE }
        assertFalse(like.isSelected)

        like.performClick()
        waitUntil { liked() == "yes" }
        assertTrue(like.isSelected)
        // The like is removed on the backend while the button still shows it as selected. Tapping
        // it again must not like again, so the status stays no.
        Backend.call("like_live_stream", "user_id" to id, "live_stream_id" to "4", "status" to "delete_like")
        like.performClick()
        settle(500)
        assertEquals("no", liked())
        // A drag upward from y 900 to 400 moves the player on to item 2, file 5.mp4.
        view.findViewById<View>(R.id.playerView).touch(900f, 400f)
        assertEquals(2, p.currentMediaItemIndex)
        settle(500)
        // The like state is read again for the new item, so a like now records stream 5.
        assertFalse(like.isSelected)
        like.performClick()
        waitUntil { liked("5") == "yes" }

        view.findViewById<View>(R.id.image).performClick()
        waitUntil { main.screen is PublisherDetailFragment }
        // The publisher arrives as a serialized argument, here with id 2.
        assertEquals("2", (main.screen!!.requireArguments().getSerializable("publisher") as Publisher).id)
        main.onBackPressed()
        waitUntil { main.screen is VideoFragment }
        backTo(main, view, LiveFragment::class.java)
    }
}
