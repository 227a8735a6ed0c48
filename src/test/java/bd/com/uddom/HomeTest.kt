/*
 * Covers home's list (the top menu, the banner slider, the "All Categories" row, the small banner,
 * then catalogs paged 20 at a time on scroll), the cart badge and the header's cart and search
 * icons. It also holds the shared helpers: roomDatabase, onRoomThread for Room work off the main
 * thread, freshRepository to stand for a process restart, and homeList and homeRow to read home's
 * rows by position. Each test first clears the repository singletons, so paging starts again from
 * the first page.
 */
package bd.com.uddom

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.navigation.NavDeepLinkBuilder
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.data.HomeRecylerviewBaseClass
import bd.com.uddom.data.UdoomAppDatabase
import bd.com.uddom.data.entity.CartEntity
import bd.com.uddom.data.entity.HomeCatalogsEntity
import bd.com.uddom.ui.MainActivity
import bd.com.uddom.ui.SingleHomeBannerFragment
import bd.com.uddom.ui.adapters.HomeRecycleAdapter
import bd.com.uddom.viewmodel.CatalogDetailsViewModel
import bd.com.uddom.viewmodel.HomeViewModel
import com.smarteist.autoimageslider.SliderView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.Executors

/**
 * The app's Room database, taken from the Robolectric application each time it is read.
 */
val roomDatabase get() = UdoomAppDatabase.getDatabase(RuntimeEnvironment.getApplication())

/** Runs [work] off the main thread, as Room wants, and waits for it. */
fun <T> onRoomThread(work: () -> T): T = Executors.newSingleThreadExecutor().run { submit(work).get().also { shutdown() } }

/** The app's process ends: its repository singleton (and its paging state) starts anew; Room's file stays. */
fun freshRepository() {
    // Reflection clears HomeRepository's static "instance". The view models' cached repositories
    // are cleared too, so the next use builds a new one.
    HomeRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    HomeViewModel.mRepository = null
    CatalogDetailsViewModel.mRepository = null
}

/**
 * Home's outer list, read from the fragment the nav graph shows now.
 */
val MainActivity.homeList: RecyclerView get() = shown.requireView().findViewById(R.id.home_paren_rv)

/** A row of home's list by adapter position; null while it is not laid out. */
fun MainActivity.homeRow(position: Int): View? = homeList.findViewHolderForAdapterPosition(position)?.itemView

