/*
 * Checks home's bottom navigation and the deep link that opens orders. page() finds the one
 * resumed app fragment that is not a NavHostFragment, which is the ViewPager2 page now shown. In
 * the deep link test the stored token is emptied first, so opening the link must fetch a new token
 * that the server knows.
 */
package bd.com.uddom

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import bd.com.uddom.ui.AccountFragment
import bd.com.uddom.ui.CategoryMenuFragment
import bd.com.uddom.ui.HomeFragment
import bd.com.uddom.ui.MainActivity
import bd.com.uddom.ui.NotificationFragment
import bd.com.uddom.ui.TrainingFragment
import bd.com.uddom.utility.SessionManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Home's bottom navigation over its five pages, the deep link's track, the session refresh. */
@RunWith(RobolectricTestRunner::class)
class HomeNavTest {
    /**
     * The ViewPager2 inside the home host the nav graph shows.
     */
    private val MainActivity.pager get() = shown.requireView().findViewById<ViewPager2>(R.id.viewpager2)

    /** The page ViewPager2 shows now: the only page fragment it lets resume. */
    private fun MainActivity.page(): Class<out Fragment>? = supportFragmentManager.fragments
        .filter { it.isResumed && it !is NavHostFragment && it.javaClass.name.startsWith("bd.") }.singleOrNull()?.javaClass

    @Test
    fun eachBottomItemShowsItsPage() {
        val activity = startApp()
        activity.logIn()
        assertEquals(HomeFragment::class.java, activity.page())
        // The bottom bar lives inside the home host's view, not the activity's.
        val nav = activity.shown.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation)
        listOf(
            R.id.bottomNavFragmentExplore to CategoryMenuFragment::class.java,
            R.id.bottomNavFragmentNotification to NotificationFragment::class.java,
            R.id.bottomNavFragmentTraining to TrainingFragment::class.java,
            R.id.bottomNavFragmentAccount to AccountFragment::class.java,
            R.id.bottomNavFragmentHome to HomeFragment::class.java
        ).forEachIndexed { i, (item, page) ->
            nav.findViewById<View>(item).performClick()
            idleUntil("page $page") { activity.page() == page }
            // Items are listed from page 1 and end with Home, so the expected index is (i + 1) %
            // 5. For example, i = 4 (Home) gives 0.
            assertEquals((i + 1) % 5, activity.pager.currentItem)
            assertEquals(item, nav.selectedItemId)
        }
    }

    @Test
    fun deepLinkTrackOpensOrdersAndRenewsTheSession() {
        startApp().logIn()
        val session = SessionManager(RuntimeEnvironment.getApplication())
        // With the token emptied, only a session refresh can make tokenFromSession non-empty
        // again.
        session.putTokenToSession("")
        // What FcmService's goToOrderHistory() opens when a push message is tapped
        val intent = NavDeepLinkBuilder(RuntimeEnvironment.getApplication())
            .setComponentName(MainActivity::class.java).setGraph(R.navigation.nav_main)
            .setDestination(R.id.homeNavHostFragment).setArguments(bundleOf("track" to "3"))
            .createTaskStackBuilder().intents[0]
        // The deep-link intent passes "track" = "3" to homeNavHostFragment.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idleUntil("the orders page") { activity.page() == NotificationFragment::class.java }
        // Orders are on page 2, the NotificationFragment page.
        assertEquals(2, activity.pager.currentItem)
        idleUntil("the renewed token") { session.tokenFromSession != "" }
        // The new token must belong to an account the server knows.
        assertNotNull(Backend.server.accounts.tokenUser(session.tokenFromSession!!))
    }
}
