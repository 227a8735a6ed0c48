/*
 * Robolectric tests of checkout: the cart, the customer price and margin screen, customer
 * addresses, the order summary and the order success page. Each test logs in, writes cart rows
 * straight into the Room database on a background thread, and then walks the screens with helpers.
 * Those helpers must run in this order: openCart, toOrderProcess or toAddresses, addCustomer,
 * toSummary. Each helper clicks, waits for the nav destination, and then waits for the figures
 * loaded from the server. Every expected amount is a sum worked from the seed prices, the chosen
 * margin and a district's shipping charge. The after-hook clears the payment answer so that an
 * online-payment test does not carry into the next test.
 */
package bd.com.uddom

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import bd.com.uddom.apis.UddomApi
import bd.com.uddom.data.UdoomAppDatabase
import bd.com.uddom.data.entity.CartEntity
import bd.com.uddom.ui.MainActivity
import bd.com.uddom.utility.SessionManager
import com.sslwireless.sslcommerzlibrary.model.response.SSLCTransactionInfoModel
import com.sslwireless.sslcommerzlibrary.view.singleton.IntegrateSSLCommerz
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread

/** Cart, customer price and margin, customer address, order summary, order success. */
@RunWith(RobolectricTestRunner::class)
class OrderTest {
    // Seed products of one supplier: Tk 855 (maximum margin 200) and Tk 1250 (maximum margin 250).
    private val saree = CartEntity("10011", "1", "Free Size", "S101", "Dhaka Fashion House")
    /**
     * Quantity 2 of the Tk 1250 product. With the saree row, the product charge is 855 + 2 × 1250
     * = 3355.
     */
    private val lawn = CartEntity("10031", "2", "M", "S101", "Dhaka Fashion House")
    /**
     * A getter, so each use asks getDatabase again for the application's database.
     */
    private val db get() = UdoomAppDatabase.getDatabase(RuntimeEnvironment.getApplication())

    @After
    fun unpaid() {
        // Clears the answer that onlineOrderIsConfirmedOnlyWhenPaid sets, so later tests start
        // without it.
        IntegrateSSLCommerz.paymentAnswer = null
    }

    /** Setup only: cart rows stored as the product screen stores them. */
    private fun fillCart(vararg rows: CartEntity) = thread { db.homeDao.clearCart(); rows.forEach(db.homeDao::insertProductForCart) }.join()

    /**
     * Counts the rows of the CartEntity table directly. use closes the cursor.
     */
    private fun cartSize() = db.query("select * from CartEntity", null).use { it.count }

    private fun MainActivity.text(id: Int) = view<TextView>(id).text.toString()
    /**
     * Also requires the shown fragment's view to exist, so a destination does not count as reached
     * before its screen is built.
     */
    private fun MainActivity.isAt(dest: Int) = navHost.navController.currentDestination!!.id == dest && shown.view != null
    /**
     * The label names the destination's resource, which makes a failed wait readable.
     */
    private fun MainActivity.await(dest: Int) = idleUntil("destination ${resources.getResourceName(dest)}") { isAt(dest) }
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * Clicks a button of the latest AlertDialog and then drains the main looper, so the click's
     * work has finished when this returns.
     */
    private fun answerDialog(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun MainActivity.rows(id: Int): RecyclerView = view<RecyclerView>(id).apply {
        // Measures the list at 720 px wide and at most 4000 px tall, then lays it out. Without
        // this layout the RecyclerView has no child views for getChildAt to return.
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 720, measuredHeight)
    }

    /**
     * row is a child index, so only rows that are laid out can be read.
     */
    private fun RecyclerView.rowText(row: Int, id: Int) = getChildAt(row).findViewById<TextView>(id).text.toString()

    /** Home's cart icon once the badge counts [n] products; the cart shows the server's figures. */
    private fun MainActivity.openCart(n: Int) {
        // The badge must show n first, which means the stored rows have reached the home screen.
        idleUntil("cart badge") { text(R.id.countCart) == "$n" }
        click(R.id.cart_icon)
        await(R.id.cartFragment)
        // The total reads Tk 0 until the server's prices arrive.
        idleUntil("cart totals") { text(R.id.ordertoal) != "Tk 0" }
    }

