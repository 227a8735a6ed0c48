/*
 * Robolectric tests of the phone-number login. Each test starts the app, drives the number step
 * and then the six OTP boxes, and checks the shown fragment, the navigation destination, the
 * session store and any toast. The next helper types the number, clicks, and waits for the OTP
 * layout, so every test that touches the boxes calls it first. typedOtp reads the boxes back in
 * list order. Expected codes and SMS texts come from Backend.server through lastOtpTo and
 * lastSmsTo.
 */
package bd.com.uddom

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import bd.com.uddom.ui.MainActivity
import bd.com.uddom.ui.auth.LoginInputFragment
import bd.com.uddom.utility.SessionManager
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * The order matters: index i is the i-th OTP digit. typedOtp joins the boxes in this order,
     * and the focus and wrong-OTP tests address the boxes by position.
     */
    private val boxes = listOf(R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4, R.id.otp5, R.id.otp6)

    private fun MainActivity.next(number: String) {
        type(R.id.etUserId, number)
        click(R.id.btnLogin)
        // Waits instead of asserting at once, because the OTP layout turns visible only after the
        // click's work has run.
        idleUntil("the OTP boxes") { view<View>(R.id.otp_layout).visibility == View.VISIBLE }
    }

    /**
     * Empty boxes add nothing, so the length equals the number of filled boxes. The SMS test
     * relies on this when it waits for a length of 6.
     */
    private fun MainActivity.typedOtp() = boxes.joinToString("") { view<EditText>(it).text.toString() }

    @Test
    fun startShowsTheLoginScreen() {
        val activity = startApp()
        assertTrue(activity.shown is LoginInputFragment)
        assertEquals(View.VISIBLE, activity.view<EditText>(R.id.etUserId).visibility)
        assertEquals("Next", activity.view<Button>(R.id.btnLogin).text.toString())
    }

    @Test
    fun logInWithNumberAndOtp() {
        val activity = startApp()
        val number = activity.logIn()
        assertEquals(R.id.homeNavHostFragment, activity.navHost.navController.currentDestination!!.id)
        val session = SessionManager(activity)
        assertEquals(number, session.userDetails["user_number"])
        // The token and the OTP must both be non-null, or the !! throws, and both must be
        // non-empty after a successful login.
        assertTrue(session.getTokenFromSession()!!.isNotEmpty() && session.getOTPFromSession()!!.isNotEmpty())
    }

    @Test
    fun focusMovesOnAsDigitsAreTypedAndBackAsTheyAreCleared() {
        val activity = startApp()
        activity.next(Backend.newNumber())
        assertTrue(activity.view<EditText>(R.id.otp1).isFocused)
        // Typing into box i must move focus to box i + 1. The sixth box (i = 5) has no box after
        // it, so it is not checked.
        boxes.forEachIndexed { i, id ->
            activity.type(id, "$i")
            if (i < 5) assertTrue("box ${i + 2}", activity.view<EditText>(boxes[i + 1]).isFocused)
        }
        // Clearing a box moves focus back one box. Clearing box 6 focuses box 5, and clearing box
        // 5 focuses box 4.
        activity.type(R.id.otp6, "")
        assertTrue(activity.view<EditText>(R.id.otp5).isFocused)
        activity.type(R.id.otp5, "")
        assertTrue(activity.view<EditText>(R.id.otp4).isFocused)
    }

    @Test
    fun theRetrievedSmsFillsTheBoxesAndLogsIn() {
        val activity = startApp()
        val number = Backend.newNumber()
        activity.next(number)
        // Sends the SMS Retriever broadcast with a SUCCESS status and the message the server sent
        // to this number. The app must pull the code out of that message and fill the boxes.
        activity.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, Backend.server.lastSmsTo(number)))
        idleUntil("the boxes filled") { activity.typedOtp().length == 6 }
        assertEquals(Backend.server.lastOtpTo(number), activity.typedOtp())
        activity.click(R.id.btnLogin)
        idleUntil("home") { activity.navHost.navController.currentDestination?.id == R.id.homeNavHostFragment }
    }

    @Test
    fun theHintPickerFillsTheNumberWithoutPlus88() {
        val activity = startApp()
        // The hint request the activity sent at start. Its request code is reused so the picked
        // credential comes back as that request's result.
        val request = shadowOf(activity).lastIntentSenderRequest
        val credential = Credential.Builder("+8801712345678").build()
        shadowOf(activity).callOnActivityResult(request.requestCode, Activity.RESULT_OK,
            Intent().putExtra(Credential.EXTRA_KEY, credential))
        // The +88 prefix is dropped: +8801712345678 becomes 01712345678.
        assertEquals("01712345678", activity.view<EditText>(R.id.etUserId).text.toString())
    }

    @Test
    fun aWrongOtpIsRefused() {
        val activity = startApp()
        val number = Backend.newNumber()
        activity.next(number)
        // Adds one to the real code, wraps at one million and pads to six digits. The result
        // therefore always differs from the real code yet still fills all six boxes: 999999
        // becomes 000000, and 004211 becomes 004212.
        val wrong = ((Backend.server.lastOtpTo(number)!!.toInt() + 1) % 1_000_000).toString().padStart(6, '0')
        boxes.forEachIndexed { i, id -> activity.type(id, wrong[i].toString()) }
        activity.click(R.id.btnLogin)
        idleUntil("the toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("OTP verification failed", ShadowToast.getTextOfLatestToast())
        // A refused code keeps the user on the login destination.
        assertEquals(R.id.loginInputFragment, activity.navHost.navController.currentDestination!!.id)
    }

    /** The user leaves the app once the server has answered, before the answer's callback runs. */
    private fun MainActivity.leaveBeforeReplies() {
        backBeforeReplies()
        // After going back, the nav host is removed at once, so the reply's callback finds the
        // screen gone.
        supportFragmentManager.beginTransaction().remove(navHost).commitNow()
    }

    @Test
    fun leavingTheAppBeforeTheServerAnswersKeepsItRunning() {
        val number = Backend.newNumber()
        val first = startApp()
        first.type(R.id.etUserId, number)
        // The login click and the leaving both run inside slowServer. settle then lets the pending
        // reply land, and the test passes only if that causes no crash.
        slowServer { first.click(R.id.btnLogin); first.leaveBeforeReplies() }
        settle()

        val activity = startApp()
        activity.next(number)
        val otp = Backend.server.lastOtpTo(number)!!
        boxes.forEachIndexed { i, id -> activity.type(id, otp[i].toString()) }
        // The same check for the OTP step: a fresh activity enters the server's code, and its
        // verify reply lands after the user has left.
        slowServer { activity.click(R.id.btnLogin); activity.leaveBeforeReplies() }
        settle()
    }
}
