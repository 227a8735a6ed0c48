/*
 * Helpers in AccountPages and tests of the orders page, order details and order tracking. Setup
 * talks to the server with OkHttp. call sends a GET, or a JSON POST when given a body. signUp
 * registers a number with a form post. placeOrder creates a customer and then an order for the
 * logged-in reseller, using the user id and token that SessionManager holds. placeOrder therefore
 * needs a login first. The tests open the orders tab from the bottom navigation, wait until the
 * list's adapter counts the expected rows, and then read the text of rows and detail fields.
 */
package bd.com.uddom

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.AccountPages.bottomNav
import bd.com.uddom.AccountPages.logInWithPassword
import bd.com.uddom.AccountPages.logOut
import bd.com.uddom.AccountPages.page
import bd.com.uddom.AccountPages.text
import bd.com.uddom.AccountPages.v
import bd.com.uddom.ui.AccountFragment
import bd.com.uddom.ui.FragmentOrderHistoryDetails
import bd.com.uddom.ui.LoginFragment
import bd.com.uddom.ui.MainActivity
import bd.com.uddom.ui.NotificationFragment
import bd.com.uddom.ui.SingleOrderTrackFragment
import bd.com.uddom.utility.SessionManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Helpers of the orders, account and training tests; setup talks to the server replacement over plain HTTP. */
object AccountPages {
    /**
     * One client serves all setup requests. Each request runs synchronously through execute.
     */
    private val http = OkHttpClient()

    /**
     * The Authorization header is always sent, and it is empty by default. The reply body must
     * parse as a JSON object, or the JSONObject constructor throws.
     */
    fun call(path: String, auth: String = "", body: String? = null): JSONObject {
        val b = Request.Builder().url(Backend.server.baseUrl + "Shop.API/API/" + path).header("Authorization", auth)
        // Without a body the builder stays a GET. With a body it becomes a POST of JSON.
        if (body != null) b.post(body.toRequestBody("application/json".toMediaType()))
        // use closes the response once its body has been read. body!! throws if the response has
        // no body.
        return http.newCall(b.build()).execute().use { JSONObject(it.body!!.string()) }
    }

    /** Gives [number] the name "Rahima Akter" and the password "secret1" (Admin/SignUp). */
    fun signUp(number: String) = http.newCall(Request.Builder().url(Backend.server.baseUrl + "Shop.API/API/Admin/SignUp")
        .post(FormBody.Builder().add("MobileNoOrEmailID", number).add("Password", "secret1").add("Name", "Rahima Akter").build())
        .build()).execute().use { JSONObject(it.body!!.string()) }

    /** Places a cash-on-delivery order of [qty] x product 10011 (Tk 855) for a new Dhaka customer (shipping Tk 60). */
    fun placeOrder(activity: MainActivity, qty: Int = 1, margin: Int = 100): Int {
        // The charges are worked out here, not read from the server. For qty 2 and margin 100:
        // productCharges 855 × 2 = 1710, shipping 60, finalCustomerPrice 1710 + 60 + 100 = 1870.
        val s = SessionManager(activity)
        val id = s.getUserDetails()["user_id"]
        val auth = "Bearer " + s.getTokenFromSession()
        call("Customer/CreateANewCustomer", auth, """{"ResellerID":"$id","CustomerName":"Karim","CustomerMobileNo":"01811111111",
            "CustomerGender":"Male","CustomerDeliveryAddress":"House 5, Road 2","CustomerDistrictCode":"DHK"}""")
        // The new customer is taken as the last entry of the searched list, so this relies on the
        // list ending with the customer just created.
        val customers = call("Customer/GetSearchedCustomerList?ResellerID=$id", auth).getJSONArray("Customers")
        val code = customers.getJSONObject(customers.length() - 1).getString("CustomerCode")
        val price = 855 * qty
        return call("Order/CreateANewOrder", auth, """{"resellerID":"$id","resellerMobileNo":"","customerCode":"$code",
            "productCharges":$price,"shippingCharges":60,"finalCustomerPrice":${price + 60 + margin},"resellerCommission":$margin,
            "paymentMethod":"Cash on Delivery","orderDetails":[{"productID":"10011","size":"Free Size","orderQuantity":"$qty"}]}""")
            .getInt("OrderID")
    }