    /** Cart (cash on delivery or online) -> the customer price screen with its totals. */
    private fun MainActivity.toOrderProcess(online: Boolean = false) {
        // op1 chooses online payment and op2 chooses cash on delivery.
        click(if (online) R.id.op1 else R.id.op2)
        click(R.id.process_order)
        await(R.id.orderProcessFragment)
        idleUntil("order process totals") { text(R.id.textview_ordertotal) != "Tk 0" }
    }

    /** Cart (cash on delivery or online) -> customer price -> the address list. */
    private fun MainActivity.toAddresses(online: Boolean, price: String) {
        toOrderProcess(online)
        type(R.id.editTextNumber, price)
        click(R.id.process_order_admargin)
        await(R.id.shippingAddressFragment)
        // The progress bar goes away once the address list has loaded.
        idleUntil("addresses") { view<View>(R.id.progress_bar_add).visibility == View.GONE }
    }

    /** The add-address form filled and saved, back on the address list. */
    private fun MainActivity.addCustomer(name: String, district: String) {
        click(R.id.add_new_address)
        await(R.id.addNewAddressFragment)
        val spinner = view<Spinner>(R.id.spinner)
        // Waits for more than one entry, so a spinner holding only its first entry does not count
        // as loaded.
        idleUntil("districts") { spinner.adapter?.count ?: 0 > 1 }
        type(R.id.tvnameadd, name)
        type(R.id.tvphneadd, "01911000111")
        type(R.id.tvaddressadd, "House 7, Road 3")
        // Selects the position whose item equals district. first throws if no item matches.
        spinner.setSelection((0 until spinner.adapter.count).first { spinner.adapter.getItem(it) == district })
        // Lets the selection's listener run before saving.
        shadowOf(Looper.getMainLooper()).idle()
        click(R.id.process_order_addnewaddress)
        await(R.id.shippingAddressFragment)
        idleUntil("the new address") { (view<RecyclerView>(R.id.already_added).adapter?.itemCount ?: 0) > 0 }
    }

    /** Picks the first address and goes on to the order summary, which loads the cart again. */
    private fun MainActivity.toSummary() {
        // rows lays the list out first, so the first row exists to be clicked.
        rows(R.id.already_added).getChildAt(0).performClick()
        click(R.id.share_now_catalog_details)
        await(R.id.orderSummaryFragment)
        idleUntil("summary totals") { (view<RecyclerView>(R.id.rvaaa).adapter?.itemCount ?: 0) > 0 }
    }

    /**
     * Fetches the reseller's orders synchronously through the app's own API client, with the
     * session's token and user id. body()!! throws on an empty reply.
     */
    private fun MainActivity.myOrders() = SessionManager(this).let { s ->
        UddomApi.homeApiServiceNew.getMyOrders("Bearer " + s.getTokenFromSession(), s.getUserDetails()["user_id"]).execute().body()!!.Orders
    }

    @Test
    fun cartShowsServerPricesAndTotalsAndRemovesALine() {
        val a = startApp()
        a.logIn()
        fillCart(saree, lawn)
        a.openCart(2)
        assertEquals("Dhaka Fashion House", a.text(R.id.tv_supliear_cart))
        var rows = a.rows(R.id.rv_cart_products)
        assertEquals(2, rows.childCount)
        assertEquals(listOf("Printed Lawn Set", "Tk 1250", "M", "2"),
            listOf(R.id.textView6, R.id.textViewpriceammount, R.id.textView13, R.id.textView14).map { rows.rowText(1, it) })
        // 855 x 1 + 1250 x 2; the lowest shipping charge (Dhaka's Tk 60) until the district is known.
        assertEquals("Tk 3355", a.text(R.id.textViewProductCharge))
        assertEquals("Tk 60", a.text(R.id.textViewShippingCharge))
        // 3355 for the products plus the Tk 60 shipping gives 3415.
        assertEquals("Tk 3415", a.text(R.id.ordertoal))

        rows.getChildAt(1).findViewById<View>(R.id.imageViewtitile).performClick()
        answerDialog(AlertDialog.BUTTON_POSITIVE)
        // After the 2 × 1250 line is removed: 855 + 60 = 915.
        idleUntil("the line removed") { a.text(R.id.ordertoal) == "Tk 915" }
        rows = a.rows(R.id.rv_cart_products)
        assertEquals(1, rows.childCount)
        assertEquals("Tk 855", a.text(R.id.textViewProductCharge))

        rows.getChildAt(0).findViewById<View>(R.id.imageViewtitile).performClick()
        answerDialog(AlertDialog.BUTTON_POSITIVE)
        // Removing the last line empties the cart, which sends the user home with a toast.
        idleUntil("back home") { a.isAt(R.id.homeNavHostFragment) }
        assertEquals("Cart is empty", toast())
    }

