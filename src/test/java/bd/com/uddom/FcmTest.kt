/*
 * Hands Firebase data messages to FcmService, reads the one notification it posts from
 * Robolectric's NotificationManager shadow, and taps it by starting MainActivity with the intent
 * its PendingIntent saved. push cancels earlier notifications so single() sees only the new one;
 * tap checks the target and idles once; homePage reads the page of home's ViewPager2. Types 1, 2
 * and 5 open home pages 0, 2 and 1. Types 3 and 4 open order details and order tracking, but page
 * 2 once the user is logged out.
 */
package bd.com.uddom

import android.app.Notification
import android.app.NotificationManager
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import bd.com.uddom.AccountPages.text
import bd.com.uddom.AccountPages.v
import bd.com.uddom.fcm.FcmService
import bd.com.uddom.ui.FragmentOrderHistoryDetails
import bd.com.uddom.ui.HomeNavHostFragment
import bd.com.uddom.ui.MainActivity
import bd.com.uddom.ui.SingleOrderTrackFragment
import bd.com.uddom.utility.SessionManager
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FcmTest {
    /**
     * The application's NotificationManager, whose shadow records what the service posts.
     */
    private val manager get() = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)!!

    /** A data message as Firebase hands it to the service; gives the notification it posts. */
    private fun push(vararg data: Pair<String, String>): Notification {
        manager.cancelAll()
        // setupService builds the service through its lifecycle. The RemoteMessage carries the
        // pairs as its data bundle.
        Robolectric.setupService(FcmService::class.java).onMessageReceived(RemoteMessage(bundleOf(*data)))
        return shadowOf(manager).allNotifications.single()
    }

    /** Taps the notification: its intent starts MainActivity. */
    private fun tap(n: Notification): MainActivity {
        // The latest intent the shadowed PendingIntent saved; it must target MainActivity.
        val intent = shadowOf(n.contentIntent).savedIntents.last()
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // idleUntil { true } idles the main looper once before the activity is returned.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idleUntil { true } }
    }

    private fun MainActivity.homePage(): Int {
        assertEquals(HomeNavHostFragment::class.java, shown.javaClass)
        return shown.v<ViewPager2>(R.id.viewpager2).currentItem
    }

    /**
     * Both images point at the test server, so the service can load a picture for the
     * notification.
     */
    private fun orderMessage(type: String, order: Int) = push("type" to type, "orderID" to "$order", "orderDate" to "17 Dec 2026",
        "paymentMethod" to "Cash on Delivery", "totalProductCount" to "1", "deliveryAddress" to "House 5, Road 2, Dhaka",
        "productName" to "Tangail Cotton Saree", "productImage" to Backend.server.baseUrl + "images/p.png",
        "productDes" to "Size: Free Size Quantity: 1", "price" to "Tk 855", "status" to "Order Placed",
        "imageUrl" to Backend.server.baseUrl + "images/p.png")

    @Test
    fun eachTypeOfMessageOpensItsScreen() {
        val activity = startApp()
        activity.logIn()
        val order = AccountPages.placeOrder(activity)
        val home = push("type" to "1")
        assertEquals("Uddom notification", home.extras.getString(Notification.EXTRA_TITLE))
        // A message without imageUrl posts no big picture.
        assertNull(home.extras.get(Notification.EXTRA_PICTURE))
        assertEquals(0, tap(home).homePage())
        assertEquals(2, tap(push("type" to "2")).homePage())
        assertEquals(1, tap(push("type" to "5")).homePage())

        val details = orderMessage("3", order)
        assertNotNull(details.extras.get(Notification.EXTRA_PICTURE))
        val shown = tap(details).shown
        assertEquals(FragmentOrderHistoryDetails::class.java, shown.javaClass)
        assertEquals("OrderID $order", shown.text(R.id.textView32))
        // The charges arrive later from the server, so the test waits for them rather than reading
        // them at once.
        idleUntil("the order's charges") { shown.text(R.id.textView_prod_charges) == "855" }

        val track = tap(orderMessage("4", order)).shown
        assertEquals(SingleOrderTrackFragment::class.java, track.javaClass)
        assertEquals("Tangail Cotton Saree", track.text(R.id.textView48))
        // The tracking screen fills its four order stages only after a reply.
        idleUntil("the order's stages") { track.v<RecyclerView>(R.id.steps).adapter?.itemCount == 4 }
    }

    @Test
    fun orderMessagesOpenTheOrdersPageWhenLoggedOut() {
        val activity = startApp()
        activity.logIn()
        val order = AccountPages.placeOrder(activity)
        settle()
        // Logging out through SessionManager makes both order types fall back to home's page 2.
        SessionManager(activity).logOutUser()
        assertEquals(2, tap(orderMessage("3", order)).homePage())
        assertEquals(2, tap(orderMessage("4", order)).homePage())
    }

    @Test
    fun anImageThatCannotBeLoadedStillNotifies() {
        startApp().logIn()
        // The server has no such image, so loading fails; the notification is still posted,
        // without a picture.
        val n = push("type" to "1", "imageUrl" to Backend.server.baseUrl + "missing.png")
        assertEquals("Uddom notification", n.extras.getString(Notification.EXTRA_TITLE))
        assertNull(n.extras.get(Notification.EXTRA_PICTURE))
    }
}