    /** The page of home's ViewPager2 that shows now. */
    inline fun <reified T : Fragment> MainActivity.page(): T = supportFragmentManager.fragments.last { it is T && it.isResumed } as T

    fun MainActivity.bottomNav(itemId: Int) = click(itemId)

    /**
     * requireView throws if the fragment has no view yet.
     */
    fun <T : View> Fragment.v(id: Int): T = requireView().findViewById(id)

    fun Fragment.text(id: Int) = v<TextView>(id).text.toString()

    /**
     * Used on RecyclerView rows: looks the TextView up under the row's view.
     */
    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Account page -> Logout -> the dialog's Yes (or No). */
    fun MainActivity.logOut(confirm: Boolean = true) {
        bottomNav(R.id.bottomNavFragmentAccount)
        // page needs the AccountFragment to be resumed, so the tab is opened first.
        page<AccountFragment>().v<View>(R.id.logout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog)
            .getButton(if (confirm) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE).performClick()
        idleUntil { true }
    }

    /** The login screen that a logged-out page offers: number and password, LOGIN, back on home. */
    fun MainActivity.logInWithPassword(number: String) {
        // The logged-out page's login button must already have opened this screen.
        idleUntil("the login screen") { shown is LoginFragment }
        type(R.id.etUserId, number)
        type(R.id.etPassword, "secret1")
        click(R.id.btnLogin)
        idleUntil("home") { navHost.navController.currentDestination?.id == R.id.homeNavHostFragment }
        // Runs a further 200 ms of main-looper time after reaching home, so work posted with a
        // delay on the home screen has run before the caller reads the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }
}

@RunWith(RobolectricTestRunner::class)
class MyOrdersTest {
    /**
     * The orders list belongs to NotificationFragment. Its tab is opened first so that page()
     * finds that fragment resumed.
     */
    private fun ordersPage(activity: MainActivity): RecyclerView {
        activity.bottomNav(R.id.bottomNavFragmentNotification)
        return activity.page<NotificationFragment>().v(R.id.rv_orderlist_details)
    }

    private fun openOrder(activity: MainActivity): Fragment {
        val list = ordersPage(activity)
        // Waits for exactly one row, so only tests that placed a single order use it.
        idleUntil("the order") { list.adapter!!.itemCount == 1 }
        list.row(0).performClick()
        idleUntil("the order's details") { activity.shown is FragmentOrderHistoryDetails }
        return activity.shown
    }

    @Test
    fun ordersPageListsThePlacedOrdersNewestFirst() {
        val activity = startApp()
        activity.logIn()
        val first = AccountPages.placeOrder(activity)
        val second = AccountPages.placeOrder(activity, qty = 2)
        val list = ordersPage(activity)
        idleUntil("the orders") { list.adapter!!.itemCount == 2 }
        val row = list.row(0)
        // Newest first: the second order (qty 2) is row 0 and the first order is row 1.
        assertEquals("ID $second", row.text(R.id.textView_id))
        assertEquals("Tangail Cotton Saree (Free Size) x 2", row.text(R.id.textView43))
        // Tk 1710 is 855 × 2, the product charge alone, without the Tk 60 shipping or the margin.
        assertEquals("Tk 1710 . House 5, Road 2, Dhaka", row.text(R.id.textView44))
        assertEquals("ID $first", list.row(1).text(R.id.textView_id))
        // textView47 carries the empty or logged-out message, which is hidden while orders are
        // listed.
        assertEquals(View.GONE, activity.page<NotificationFragment>().v<View>(R.id.textView47).visibility)
    }

    @Test
    fun orderDetailsShowTheChargesMarginAndProducts() {
        val activity = startApp()
        activity.logIn()
        val order = AccountPages.placeOrder(activity, qty = 2, margin = 100)
        val details = openOrder(activity)
        val products = details.v<RecyclerView>(R.id.rvaaa)
        idleUntil("the products") { products.adapter!!.itemCount == 1 }
        assertEquals("OrderID $order", details.text(R.id.textView32))
        assertEquals("Payment method: Cash on Delivery", details.text(R.id.textView42))
        assertEquals("2  Items", details.text(R.id.textView33))
        // 1710 for the products plus 60 shipping gives the order total 1770. Adding the margin of
        // 100 gives the customer price 1870.
        assertEquals(listOf("1710", "60", "1770", "100", "1870"), listOf(R.id.textView_prod_charges, R.id.textView_ship_charges,
            R.id.tv_order_total, R.id.tv_margin_earned, R.id.tv_final_customer_price).map { details.text(it) })
        assertEquals("Dhaka Fashion House", details.text(R.id.textview_supliear_text))
        assertEquals("House 5, Road 2, Dhaka", details.text(R.id.tv_custome_address))
        val product = products.row(0)
        assertEquals("Size: Free Size Quantity: 2", product.text(R.id.textView49))
        assertEquals("Tk 855", product.text(R.id.textView50))
        // Each product row also shows the order's status.
        assertEquals("Order Placed", product.text(R.id.textView51))
    }

