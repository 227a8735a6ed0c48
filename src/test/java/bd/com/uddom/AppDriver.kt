package bd.com.uddom

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import bd.com.uddom.apis.UddomApi
import bd.com.uddom.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/**
 * One shop server replacement per Robolectric sandbox: UddomApi builds its Retrofit services once,
 * so every test of the sandbox talks to the same server, each with its own mobile number.
 */
object Backend {
    val server: ShopServer by lazy { ShopServer.start().also { UddomApi.serverUrl = it.baseUrl } }
    private var numbers = 0

    fun newNumber() = "0171%07d".format(++numbers + (System.nanoTime() % 1000) * 1000)
}

/** Runs the main looper until [done] holds; Retrofit's callbacks and Room's LiveData arrive from other threads. */
fun idleUntil(what: String = "condition", timeoutMs: Long = 15000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(20)
    }
}

/** Idles until every call has been answered and its callback has run. */
fun settle() {
    idleUntil("the server's replies") { UddomApi.client.dispatcher.runningCallsCount() == 0 }
    shadowOf(Looper.getMainLooper()).idle()
}

fun startApp(): MainActivity {
    Backend.server
    settle()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

val MainActivity.navHost: NavHostFragment
    get() = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

/** The fragment the nav graph shows now. */
val MainActivity.shown: Fragment
    get() = navHost.childFragmentManager.primaryNavigationFragment!!

fun <T : View> MainActivity.view(id: Int): T = shown.requireView().findViewById(id)

fun MainActivity.type(id: Int, text: String) = view<EditText>(id).setText(text)

fun MainActivity.click(id: Int) {
    view<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Logging in as a user does it: the number, Next, the six OTP digits from the server's SMS, LOGIN. */
fun MainActivity.logIn(number: String = Backend.newNumber()): String {
    type(R.id.etUserId, number)
    click(R.id.btnLogin)
    idleUntil("the OTP boxes") { view<View>(R.id.otp_layout).visibility == View.VISIBLE }
    val otp = Backend.server.lastOtpTo(number)!!
    listOf(R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4, R.id.otp5, R.id.otp6)
        .forEachIndexed { i, id -> type(id, otp[i].toString()) }
    click(R.id.btnLogin)
    idleUntil("home") { navHost.navController.currentDestination?.id == R.id.homeNavHostFragment }
    return number
}

/**
 * The user leaves the screen with back once the server has answered the calls in flight, but
 * before their callbacks run on the main thread; [settle] then runs them.
 */
fun MainActivity.backBeforeReplies() {
    while (UddomApi.client.dispatcher.runningCallsCount() > 0) Thread.sleep(20)
    onBackPressed()
    navHost.childFragmentManager.executePendingTransactions()
}

/**
 * Runs [block] while the server answers each call 300 ms late and drops the [dropped] calls (e.g.
 * "GET Home/GetFilterCriteria") then, as a network failure.
 */
fun slowServer(vararg dropped: String, block: () -> Unit) {
    Backend.server.delayMs = 300
    Backend.server.dropped += dropped
    try { block() } finally { Backend.server.delayMs = 0; Backend.server.dropped.clear() }
}