    @Test
    fun checkoutNeedsAPaymentTypeThenALogin() {
        val a = startApp()
        a.logIn()
        fillCart(saree)
        // Logged out on the account page, the reseller opens the cart from there.
        a.click(R.id.bottomNavFragmentAccount)
        a.click(R.id.logout)
        answerDialog(AlertDialog.BUTTON_POSITIVE)
        // The account page has its own cart badge and icon, countCart19 and cart_icon19.
        idleUntil("account cart badge") { a.text(R.id.countCart19) == "1" }
        a.click(R.id.cart_icon19)
        a.await(R.id.cartFragment)
        idleUntil("cart totals") { a.text(R.id.ordertoal) == "Tk 915" }

        a.click(R.id.process_order)
        // Process is refused while no payment type is chosen.
        assertEquals("please select a payment type", toast())
        a.click(R.id.op2)
        a.click(R.id.op1)
        // Choosing op2 and then op1 leaves only the online button checked.
        assertTrue(a.view<RadioButton>(R.id.radioButtonOnline).isChecked)
        assertFalse(a.view<RadioButton>(R.id.radioButtonCod).isChecked)
        // A second click on op1, then Process: the screen stays on the cart.
        a.click(R.id.op1)
        a.click(R.id.process_order)
        assertTrue(a.isAt(R.id.cartFragment))

        a.click(R.id.op2)
        a.click(R.id.process_order)
        // Cash on delivery while logged out leads to a login request and the login screen.
        assertEquals("Please login first for checkout", toast())
        a.await(R.id.loginFragment)
        // The choice is kept in the activity's preferences under PAYMENT as COD.
        assertEquals("COD", a.getPreferences(Context.MODE_PRIVATE).getString("PAYMENT", ""))
    }

    @Test
    fun customerPriceGivesTheMarginWithinTheMaximum() {
        val a = startApp()
        a.logIn()
        fillCart(saree, lawn)
        a.openCart(2)
        a.click(R.id.op2)
        a.click(R.id.process_order)
        a.await(R.id.orderProcessFragment)
        // 3355 for the products plus 60 shipping gives 3415.
        idleUntil("totals") { a.text(R.id.textview_ordertotal) == "Tk 3415" }
        assertEquals(listOf("Tk 3355", "Tk 60", "Cash on Delivery"), listOf(R.id.textView18, R.id.textView19, R.id.textView27).map { a.text(it) })

        // Maximum: (855 + 200) x 1 + (1250 + 250) x 2 = 4055, plus Tk 60 shipping.
        a.type(R.id.editTextNumber, "4116")
        // 4055 + 60 = 4115 is the highest price allowed, and 4116 is one over it. The limit is
        // shown as the price is typed and shown again as a toast on Process.
        assertEquals("Maximum customer price for this cart is Tk 4115", a.text(R.id.textView23))
        a.click(R.id.process_order_admargin)
        assertEquals("Maximum customer price for this cart is Tk 4115", toast())
        a.type(R.id.editTextNumber, "3400")
        // 3400 is below the 3415 total, which gives a margin of 3400 − 3415 = −15.
        assertEquals("Invalid negative margin Tk -15", a.text(R.id.textView23))
        a.click(R.id.process_order_admargin)
        assertEquals("Please input a valid Final Customer Price", toast())
        assertTrue(a.isAt(R.id.orderProcessFragment))

        a.type(R.id.editTextNumber, "4115")
        // 4115 − 3415 = 700, which equals the maximum margins 200 + 2 × 250.
        assertEquals("Tk 700", a.text(R.id.textView_your_margin))
        a.click(R.id.process_order_admargin)
        a.await(R.id.shippingAddressFragment)
        // The accepted margin is stored under CustomerMargin for the later screens.
        assertEquals(700, a.getPreferences(Context.MODE_PRIVATE).getInt("CustomerMargin", 0))
    }

