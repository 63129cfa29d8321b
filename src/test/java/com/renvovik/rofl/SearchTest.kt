/*
 * Drives the search tab, the comedian profile and the top-lists tab of MainActivity under
 * Robolectric, for signed-in users and for guests. Each test launches the main activity, switches
 * tab, types or taps, then polls with waitUntil or settle until the list or the current screen
 * matches. Expected values come straight from Backend calls, so the assertions follow the server's
 * data and order. The private top-level helpers only read view, dialog and intent state, except
 * browsed, which consumes the intent it returns. Tests that change follow or like state work on a
 * user made with Backend.newUser, not on a seeded account.
 */
package com.renvovik.rofl

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.renvovik.rofl.model.User
import com.renvovik.rofl.model.VideoItem
import com.renvovik.rofl.ui.main.MainActivity
import com.renvovik.rofl.ui.main.home.VideoFragment
import com.renvovik.rofl.ui.main.search.ComedianProfileFragment
import com.renvovik.rofl.ui.main.search.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The text of the newest Snackbar on the screen. */
private fun snackbar(a: Activity): String? {
    // Snackbars are looked for among the children of the activity's content view; children are
    // scanned from last to first, so the most recently added one holding a snackbar_text view
    // wins, and null means no snackbar is attached.
    val content = a.findViewById<ViewGroup>(android.R.id.content)!!
    return (content.childCount - 1 downTo 0).firstNotNullOfOrNull {
        content.getChildAt(it).findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    }
}

/** The title of the sign-in dialog a guest gets, if it is the newest dialog. */
private fun signInAsked(): Boolean = (ShadowDialog.getLatestDialog() as? AlertDialog)?.let {
    // False when no dialog was shown yet, when the latest dialog is not an AlertDialog, or when it
    // has been dismissed, so a stale dialog from an earlier step does not count.
    it.isShowing && it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == "Unlock more features by Signing Up/Signing In!"
} ?: false

/** The row of a list whose texts include [text]. */
private fun RecyclerView.row(text: String): View {
    // Only attached children are searched, so a row scrolled off screen is never found; the wait
    // covers rows that bind only after the data loads.
    waitUntil { (0 until childCount).any { text in texts(getChildAt(it)) } }
    // With duplicate texts the topmost attached row is returned.
    return (0 until childCount).map { getChildAt(it) }.first { text in texts(it) }
}

/** The address of the browser intent started last. */
private fun Activity.browsed(): String? = shadowOf(this).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString

/** Search, comedian profile and top 10, on a phone-sized screen tall enough for the profile's lists. */
@Config(qualifiers = "h720dp")
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * Flattens the texts of every attached row in child order, so an exact list compare also
     * checks ordering.
     */
    private fun names(list: RecyclerView) = (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }

    @Test
    fun searchFiltersIgnoringCaseSuggestsANameAndOpensTheProfile() {
        val main = launch("user@rofl.test")
        val screen = main.tab(R.id.nav_search) as SearchFragment
        val v = screen.requireView()
        val list = v.findViewById<RecyclerView>(R.id.recyclerView)
        // The expected row count is read from the server, so the check still holds if the seeded
        // comedians change.
        val all = Backend.call("search_comedian").getJSONArray("users").length()
        waitUntil { list.childCount == all }
        // A mixed-case query must still match exactly one name, which shows the filter ignores
        // case.
        v.findViewById<TextView>(R.id.search).text = "mIA"
        // Gives the filter time to run before the rows are counted.
        settle(200)
        assertEquals(listOf("Mia Lane"), names(list))
        v.findViewById<TextView>(R.id.search).text = "nobody"
        settle(200)
        // No match leaves zero rows, which is the state where the cant_find link is offered.
        assertEquals(0, list.childCount)
        val cantFind = v.findViewById<TextView>(R.id.cant_find)
        assertTrue(cantFind.isShown)
        cantFind.performClick()
        val panel = v.findViewById<View>(R.id.clSuggest)
        assertTrue(panel.isShown)
        // Submitting with the name field empty must give a snackbar and leave the panel open.
        v.findViewById<View>(R.id.suggest).performClick()
        settle(200)
        assertEquals("Please enter a comedian name ", snackbar(main))
        v.findViewById<TextView>(R.id.editTextTextPersonName3).text = "Nobody Known"
        v.findViewById<View>(R.id.suggest).performClick()
        // A valid suggestion hides the panel; the snackbar is read only after that.
        waitUntil { !panel.isShown }
        assertEquals("We received your suggested comedian name. Thank you. ", snackbar(main))
        // Clearing the query restores the full list, so a row outside the earlier filter can be
        // tapped.
        v.findViewById<TextView>(R.id.search).text = ""
        list.row("Theo Brooks").performClick()
        waitUntil { main.screen is ComedianProfileFragment }
        // The profile receives the tapped comedian as the serializable "comedian" argument.
        assertEquals("Theo Brooks", (main.screen!!.requireArguments().getSerializable("comedian") as User).name)
        assertEquals(View.GONE, main.screen!!.requireView().findViewById<View>(R.id.clOpenWeb).visibility)
    }

    @Test
    fun guestIsAskedToSignInToSuggest() {
        // launch with no email starts as a guest.
        val main = launch()
        val v = main.tab(R.id.nav_search).requireView()
        v.findViewById<TextView>(R.id.search).text = "nobody"
        v.findViewById<View>(R.id.cant_find).performClick()
        assertTrue(signInAsked())
        // For a guest the suggest panel stays hidden; only the dialog appears.
        assertTrue(!v.findViewById<View>(R.id.clSuggest).isShown)
    }

    /**
     * Expects the search list to be unfiltered, since row only finds attached rows with the given
     * name.
     */
    private fun openProfile(main: MainActivity, name: String): View {
        val list = main.tab(R.id.nav_search).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.row(name).performClick()
        waitUntil { main.screen is ComedianProfileFragment }
        return main.screen!!.requireView()
    }

    @Test
    fun profileShowsVideosShowsAndLinksAndFollowsAndUnfollows() {
        // A fresh user is used so the button starts as Follow and the server follow state belongs
        // to this test alone.
        val email = Backend.newUser("follower")
        val main = launch(email)
        val v = openProfile(main, "Mia Lane")
        val follow = v.findViewById<TextView>(R.id.follow)
        waitUntil { follow.isShown }
        assertEquals("Follow", follow.text)
        assertEquals("Mia Lane", v.findViewById<TextView>(R.id.name).text)
        assertTrue(v.findViewById<View>(R.id.verifyBadge).isShown)
        val content = v.findViewById<RecyclerView>(R.id.rvContent)
        // Used as an assertion: the profile's video list must show this title.
        content.row("Airport Security 1")
        v.findViewById<View>(R.id.openWebsite).performClick()
        // Each browsed call consumes one intent, so every link check follows its own tap.
        assertEquals("https://mialane.example", main.browsed())
        val social = v.findViewById<RecyclerView>(R.id.rvSocial)
        // This comedian has two social links; the first one is tapped.
        waitUntil { social.childCount == 2 }
        social.getChildAt(0).performClick()
        assertEquals("https://instagram.example/mialane", main.browsed())
        val segment = v.findViewById<ViewGroup>(R.id.segment)
        // The second segment switches the content list from videos to shows, whose rows carry a
        // book button.
        segment.getChildAt(1).performClick()
        content.row("Mia Lane Live").findViewById<View>(R.id.book).performClick()
        assertEquals("https://tickets.example/1", main.browsed())

        follow.performClick()
        waitUntil { follow.text == "Following" }
        assertTrue(follow.isSelected)
        // The user id is fetched by signing in through Backend so the server-side follow state can
        // be queried directly, not only the button.
        val userId = Backend.call("signin", "email" to email, "password" to "secret12").getJSONArray("users").getJSONObject(0).getString("id")
        assertEquals("yes", Backend.call("get_comedian_profile", "comedian_id" to "2", "user_id" to userId).getString("following"))
        follow.performClick()
        waitUntil { follow.text == "Follow" }
        assertEquals("no", Backend.call("get_comedian_profile", "comedian_id" to "2", "user_id" to userId).getString("following"))

        // Back to the videos segment; tapping the second video must pass the whole list plus its
        // position.
        segment.getChildAt(0).performClick()
        content.row("My Landlord 1").performClick()
        waitUntil { main.screen is VideoFragment }
        val args = main.screen!!.requireArguments()
        assertEquals(1, args.getInt("index"))
        // The tapped row is at position 1, so index 1 and element 1 of the passed list must both
        // point at the tapped title; filterIsInstance drops any entry that is not a VideoItem.
        assertEquals("My Landlord 1", (args.getSerializable("video") as List<*>).filterIsInstance<VideoItem>()[1].title)
    }

    @Test
    fun guestOnProfileIsAskedToSignInToFollowOrWatch() {
        val main = launch()
        // As a guest, booking a show still opens the browser, while following and watching ask for
        // sign-in.
        val v = openProfile(main, "Sam Okafor")
        assertTrue(!v.findViewById<View>(R.id.verifyBadge).isShown)
        v.findViewById<View>(R.id.segment).let { (it as ViewGroup).getChildAt(1).performClick() }
        val content = v.findViewById<RecyclerView>(R.id.rvContent)
        content.row("Sam Okafor: Late").findViewById<View>(R.id.book).performClick()
        assertEquals("https://tickets.example/3", main.browsed())
        v.findViewById<View>(R.id.follow).performClick()
        assertTrue(signInAsked())
        // Dismissing makes the dialog stop showing, so the next signInAsked only passes if a new
        // dialog appears.
        ShadowDialog.getLatestDialog().dismiss()
        (v.findViewById<View>(R.id.segment) as ViewGroup).getChildAt(0).performClick()
        content.row("My Landlord 3").performClick()
        assertTrue(signInAsked())
        // The video tap must not leave the profile for a guest.
        assertTrue(main.screen is ComedianProfileFragment)
        v.findViewById<View>(R.id.back).performClick()
        waitUntil { main.screen is SearchFragment }
        // Back returns to search with its list still filled.
        main.screen!!.requireView().findViewById<RecyclerView>(R.id.recyclerView).row("Sam Okafor")
    }

    /**
     * The first element's field of a Backend list response, so expectations follow the server's
     * ranking.
     */
    private fun first(action: String, key: String, field: String) =
        Backend.call(action).getJSONArray(key).getJSONObject(0).getString(field)

    @Test
    fun signedInUserSeesTopVideosTopComediansAndFavouritesAndOpensThem() {
        val email = Backend.newUser("liker")
        val id = Backend.call("signin", "email" to email, "password" to "secret12").getJSONArray("users").getJSONObject(0).getString("id")
        // Records interactions for two videos for this user before launch, so the favourites
        // segment has content when it first loads.
        Backend.call("add_video_interaction", "user_id" to id, "video_ids_str" to "5,6", "interactions_str" to "1,1")
        val main = launch(email)
        val v = main.tab(R.id.nav_fav).requireView()
        val list = v.findViewById<RecyclerView>(R.id.recyclerView)
        // The first segment lists the top liked videos, with the server's first entry expected
        // among the rows.
        list.row(first("get_top_liked_video", "data", "title"))
        val segment = v.findViewById<ViewGroup>(R.id.segment)
        segment.getChildAt(2).performClick()
        // Each favourite row shows a video title and a comedian name, so two rows flatten to four
        // strings in order.
        waitUntil { texts(list) == listOf("My Landlord 2", "Theo Brooks", "My Landlord 3", "Sam Okafor") }
        // Tapping the second row opens the player at index 1 with both favourites as the list.
        list.getChildAt(1).performClick()
        waitUntil { main.screen is VideoFragment }
        val args = main.screen!!.requireArguments()
        assertEquals(1, args.getInt("index"))
        assertEquals(listOf("My Landlord 2", "My Landlord 3"), (args.getSerializable("video") as List<*>).map { (it as VideoItem).title })
    }

    @Test
    fun guestSeesTopListsButIsAskedToSignInForVideosAndFavourites() {
        val main = launch()
        val v = main.tab(R.id.nav_fav).requireView()
        val list = v.findViewById<RecyclerView>(R.id.recyclerView)
        // A guest may see the top videos but tapping one asks for sign-in.
        list.row(first("get_top_liked_video", "data", "title")).performClick()
        assertTrue(signInAsked())
        val segment = v.findViewById<ViewGroup>(R.id.segment)
        segment.getChildAt(1).performClick()
        val top = first("get_top_liked_comedians", "users", "name")
        // The second segment shows the top comedians; the first row must be exactly the server's
        // top name.
        waitUntil { list.childCount > 0 && texts(list.getChildAt(0)) == listOf(top) }
        segment.getChildAt(2).performClick()
        // The favourites segment asks a guest to sign in instead of switching.
        assertTrue(signInAsked())
        settle(300)
        // After the delay the list still shows the top comedians, so the refused switch left the
        // list unchanged.
        assertEquals(listOf(top), texts(list.getChildAt(0)))
        // Guests can still open a comedian profile from the top comedians list.
        list.getChildAt(0).performClick()
        waitUntil { main.screen is ComedianProfileFragment }
        assertEquals(top, (main.screen!!.requireArguments().getSerializable("comedian") as User).name)
    }
}
