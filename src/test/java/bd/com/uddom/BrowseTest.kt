/*
 * Drives MainActivity's browsing screens in Robolectric against the shared shop server: search,
 * the category menu, explore with paging and its cart badge, the filter sheet, and screens that
 * close or are rebuilt before their replies arrive. Before each test, home() starts the app,
 * empties the cart table and logs in a new number, so each test begins on home as a new user with
 * an empty cart. The helpers turn lists into row texts and wait for explore's list. Tests wait
 * with idleUntil or settle, because Retrofit answers arrive off the main thread and only run once
 * the main looper is idled.
 */
package bd.com.uddom

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.apis.UddomApi
import bd.com.uddom.data.UdoomAppDatabase
import bd.com.uddom.data.entity.HomeCatalogsEntity
import bd.com.uddom.ui.CatalogDetailsFragment
import bd.com.uddom.ui.CategoryMenuFragment
import bd.com.uddom.ui.ExploreFragment
import bd.com.uddom.ui.FragmentSearch
import bd.com.uddom.ui.HomeNavHostFragment
import bd.com.uddom.ui.MainActivity
import bd.com.uddom.ui.adapters.ExpolreRVadapter
import bd.com.uddom.ui.customview.FilterBottomSheetDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Search, the category menu, explore (paged, cart badge) and its filters. */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    /**
     * The activity each test drives; home() sets a new one before every test.
     */
    private lateinit var a: MainActivity

    @Before
    fun home() {
        a = startApp()
        // The table is emptied with raw SQL before login, so the cart badge test counts only the
        // one product it adds.
        UdoomAppDatabase.getDatabase(RuntimeEnvironment.getApplication()).openHelper.writableDatabase.execSQL("DELETE FROM CartEntity")
        // With no argument, logIn takes a new number from Backend, so tests on the shared server
        // never share a user.
        a.logIn()
    }

    /**
     * Reads the text of view id in every adapter position, from 0 to itemCount - 1. An empty
     * adapter gives an empty list. The default id, textView2, holds the catalog name in explore's
     * rows.
     */
    private fun names(rv: RecyclerView, id: Int = R.id.textView2) =
        (0 until rv.adapter!!.itemCount).map { rv.row(it).findViewById<TextView>(id).text.toString() }

    private fun explore(): RecyclerView {
        // Two waits: first until the nav graph shows ExploreFragment, then until its list has
        // rows.
        idleUntil("explore") { a.shown is ExploreFragment }
        return a.view<RecyclerView>(R.id.rv_explore).awaitRows()
    }

    /** Home's top menu: "Women" (menu 1) opens explore with its 20 catalogs. */
    private fun exploreWomen(): RecyclerView {
        // Home's list needs its first five rows before the top menu row can be read.
        val home = a.view<RecyclerView>(R.id.home_paren_rv).awaitRows(5)
        // Until the menu arrives its row holds "Loading" placeholders, which a tap ignores.
        idleUntil("the top menu") { home.row(0).findViewById<TextView>(R.id.textView5).text == "Women" }
        // The first item of the top-category strip inside home's row 0 is the "Women" menu.
        home.row(0).findViewById<RecyclerView>(R.id.rv_home_top_cat).row(0).performClick()
        // The first page of this menu has 20 catalogs; callers rely on that count.
        return explore().awaitRows(20)
    }

    @Test
    fun searchCatalogs() {
        // The search icon opens FragmentSearch. Searching with an empty box only shows a toast.
        a.click(R.id.search_icon)
        assertTrue(a.shown is FragmentSearch)
        a.click(R.id.imageView10)
        assertEquals("Search query is empty", ShadowToast.getTextOfLatestToast())

        // The list is read once here, so each later check looks at this same RecyclerView.
        val results = a.view<RecyclerView>(R.id.rv_search)
        a.type(R.id.editText, "zzz")
        a.click(R.id.imageView10)
        // "zzz" matches nothing: textView58, the empty-result view, appears and the list stays
        // empty.
        idleUntil("no results") { a.view<View>(R.id.textView58).visibility == View.VISIBLE }
        assertEquals(0, results.adapter!!.itemCount)

        a.type(R.id.editText, "kurti")
        // This search goes through the keyboard's search action, not the icon, so both triggers
        // are covered.
        a.view<EditText>(R.id.editText).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        results.awaitRows()
        // Results come in order, Vol. 1 to 4, and the empty-result view hides again.
        assertEquals((1..4).map { "Everyday Kurti Vol. $it" }, names(results))
        assertEquals(View.GONE, a.view<View>(R.id.textView58).visibility)

        // Position 2 is "Vol. 3", so the details screen's first row must carry that title.
        results.row(2).performClick()
        idleUntil("catalog details") { a.shown is CatalogDetailsFragment }
        assertEquals("Everyday Kurti Vol. 3", a.view<RecyclerView>(R.id.rv_catalog_details).row(0)
            .findViewById<TextView>(R.id.catalog_details_title).text)
    }

    @Test
    fun categoryMenuLeadsToTheCatalogsOfASubSubCategory() {
        // The explore item of the bottom bar shows the category menu. Its sub list starts on the
        // first category, Women.
        a.click(R.id.bottomNavFragmentExplore)
        val cats = a.view<RecyclerView>(R.id.rv_cats).awaitRows(4, "categories")
        val subs = a.view<RecyclerView>(R.id.rv_sub_subSubs)
        assertEquals(listOf("Women", "Men", "Kids", "Home & Living"), names(cats, R.id.catName))
        assertEquals(listOf("Sarees", "Three-piece", "Kurtis"), names(subs, R.id.subCatName))

        // The assertion follows the click with no idling, so choosing Men must refill the sub list
        // at once.
        cats.row(1).performClick()
        assertEquals(listOf("Panjabi", "Shirts", "T-shirts"), names(subs, R.id.subCatName))
        // Each sub-category row nests its own list of sub-sub categories; row 1 is "Shirts".
        val subSubs = subs.row(1).findViewById<RecyclerView>(R.id.subSubCats)
        assertEquals(listOf("Casual Shirts", "Formal Shirts"), names(subSubs, R.id.subSubCatName))
        subSubs.row(0).performClick()
        // Tapping "Casual Shirts" opens explore with its four catalogs.
        assertEquals((1..4).map { "Casual Shirts Vol. $it" }, names(explore().awaitRows(4)))

        // The same menu as its own screen, from home's "all catalogs": the sub-sub category takes
        // that screen's own action to explore.
        a.back()
        // Back returns to home's host. The home item then brings the pager to the page that holds
        // home's list.
        idleUntil("home") { a.shown is HomeNavHostFragment }
        a.click(R.id.bottomNavFragmentHome)
        // Row 2 of home's list is the "All Categories" link.
        a.view<RecyclerView>(R.id.home_paren_rv).row(2).findViewById<View>(R.id.textViewAllCategoryMenu).performClick()
        idleUntil("the category menu") { a.shown is CategoryMenuFragment }
        // Sub row 0 is Women's "Sarees"; its sub-sub item 1 leads to the "Silk Saree Festive"
        // catalogs.
        a.view<RecyclerView>(R.id.rv_sub_subSubs).awaitRows().row(0).findViewById<RecyclerView>(R.id.subSubCats)
            .row(1).performClick()
        assertEquals((1..4).map { "Silk Saree Festive Vol. $it" }, names(explore().awaitRows(4)))
    }

    @Test
    fun exploreAMenuPagedToItsEndWithTheCartBadge() {
        // Two backs lead from where addToCart leaves the activity back to home. The badge later
        // expects exactly one cart entry.
        a.addToCart()
        repeat(2) { a.back() }
        idleUntil("home") { a.shown is HomeNavHostFragment }
        val rows = exploreWomen()
        // countCart112 is explore's own cart badge. It shows once the cart count arrives.
        idleUntil("the cart badge") { a.view<View>(R.id.countCart112).visibility == View.VISIBLE }
        assertEquals("1", a.view<TextView>(R.id.countCart112).text)
        assertEquals(20, rows.adapter!!.itemCount)
        // The last row shows a spinner while a next page may still come.
        assertEquals(View.VISIBLE, rows.row(19).findViewById<View>(R.id.progress_bar).visibility)

        rows.row(0)
        // Scrolling far past the end asks for the next page. This menu has no more, so a toast
        // reports it and the count stays at 20.
        rows.scrollBy(0, 100000)
        idleUntil("the end of the list") { ShadowToast.getTextOfLatestToast() == "No more data found for this request" }
        assertEquals(20, rows.adapter!!.itemCount)
        // Once the end is known, the last row's spinner is hidden.
        assertEquals(View.GONE, rows.row(19).findViewById<View>(R.id.progress_bar).visibility)
    }

    @Test
    fun filtersChosenInTheSheetGoWithEveryCatalogRequest() {
        val rows = exploreWomen()
        a.click(R.id.filtersTextView)
        // The sheet is added to the nav host's child fragment manager. single() fails if none or
        // more than one is shown.
        val sheet = a.navHost.childFragmentManager.fragments.filterIsInstance<FilterBottomSheetDialogFragment>().single()
        // The criteria list has four entries. rv_sub_filter shows the choices of the selected
        // criterion, which is Price first.
        val criteria = sheet.requireView().findViewById<RecyclerView>(R.id.rv_main_filter).awaitRows(4, "criteria")
        val subs = sheet.requireView().findViewById<RecyclerView>(R.id.rv_sub_filter)
        assertEquals(listOf("Price", "Supplier", "Size", "Discount"), names(criteria, R.id.textView))

        // Price is a single choice: a second pick drops the first; reset clears every choice.
        fun radio(i: Int) = subs.row(i).findViewById<RadioButton>(R.id.radioButton)
        // After picking 0 and then 1, only radio 1 stays checked.
        radio(0).performClick()
        radio(1).performClick()
        assertEquals(listOf(false, true, false, false), (0..3).map { radio(it).isChecked })
        sheet.requireView().findViewById<View>(R.id.bt_reset).performClick()
        assertEquals(listOf(false, false, false, false), (0..3).map { radio(it).isChecked })

        // Supplier is a multiple choice: Dhaka Fashion House alone.
        criteria.row(1).performClick()
        assertEquals("Dhaka Fashion House", subs.row(0).findViewById<CheckBox>(R.id.checkBox).text)
        subs.row(0).findViewById<CheckBox>(R.id.checkBox).performClick()
        sheet.requireView().findViewById<View>(R.id.bt_apply).performClick()
        // Apply fetches explore again with the filter; this supplier has 8 catalogs.
        idleUntil("the filtered catalogs") { rows.adapter!!.itemCount == 8 }
        // Both sides are sorted, so the check does not depend on the order of the reply.
        assertEquals((1..4).flatMap { listOf("Cotton Saree Collection Vol. $it", "Lawn Three-piece Vol. $it") }.sorted(),
            names(rows).sorted())

        // The next page is asked for with the same filter: it is empty, and the list ends.
        rows.row(0)
        rows.scrollBy(0, 100000)
        // Stops when the list either ends or grows, so a wrongly unfiltered page shows up as a
        // count above 8 instead of a timeout.
        idleUntil("the next page") { (rows.adapter as ExpolreRVadapter).isAlreadyEndList || rows.adapter!!.itemCount > 8 }
        assertEquals(8, rows.adapter!!.itemCount)
    }

    @Test
    fun theCategoryMenuWithoutItsCategories() = slowServer("GET Home/GetCategoryTree") {
        fun openMenu() = a.view<RecyclerView>(R.id.home_paren_rv).awaitRows(5).row(2)
            .findViewById<View>(R.id.textViewAllCategoryMenu).performClick()
        // A scroll of the empty sub-category list settles: there is no category to go on to.
        openMenu()
        // settle delivers the failure first. smoothScrollBy plus one second of looper time must
        // then come back to SCROLL_STATE_IDLE on the empty list.
        settle()
        val subs = a.view<RecyclerView>(R.id.rv_sub_subSubs)
        subs.smoothScrollBy(0, 100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, subs.scrollState)
        // Left before the failure is told.
        a.back()
        idleUntil("home") { a.shown is HomeNavHostFragment }
        // The second opening is left with back once the failing call is answered but before its
        // callback runs. The closing settle runs that callback against the screen that has gone,
        // and the test passes only if nothing throws.
        settle()
        openMenu()
        a.navHost.childFragmentManager.executePendingTransactions()
        a.backBeforeReplies()
        settle()
    }

    @Test
    fun aRecycledExploreRowShowsOnlyItsOwnCatalog() {
        val rows = exploreWomen()
        // Waiting for the third image makes sure the row was fully bound to a real catalog before
        // it is rebound.
        idleUntil("the first row's images") { rows.row(0).findViewById<ImageView>(R.id.image_third).drawable != null }
        assertTrue(rows.row(0).findViewById<TextView>(R.id.textView9).text.isNotEmpty())
        // The row is bound again to a catalog with no discount and one image.
        val one = HomeCatalogsEntity("9", listOf(Backend.server.catalog.image("p1")), "One", "", "", "", "100", "1", "", "1", "11", "111")
        (rows.adapter as ExpolreRVadapter).setExploreDataList(mutableListOf(one))
        // Rebinding must clear every text and image the old catalog left, not only set the new
        // name.
        val row = rows.row(0)
        assertEquals("One", row.findViewById<TextView>(R.id.textView2).text)
        assertEquals(listOf("", ""), listOf(R.id.textView4, R.id.textView9).map { row.findViewById<TextView>(it).text.toString() })
        assertEquals(listOf(null, null), listOf(R.id.image_second, R.id.image_third).map { row.findViewById<ImageView>(it).drawable })
    }

    @Test
    fun theFilterSheetClosedOrResetBeforeItsCriteriaCome() {
        exploreWomen()
        fun openSheet(): FilterBottomSheetDialogFragment {
            a.view<View>(R.id.filtersTextView).performClick()
            a.navHost.childFragmentManager.executePendingTransactions()
            return a.navHost.childFragmentManager.fragments.filterIsInstance<FilterBottomSheetDialogFragment>().single()
        }
        // Closed once the criteria are answered, before they are shown.
        var sheet = openSheet()
        // Busy-waits off the looper until OkHttp has no running calls. The criteria have then been
        // answered, but their callback has not run yet.
        while (UddomApi.client.dispatcher.runningCallsCount() > 0) Thread.sleep(20)
        // The pending transaction is executed so the sheet is gone before settle hands it the
        // criteria.
        sheet.requireView().findViewById<View>(R.id.close_btn).performClick()
        a.navHost.childFragmentManager.executePendingTransactions()
        settle()
        // The criteria request fails: reset has nothing to clear.
        slowServer("GET Home/GetFilterCriteria") {
            sheet = openSheet()
            settle()
        }
        // Reset on a sheet with no criteria must still work and leave the list empty.
        sheet.requireView().findViewById<View>(R.id.bt_reset).performClick()
        assertEquals(0, sheet.requireView().findViewById<RecyclerView>(R.id.rv_main_filter).adapter!!.itemCount)
    }

    @Test
    fun exploreShownAsATabStaysOneWhenTheSystemRebuildsIt() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        // ExploreFragment.newInstance(1) is added under a tag straight into the content view, as a
        // tab, not through the nav graph.
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, ExploreFragment.newInstance(1), "tab").commitNow()
        settle()
        // recreate rebuilds the activity. The fragment comes back by its tag and must still hide
        // the details toolbar, as a tab does.
        screen.recreate()
        settle()
        val tab = screen.get().supportFragmentManager.findFragmentByTag("tab")!!
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.toolbar_explore_details).visibility)
    }
}