    @Test
    fun aProductWithoutMaximumMarginTakesAnyPrice() {
        val a = startApp()
        a.logIn()
        // Product 10081 has no maximum margin, so no price limit applies.
        fillCart(CartEntity("10081", "1", "L", "S103", "Narayanganj Knit Works"))
        a.openCart(1)
        a.toOrderProcess()
        a.type(R.id.editTextNumber, "99999")
        assertEquals("Margin you Earn", a.text(R.id.textView23))
        // 99999 − 99659 = 340, the cart's total with shipping, so any price above it becomes
        // margin.
        assertEquals("Tk 99659", a.text(R.id.textView_your_margin))
    }

    @Test
    fun customerAddressIsAddedThenPicked() {
        val a = startApp()
        a.logIn()
        fillCart(saree)
        a.openCart(1)
        a.toAddresses(online = false, price = "1000")
        // re_no_add shows while the reseller has no address yet.
        assertEquals(View.VISIBLE, a.view<View>(R.id.re_no_add).visibility)
        a.click(R.id.share_now_catalog_details)
        assertEquals("Please select customer address", toast())

        a.click(R.id.add_new_address)
        a.await(R.id.addNewAddressFragment)
        // The district spinner fills with 11 entries.
        idleUntil("districts") { a.view<Spinner>(R.id.spinner).adapter?.count == 11 }
        a.click(R.id.process_order_addnewaddress)
        assertEquals("please give customer name, phone number, address", toast())
        a.type(R.id.tvnameadd, "Rahima Begum")
        a.type(R.id.tvphneadd, "01911000111")
        a.type(R.id.tvaddressadd, "House 7, Road 3")
        a.click(R.id.process_order_addnewaddress)
        // Name, phone and address are all set, but the spinner still sits on its first entry, so
        // the district is refused.
        assertEquals("Please select customer district", toast())
        a.view<Spinner>(R.id.spinner).setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        a.click(R.id.process_order_addnewaddress)
        a.await(R.id.shippingAddressFragment)
        idleUntil("the new address") { (a.view<RecyclerView>(R.id.already_added).adapter?.itemCount ?: 0) == 1 }
        val rows = a.rows(R.id.already_added)
        assertEquals("Rahima Begum", rows.rowText(0, R.id.textView30))
        // The address and the phone share one view, split by a line break.
        assertEquals("House 7, Road 3\n01911000111", rows.rowText(0, R.id.textView31))

        rows.getChildAt(0).performClick()
        // Clicking a row checks its radio button. rows lays the list out again before it is read.
        assertTrue(a.rows(R.id.already_added).getChildAt(0).findViewById<RadioButton>(R.id.radioButton2).isChecked)
        a.click(R.id.share_now_catalog_details)
        a.await(R.id.orderSummaryFragment)
        assertEquals("Rahima Begum", a.text(R.id.tv_customer_name))
    }

    @Test
    fun aProductGoneFromTheShopLeavesTheRestOfTheCart() {
        val a = startApp()
        a.logIn()
        // 10000 is no longer sold, so the server leaves it out of the cart's prices.
        fillCart(CartEntity("10000", "1", "M", "S101", "Dhaka Fashion House"), saree, lawn)
        a.openCart(3)
        // Three rows are stored but two are shown, because 10000 has no server price. The total is
        // 3355 + 60 = 3415.
        assertEquals(2, a.rows(R.id.rv_cart_products).childCount)
        assertEquals("Tk 3415", a.text(R.id.ordertoal))
        // 3515 − 3415 = 100 of margin.
        a.toAddresses(online = false, price = "3515")
        assertEquals(100, a.getPreferences(Context.MODE_PRIVATE).getInt("CustomerMargin", 0))
        a.addCustomer("Karim Uddin", "Gazipur")
        a.toSummary()
        assertEquals(2, a.view<RecyclerView>(R.id.rvaaa).adapter!!.itemCount)
        // The product charge is 855 + 2 × 1250 = 3355. The customer price is 3355 + Gazipur's Tk
        // 100 shipping + the 100 margin = 3555.
        assertEquals(listOf("Tk 3355", "Tk 3555"), listOf(R.id.textView_prod_charges, R.id.tv_final_customer_price).map { a.text(it) })
    }