/** The home page's rows, paging on scroll, the cart badge and the header icons. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * The server's catalog fixture, in the order the server pages it.
     */
    private val catalogs get() = Backend.server.catalog.catalogs

    @Before
    fun setUp() = freshRepository()

    @Test
    fun homeShowsMenuBannersSmallBannerAndTheFirst20Catalogs() {
        val activity = startApp()
        activity.logIn()
        idleUntil("menu, banners and catalogs") {
            // 24 rows: row 0 is the menu, row 1 the slider with 3 banners, row 2 "All Categories",
            // row 3 the small banner, then 20 catalogs from row 4.
            activity.homeList.adapter!!.itemCount == 24 &&
                activity.homeRow(0)?.findViewById<TextView>(R.id.textView5)?.text == "Women" &&
                activity.homeRow(1)?.findViewById<SliderView>(R.id.imageSlider)?.sliderAdapter?.count == 3
        }
        // The top menu strip holds six categories.
        assertEquals(6, activity.homeRow(0)!!.findViewById<RecyclerView>(R.id.rv_home_top_cat).adapter!!.itemCount)
        assertEquals("All Categories", activity.homeRow(2)!!.findViewById<TextView>(R.id.textViewAllCategoryMenu).text)
        // Scrolling to position 4 lays out both the small banner and the first catalog row.
        activity.homeList.scrollToPosition(4)
        idleUntil("the small banner's image") {
            activity.homeRow(3)?.findViewById<ImageView>(R.id.image_small_banner)?.drawable != null
        }
        val first = activity.homeRow(4)!!
        assertEquals(catalogs[0].name, first.findViewById<TextView>(R.id.textView2).text)
        assertEquals("Starting from Tk ${catalogs[0].cheapest.price}", first.findViewById<TextView>(R.id.textView3).text)
        // The "+" count is the number of products in the catalog.
        assertEquals("+${catalogs[0].products.size}", first.findViewById<TextView>(R.id.text_remaining).text)
        activity.homeList.scrollToPosition(23)
        idleUntil("the 20th catalog") { activity.homeRow(23)?.findViewById<TextView>(R.id.textView2)?.text == catalogs[19].name }
    }

    @Test
    fun scrollingToTheEndLoadsPagesOf20UntilTheServerHasNoMore() {
        val activity = startApp()
        activity.logIn()
        val list = activity.homeList
        idleUntil("the first page") { list.adapter!!.itemCount == 24 }
        var rows = 24
        // Pages of 20, 12 and then none give 24 + 20 + 12 = 56 rows, so the last catalog is at row
        // 55.
        for (page in listOf(20, 12, 0)) {
            // A scroll far beyond the end reaches the last row and asks for the next page.
            list.scrollBy(0, 1_000_000)
            // the last row, now on screen, spins while the next page loads
            assertEquals(View.VISIBLE, activity.homeRow(rows - 1)!!.findViewById<ProgressBar>(R.id.progress_bar).visibility)
            rows += page
            idleUntil("$rows rows") { list.adapter!!.itemCount == rows }
        }
        // The spinner on row 55 stops only after the empty page has been answered.
        idleUntil("the spinner stops") {
            activity.homeRow(55)?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility == View.GONE
        }
        assertEquals(catalogs.last().name, activity.homeRow(55)!!.findViewById<TextView>(R.id.textView2).text)
    }

    @Test
    fun cartBadgeCartIconAndSearchIcon() {
        // The cart is cleared before start, so the badge begins hidden and a tap on the cart only
        // shows a toast.
        onRoomThread { roomDatabase.homeDao.clearCart() }
        val activity = startApp()
        activity.logIn()
        idleUntil("home's header") { activity.shown.requireView().findViewById<View>(R.id.cart_icon)?.isShown == true }
        val badge = activity.view<TextView>(R.id.countCart)
        assertEquals(View.GONE, badge.visibility)
        activity.click(R.id.cart_icon)
        assertEquals("No products in cart", ShadowToast.getTextOfLatestToast())

        // rows as adding to the cart stores them
        onRoomThread {
            for (p in catalogs[0].products.take(2))
                // The rows are inserted straight into Room; the badge must follow them with no
                // other trigger.
                roomDatabase.homeDao.insertProductForCart(CartEntity("${p.id}", "1", p.sizes[0], p.supplier.id, p.supplier.name))
        }
        idleUntil("the badge") { badge.visibility == View.VISIBLE }
        assertEquals("2", badge.text.toString())
        activity.click(R.id.cart_icon)
        // With a non-empty cart, the cart icon navigates to cartFragment.
        assertEquals(R.id.cartFragment, activity.navHost.navController.currentDestination!!.id)
        // The cart is emptied again before the rest of the test.
        onRoomThread { roomDatabase.homeDao.clearCart() }

        activity.navHost.navController.popBackStack()
        idleUntil("home") { activity.navHost.navController.currentDestination!!.id == R.id.homeNavHostFragment }
        activity.click(R.id.search_icon)
        assertEquals(R.id.fragmentSearch, activity.navHost.navController.currentDestination!!.id)
    }

    @Test
    fun leavingHomeBeforeTheTopMenuArrives() {
        startApp().logIn()
        // home opened from a notification's link
        val intent = NavDeepLinkBuilder(RuntimeEnvironment.getApplication()).setComponentName(MainActivity::class.java)
            .setGraph(R.navigation.nav_main).setDestination(R.id.homeNavHostFragment).createTaskStackBuilder().intents[0]
        // The activity is destroyed while the lock is held. The settle that follows releases the
        // held replies to the screen that has gone, and the test passes only if nothing throws.
        synchronized(Backend.server) { // the server holds its replies
            val home = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
            idleUntil("home's header") { home.get().shown.view?.findViewById<View>(R.id.search_icon)?.isShown == true }
            home.pause().stop().destroy()
        }
        settle()
    }

    @Test
    fun aReusedCatalogRowShowsOnlyItsOwnPricesAndImages() {
        val activity = startApp()
        activity.logIn()
        idleUntil("the first page") { activity.homeList.adapter!!.itemCount == 24 }
        activity.homeList.scrollToPosition(4)
        idleUntil("the first catalog's third image") { activity.homeRow(4)?.findViewById<ImageView>(R.id.image_third)?.drawable != null }
        // The view holder already on screen is kept, so the rebinding below reuses a row the first
        // catalog filled.
        val row = activity.homeList.getChildViewHolder(activity.homeRow(4)!!)
        val bare = HomeCatalogsEntity("1", listOf(Backend.server.catalog.image("p10011-1")), "A", "", "", "", "900", "1", "", "1", "11", "111")
        // A separate HomeRecycleAdapter binds a bare catalog to that holder. The old catalog's
        // texts and third image must not remain.
        HomeRecycleAdapter().apply { setHomeDataList(listOf(HomeRecylerviewBaseClass("singleCatalog", bare))) }.bindViewHolder(row, 0)
        assertEquals(listOf("", ""), listOf(R.id.textView4, R.id.textView9).map { row.itemView.findViewById<TextView>(it).text.toString() })
        assertNull(row.itemView.findViewById<ImageView>(R.id.image_third).drawable)
    }

    @Test
    fun aBannerPageIsRebuiltAfterRotation() {
        Backend.server
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        // The banner fragment is given its image through its constructor, then added under a tag.
        controller.get().supportFragmentManager.beginTransaction()
            .add(SingleHomeBannerFragment(Backend.server.catalog.image("banner-1")), "banner").commitNow()
        // After recreate the system rebuilds the banner fragment by itself, and the fragment must
        // still produce a view.
        controller.recreate()
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag("banner")!!.view)
    }
}