    @Test
    fun trackingShowsTheProductAndTheOrderStages() {
        val activity = startApp()
        activity.logIn()
        val order = AccountPages.placeOrder(activity)
        val products = openOrder(activity).v<RecyclerView>(R.id.rvaaa)
        idleUntil("the products") { products.adapter!!.itemCount == 1 }
        products.row(0).findViewById<View>(R.id.track_order).performClick()
        idleUntil("the tracking") { activity.shown is SingleOrderTrackFragment }
        val track = activity.shown
        assertEquals("Tangail Cotton Saree", track.text(R.id.textView48))
        assertEquals("Size: Free Size Quantity: 1", track.text(R.id.textView49))
        val steps = track.v<RecyclerView>(R.id.steps)
        // Waits for the four stages. Row 3 is the last stage.
        idleUntil("the steps") { steps.adapter?.itemCount == 4 }
        assertEquals("Order Placed", steps.row(0).text(R.id.status_header))
        assertEquals("Order #$order placed for Karim (Cash on Delivery)", steps.row(0).text(R.id.trackStatus))
        assertEquals("Confirmed by Supplier", steps.row(1).text(R.id.status_header))
        assertEquals("Pending", steps.row(1).text(R.id.trackStatus))
        // The last stage's view button is hidden.
        assertEquals(View.GONE, steps.row(3).findViewById<View>(R.id.btnOrderView).visibility)
    }

    @Test
    fun loggedOutOrdersPageOffersLoginAndReloadsAfterIt() {
        val number = Backend.newNumber()
        // The number gets the password that logInWithPassword types later, after the logout.
        AccountPages.signUp(number)
        val activity = startApp()
        activity.logIn(number)
        val order = AccountPages.placeOrder(activity)
        activity.logOut()
        activity.bottomNav(R.id.bottomNavFragmentNotification)
        val orders = activity.page<NotificationFragment>()
        // Logged out, the orders page shows a login prompt in place of the list.
        assertEquals("Please login to uddom for orders history", orders.text(R.id.textView47))
        assertEquals(View.GONE, orders.v<View>(R.id.rv_orderlist_details).visibility)
        // button2 is the logged-out page's login button. It leads to the screen that
        // logInWithPassword waits for.
        orders.v<View>(R.id.button2).performClick()
        activity.logInWithPassword(number)
        val list = activity.page<NotificationFragment>().v<RecyclerView>(R.id.rv_orderlist_details)
        // After the login the page loads again on its own and lists the order placed before the
        // logout.
        idleUntil("the orders") { list.adapter!!.itemCount == 1 }
        assertEquals("ID $order", list.row(0).text(R.id.textView_id))
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, activity.page<NotificationFragment>().v<View>(R.id.button2).visibility)
    }

    @Test
    fun noOrdersSaysSoAndRefreshFindsNewOnes() {
        val activity = startApp()
        activity.logIn()
        val list = ordersPage(activity)
        val orders = activity.page<NotificationFragment>()
        // The refresh button appears with the empty answer, so waiting for it means the first load
        // has finished.
        idleUntil("the empty answer") { orders.v<View>(R.id.buttonRefresh).visibility == View.VISIBLE }
        assertEquals("No previous order is found", orders.text(R.id.textView47))
        val order = AccountPages.placeOrder(activity)
        // Refresh asks the server again and picks up the order placed after the page had loaded.
        orders.v<View>(R.id.buttonRefresh).performClick()
        idleUntil("the new order") { list.adapter!!.itemCount == 1 }
        assertEquals("ID $order", list.row(0).text(R.id.textView_id))
        assertEquals(View.GONE, orders.v<View>(R.id.textView47).visibility)
        assertEquals(View.GONE, orders.v<View>(R.id.buttonRefresh).visibility)
    }
}