    @Test
    fun theSummaryListsEachLineOnceWhenTheCartIsReadAgain() {
        val a = startApp()
        a.logIn()
        fillCart(saree)
        a.openCart(1)
        a.toAddresses(online = false, price = "1000")
        a.addCustomer("Rahima Begum", "Dhaka")
        a.toSummary()
        val list = a.view<RecyclerView>(R.id.rvaaa)
        val shown = list.adapter
        // The cart's row is written again, unchanged, so its observer fires again.
        thread { db.homeDao.insertProductForCart(saree) }.join()
        // A second read of the cart installs a new adapter, so the identity check detects the
        // reload.
        idleUntil("the cart read again") { list.adapter !== shown }
        // One line, not two: the rows read again replace the earlier ones instead of being added
        // to them.
        assertEquals(1, list.adapter!!.itemCount)
        a.click(R.id.place_order)
        a.await(R.id.fragmentOrderSuccess)
    }

    @Test
    fun processingBeforeTheCartsPricesArriveShowsNoProducts() {
        val a = startApp()
        a.logIn()
        fillCart(saree)
        idleUntil("cart badge") { a.text(R.id.countCart) == "1" }
        // The server answers the cart's prices only once the order process screen is open.
        synchronized(Backend.server) {
            a.click(R.id.cart_icon)
            a.await(R.id.cartFragment)
            a.click(R.id.op2)
            a.click(R.id.process_order)
            a.await(R.id.orderProcessFragment)
            // Without the cart's prices the order process screen finds no rows and says so.
            idleUntil("the cart rows") { toast() == "No product found" }
        }
        // With no products the total stays Tk 0.
        assertEquals("Tk 0", a.text(R.id.textview_ordertotal))
    }

    @Test
    fun aClearedCustomerPriceLeavesNoMargin() {
        val a = startApp()
        a.logIn()
        fillCart(saree)
        a.openCart(1)
        a.toOrderProcess()
        assertEquals("Tk 915", a.text(R.id.textview_ordertotal))
        a.type(R.id.editTextNumber, "1000")
        // 1000 − 915 = 85.
        assertEquals("Tk 85", a.text(R.id.textView_your_margin))
        a.type(R.id.editTextNumber, "")
        // An empty price gives a margin of Tk 0, not a negative one.
        assertEquals("Tk 0", a.text(R.id.textView_your_margin))
        a.click(R.id.process_order_admargin)
        a.await(R.id.shippingAddressFragment)
        // The default is −1, so a stored 0 can be told apart from no entry.
        assertEquals(0, a.getPreferences(Context.MODE_PRIVATE).getInt("CustomerMargin", -1))
    }

    @Test
    fun aFreeShippingOptionIsTheLowestCharge() {
        val a = startApp()
        a.logIn()
        fillCart(saree)
        a.openCart(1)
        // Setup only: the cart's stored reply, with a free option ahead of the paid ones.
        val prefs = a.getPreferences(Context.MODE_PRIVATE)
        // CART_PRO holds the cart's stored server reply as JSON text. This inserts a zero-charge
        // district ahead of the paid ones. commit writes it before the next screen reads it.
        prefs.edit().putString("CART_PRO", prefs.getString("CART_PRO", "")!!
            .replace("\"ShippingCharges\":[", "\"ShippingCharges\":[{\"DistrictCode\":\"SYL\",\"ShippingCharge\":0},")).commit()
        a.toOrderProcess()
        // The lowest charge, Tk 0, is taken, so the total is the product charge alone, 855.
        assertEquals(listOf("Tk 0", "Tk 855"), listOf(R.id.textView19, R.id.textview_ordertotal).map { a.text(it) })
    }

    @Test
    fun anExpiredSessionLoadsNoAddressesOrDistricts() {
        val a = startApp()
        a.logIn()
        fillCart(saree)
        a.openCart(1)
        // Changes the session token so the address and district calls go out with a token the
        // server does not accept.
        SessionManager(a).putTokenToSession("expired")
        a.toAddresses(online = false, price = "1000")
        a.click(R.id.share_now_catalog_details)
        assertEquals("Please select customer address", toast())
        a.click(R.id.add_new_address)
        a.await(R.id.addNewAddressFragment)
        // The progress bar hides once the district call has come back, even when it failed.
        idleUntil("the districts' reply") { a.view<View>(R.id.progressBar).visibility == View.GONE }
        assertEquals("Please try again", toast())
    }

