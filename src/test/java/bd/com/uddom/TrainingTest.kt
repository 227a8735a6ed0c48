/*
 * Robolectric tests of the training screen: how-to topics, must-see videos and the full video
 * player. Each test starts the app and reaches the training tab through trainingPage. It then
 * clicks rows, selects tabs or navigates, and uses idleUntil to wait for the expected screen.
 * loadedVideo plays both the device's part and the player script's part, so the web view's last
 * loaded URL shows which video id and start time the player was told to load.
 */
package bd.com.uddom

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.AccountPages.bottomNav
import bd.com.uddom.AccountPages.page
import bd.com.uddom.AccountPages.text
import bd.com.uddom.AccountPages.v
import bd.com.uddom.ui.FragmentFullVideo
import bd.com.uddom.ui.FragmentHowTo
import bd.com.uddom.ui.FragmentHowToDetails
import bd.com.uddom.ui.FragmentMustSee
import bd.com.uddom.ui.HomeNavHostFragment
import bd.com.uddom.ui.MainActivity
import bd.com.uddom.ui.TrainingFragment
import com.google.android.material.tabs.TabLayout
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TrainingTest {
    /**
     * Logging in comes before the bottom navigation switch. page() is then read as the
     * TrainingFragment that the tab shows.
     */
    private fun trainingPage(activity: MainActivity): TrainingFragment {
        activity.logIn()
        activity.bottomNav(R.id.bottomNavFragmentTraining)
        return activity.page()
    }

    /**
     * Depth-first search for the first WebView at or below v. A WebView matches itself, a
     * ViewGroup yields the first child subtree holding one, and any other view gives null.
     */
    private fun webViewIn(v: View): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webViewIn(g.getChildAt(it)) } }

    @Test
    fun howToTopicOpensItsDetails() {
        val activity = startApp()
        val training = trainingPage(activity)
        val topics = training.childFragmentManager.fragments.first { it is FragmentHowTo }.v<RecyclerView>(R.id.howto)
        // Waits until the adapter holds the four topics before reading row 1.
        idleUntil("the topics") { topics.adapter?.itemCount == 4 }
        assertEquals("How to set your margin", topics.row(1).text(R.id.textView52))
        topics.row(1).performClick()
        idleUntil("the topic") { activity.shown is FragmentHowToDetails }
        assertTrue(activity.shown.text(R.id.textView53).startsWith("The final customer price minus the product and shipping charges is your margin."))
    }

    @Test
    fun mustSeeVideoPlaysItsLinkInTheFullVideoScreen() {
        val activity = startApp()
        val training = trainingPage(activity)
        training.v<TabLayout>(R.id.tab_training).getTabAt(1)!!.select()
        // Waits until the must-see fragment exists and has a view, because v() reads from that
        // view.
        idleUntil("the second tab") { training.childFragmentManager.fragments.any { it is FragmentMustSee && it.view != null } }
        val videos = training.childFragmentManager.fragments.first { it is FragmentMustSee }.v<RecyclerView>(R.id.rv_must_see)
        idleUntil("the videos") { videos.adapter?.itemCount == 3 }
        assertEquals("Sharing catalogs on Facebook", videos.row(1).text(R.id.textView54))
        // The click goes to the row's viewclick child, not to the row itself.
        videos.row(1).findViewById<View>(R.id.viewclick).performClick()
        idleUntil("the video") { activity.shown is FragmentFullVideo }
        // A device announces its network on registration (the player waits for it), and the player's script answers
        // from the web view; here the test does both.
        assertEquals("javascript:loadVideo('shopshare02', 0.0)", loadedVideo(activity))
    }

    private fun loadedVideo(activity: MainActivity): String? {
        // The connectivity broadcast plays the device announcing its network, which the player
        // waits for. The idle call then lets the queued work run.
        activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idleUntil { true }
        val web = shadowOf(webViewIn(activity.shown.v(R.id.youtube_player_view))!!)
        (web.getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge).apply { sendYouTubeIFrameAPIReady(); sendReady() }
        idleUntil("the video's load") { web.lastLoadedUrl?.startsWith("javascript:loadVideo") == true }
        return web.lastLoadedUrl
    }

    /** The full video screen opened with [link], as a video row opens it. */
    private fun MainActivity.openVideo(link: String) =
        navHost.navController.navigate(R.id.action_homeNavHostFragment_to_fragmentFullVideo, bundleOf("vid" to link))

    @Test
    fun aLinkWithMoreParametersPlaysItsVideoId() {
        val activity = startApp()
        trainingPage(activity)
        // The extra t=30s parameter is dropped. The expected load keeps only the v value,
        // shopshare02, and starts at 0.0.
        activity.openVideo("https://www.youtube.com/watch?v=shopshare02&t=30s")
        idleUntil("the video") { activity.shown is FragmentFullVideo }
        assertEquals("javascript:loadVideo('shopshare02', 0.0)", loadedVideo(activity))
    }

    @Test
    fun aLinkWithoutVideoIdIsRefused() {
        val activity = startApp()
        trainingPage(activity)
        // A link with no v parameter: the full video screen returns to home and shows the "Url not
        // valid" toast.
        activity.openVideo("https://www.youtube.com/shopshare02")
        idleUntil("home again") { activity.shown is HomeNavHostFragment }
        assertEquals("Url not valid", ShadowToast.getTextOfLatestToast())
    }
}
