/*
 * Robolectric tests of the live tab: its list of shows and recordings, the publishers segment,
 * publisher detail, the stream page with its like button, and opening a recording in the video
 * screen. The helpers wait for each list's adapter to reach an expected count, and for rows to be
 * laid out, before reading them. Segment 0 shows the live list and segment 1 the publishers.
 * publisherDetail walks from the live tab to one publisher, found by name.
 */
package com.renvovik.rofl

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.renvovik.rofl.common.CommonUtils
import com.renvovik.rofl.model.Streaming
import com.renvovik.rofl.ui.main.MainActivity
import com.renvovik.rofl.ui.main.home.VideoFragment
import com.renvovik.rofl.ui.main.live.LiveFragment
import com.renvovik.rofl.ui.main.live.PublisherDetailFragment
import com.renvovik.rofl.ui.main.live.ShopWebFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class LiveTest {
    private fun list(main: MainActivity, id: Int, count: Int): RecyclerView {
        val rv = main.screen!!.requireView().findViewById<RecyclerView>(id)!!
        // Waits until the adapter reports exactly count rows, so a list that is still loading is
        // not read.
        waitUntil { rv.adapter?.itemCount == count }
        return rv
    }

    private fun row(rv: RecyclerView, i: Int): View {
        // A row far down may not be bound yet, so this scrolls there and waits for its holder.
        rv.scrollToPosition(i)
        waitUntil { rv.findViewHolderForAdapterPosition(i) != null }
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id)!!.text.toString()

    private fun tap(rv: RecyclerView, i: Int) = row(rv, i).performClick()

    private fun segment(main: MainActivity, i: Int) =
        main.screen!!.requireView().findViewById<SegmentedButtonGroup>(R.id.segment)!!.getChildAt(i).performClick()

    private fun video(main: MainActivity): Pair<List<String>, Int> {
        waitUntil { main.screen is VideoFragment }
        val args = main.screen!!.requireArguments()
        // The screen's arguments hold the list it plays, read here as ids, and the index it starts
        // at.
        @Suppress("UNCHECKED_CAST")
        return (args.getSerializable("video") as List<Streaming>).map { it.id } to args.getInt("index")
    }

    private fun snackbar(main: MainActivity): String? =
        main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    private fun publisherDetail(main: MainActivity, name: String, count: Int): RecyclerView {
        segment(main, 1)
        val publishers = list(main, R.id.recyclerView, 2)
        // Picks whichever of the two rows carries the name, so the list order does not matter
        // here.
        tap(publishers, (0..1).first { text(row(publishers, it), R.id.name) == name })
        waitUntil { main.screen is PublisherDetailFragment }
        return list(main, R.id.rvContent, count)
    }

    @Test
    fun liveTabShowsLiveShowsThenRecordingsAndPublishersAndOpensAShow() {
        val main = launch("user@rofl.test")
        main.tab(R.id.nav_live)
        val rv = list(main, R.id.recyclerView, 5)
        val rows = (0..4).map { row(rv, it) }
        assertEquals(listOf("Friday Late Show", "Open Mic Night", "New Year Special", "Basement Best Of", "Basement Encore"),
            rows.map { text(it, R.id.name) })
        assertEquals("Northside Comedy Club", text(rows[0], R.id.info2))
        // The expected text formats the same instant with the same pattern in the default locale
        // and zone, so the check holds in any zone.
        assertEquals(SimpleDateFormat("MMM d, h:mm a").format(Date(1798761600000)), text(rows[0], R.id.info))
        val red = ContextCompat.getColor(main, R.color.customRed)
        val blue = ContextCompat.getColor(main, R.color.customBlue)
        // The first two rows' info is red and the last three blue. The icons likewise start with
        // two live-show icons before the recorded one.
        assertEquals(listOf(red, red, blue, blue, blue), rows.map { it.findViewById<TextView>(R.id.info)!!.currentTextColor })
        val icons = rows.map { shadowOf(it.findViewById<ImageView>(R.id.img_status)!!.drawable).createdFromResId }
        assertEquals(listOf(R.drawable.icon_live_show, R.drawable.icon_live_show, R.drawable.icon_recorded), icons.take(3))

        segment(main, 1)
        val publishers = list(main, R.id.recyclerView, 2)
        assertEquals(listOf("Northside Comedy Club", "Basement Laughs"), (0..1).map { text(row(publishers, it), R.id.name) })
        segment(main, 0)
        val live = list(main, R.id.recyclerView, 5)

        // Row 1 has no stream to open, so a snackbar appears. Row 0 opens the stream page with its
        // URL and stream id.
        tap(live, 1)
        waitUntil { snackbar(main) != null }
        assertEquals("Sorry. No streaming infor added for this live streaming.", snackbar(main))
        tap(live, 0)
        waitUntil { main.screen is ShopWebFragment }
        assertEquals("https://stream.example/live/1", main.screen!!.requireArguments().getString("url"))
        assertEquals("1", main.screen!!.requireArguments().getString("stream_id"))
    }

    @Test
    fun publisherDetailShowsProfileWebsiteAndShowsAndAsksAGuestToSignIn() {
        val main = launch()
        main.tab(R.id.nav_live)
        list(main, R.id.recyclerView, 5)
        val rv = publisherDetail(main, "Northside Comedy Club", 2)
        val view = main.screen!!.requireView()
        assertEquals("Northside Comedy Club", text(view, R.id.name))
        assertEquals("Stand-up every night.", text(view, R.id.description))
        assertEquals(listOf("Friday Late Show", "New Year Special"), (0..1).map { text(row(rv, it), R.id.name) })
        view.findViewById<View>(R.id.openWebsite)!!.performClick()
        // The website button must start a VIEW intent for the publisher's site.
        val web = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https://northside.example", web.dataString)

        // A guest who taps a show gets the sign-in dialog and stays on the publisher detail.
        tap(rv, 1)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Unlock more features by Signing Up/Signing In!",
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertTrue(main.screen is PublisherDetailFragment)
    }

    @Test
    fun streamPageLoadsTheShowAndLikesAndUnlikesIt() {
        val main = launch(Backend.newUser("streamfan"))
        val userId = CommonUtils.getUser().id
        main.tab(R.id.nav_live)
        tap(list(main, R.id.recyclerView, 5), 0)
        waitUntil { main.screen is ShopWebFragment }
        val view = main.screen!!.requireView()
        assertEquals("https://stream.example/live/1", shadowOf(view.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
        val like = view.findViewById<ImageView>(R.id.like)!!
        // The like button shows once the stream's like state has loaded, unselected for a new
        // user.
        waitUntil { like.visibility == View.VISIBLE }
        assertFalse(like.isSelected)
        // Reads the stored like state for this user and stream 1 from the backend.
        fun liked() = Backend.call("get_live_stream_interaction", "user_id" to userId, "live_stream_id" to "1").getString("status")
        like.performClick()
        waitUntil { like.isSelected }
        // Each tap flips the button's selection, and the stored state, between yes and no.
        assertEquals("yes", liked())
        like.performClick()
        waitUntil { !like.isSelected }
        assertEquals("no", liked())
    }

    @Test
    fun aTappedRecordingOpensTheVideoScreenAtThatRecording() {
        val main = launch("user@rofl.test")
        main.tab(R.id.nav_live)
        tap(list(main, R.id.recyclerView, 5), 3)
        // Row 3 opens the video screen with the id list 3, 4, 5, starting at index 1.
        assertEquals(listOf("3", "4", "5") to 1, video(main))

        // Back must return to the live list before the publisher is opened.
        main.onBackPressedDispatcher.onBackPressed()
        waitUntil { main.screen is LiveFragment }
        // Open Mic Night (to be recorded, no video yet) comes before this publisher's recordings.
        val rv = publisherDetail(main, "Basement Laughs", 3)
        tap(rv, 2)
        // Row 2 there must open ids 4 and 5 at index 1, one less than the row's position.
        assertEquals(listOf("4", "5") to 1, video(main))
    }
}