    @Test
    fun cashOnDeliveryOrderEndsOnSuccessWithTheCartCleared() {
        val a = startApp()
        a.logIn()
        fillCart(saree, lawn)
        a.openCart(2)
        a.toAddresses(online = false, price = "3515")
        a.addCustomer("Karim Uddin", "Gazipur")
        a.toSummary()
        // Gazipur's own charge (Tk 100), not the cart's lowest; the margin 3515 - 3415 = 100.
        assertEquals(listOf("Tk 3355", "Tk 100", "Tk 3455", "Tk 100", "Tk 3555", "Cash on Delivery"),
            listOf(R.id.textView_prod_charges, R.id.textView_ship_charges, R.id.tv_order_total, R.id.tv_margin_earned,
                R.id.tv_final_customer_price, R.id.textview_payment_type).map { a.text(it) })

        a.click(R.id.place_order)
        a.await(R.id.fragmentOrderSuccess)
        // single also asserts that exactly one order exists for this reseller.
        val order = a.myOrders().single()
        assertEquals("Your Order is successful with \n ID: ${order.orderID}", a.text(R.id.textView29))
        assertEquals(listOf("Tk 3355", "Tk 100", "Tk 3455", "Tk 100", "Tk 3555", "Dhaka Fashion House", "Karim Uddin"),
            listOf(R.id.textView_prod_chargesShip, R.id.textView_ship_charges1, R.id.tv_order_total_su, R.id.tv_margin_earned_su,
                R.id.tv_final_customer_price_su, R.id.textview_supliear_text_2, R.id.tv_customer_name_2).map { a.text(it) })
        // The cart is cleared after the success screen shows, so the test waits for it.
        idleUntil("cart cleared") { cartSize() == 0 }
        assertEquals("Order Placed", order.OrderStatus)

        a.click(R.id.process_order_admargin_2)
        a.await(R.id.homeNavHostFragment)
        // The success page's button returns home with the pager on page index 2, the orders page.
        idleUntil("the orders page") { a.view<ViewPager2>(R.id.viewpager2).currentItem == 2 }
    }

    @Test
    fun onlineOrderIsConfirmedOnlyWhenPaid() {
        Backend.server
        // The activity is built here directly, without startApp, so the controller c is at hand to
        // pause and resume it below. Backend.server is read first.
        val c: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
        val a = c.get()
        shadowOf(Looper.getMainLooper()).idle()
        a.logIn()
        fillCart(saree)
        a.openCart(1)
        a.toAddresses(online = true, price = "1000")
        a.addCustomer("Selina Akter", "Chattogram")
        a.toSummary()
        // Chattogram has no charge of its own: the OTHERS charge, Tk 130.
        assertEquals(listOf("Tk 130", "Tk 1070", "Online Payment"),
            listOf(R.id.textView_ship_charges, R.id.tv_final_customer_price, R.id.textview_payment_type).map { a.text(it) })

        // The gateway stand-in answers unpaid: the order waits for its payment.
        a.click(R.id.place_order)
        // The progress bar hides once the gateway's answer has been handled.
        idleUntil("the gateway's answer") { a.view<View>(R.id.progress_bar_cart1).visibility == View.GONE }
        assertTrue(a.isAt(R.id.orderSummaryFragment))
        // An unpaid online order is still created, and its status is Awaiting Payment.
        assertEquals("Awaiting Payment", a.myOrders().single().OrderStatus)

        // Paid: the gateway's screen covers the app, answers, and the summary resumes.
        IntegrateSSLCommerz.paymentAnswer = { listener, request ->
            c.pause()
            listener.transactionSuccess(SSLCTransactionInfoModel().apply {
                // The success reply carries the request's own transaction id and amount, which the
                // app checks against.
                tranId = request.transactionId
                amount = request.totalAmount.toString()
                cardBrand = "VISA"
            })
            c.resume()
        }
        a.click(R.id.place_order)
        a.await(R.id.fragmentOrderSuccess)
        val orders = a.myOrders()
        // Newest first: the paid order is confirmed, and the earlier unpaid order is still
        // waiting.
        assertEquals(listOf("Payment Confirmed", "Awaiting Payment"), orders.map { it.OrderStatus })
        assertEquals("Online Payment", a.text(R.id.textview_payment_type_2))
    }
}
