/*
 * Exercises sign-in, sign-up, OTP verification and password reset end to end against
 * Backend.server. It checks toasts, the current nav destination, the user stored by SessionManager
 * and the server's own records. Accounts are made either directly on the server with account() or
 * through the sign-up screen. Logins come from Backend.newNumber() or nanoTime, so they don't
 * match earlier accounts. After each click that sends a request, the tests call settle() before
 * asserting. The leaving tests hold a request back with slowServer and go back before its reply;
 * they then check that navigation still works and that work already done on the server is kept.
 */
package bd.com.uddom

import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import bd.com.uddom.AccountPages.logOut
import bd.com.uddom.AccountPages.page
import bd.com.uddom.AccountPages.v
import bd.com.uddom.ui.AccountFragment
import bd.com.uddom.ui.MainActivity
import bd.com.uddom.utility.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import shopserver.Req

/** User id and password sign-in, sign-up, account verification by OTP, password reset. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * Null when no toast was shown, so an assertEquals against a message fails instead of throwing
     * here.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * Id of the current nav destination; the !! throws if the controller has none.
     */
    private val MainActivity.at get() = navHost.navController.currentDestination!!.id

    /** Logged in, then logged out on the account page, whose login button opens LoginFragment. */
    private fun MainActivity.openLoginFromAccountPage() {
        // Logging in and then out puts the account page in its logged-out state, where button2
        // leads to login.
        logIn()
        logOut()
        page<AccountFragment>().v<View>(R.id.button2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.loginFragment, at)
    }

    /** Sign-up reached by the login action that keeps the session (routeTrack "Login"). */
    private fun MainActivity.openSignUpKeepingTheSession() {
        navHost.navController.navigate(R.id.action_homeNavHostFragment_to_loginFragment, bundleOf("routeTrack" to "Login"))
        shadowOf(Looper.getMainLooper()).idle()
        click(R.id.tvSignUp)
    }

    /**
     * Created on the server rather than through the app, so the test starts with an account the
     * app has not stored.
     */
    private fun account(login: String, password: String, name: String) =
        Backend.server.accounts.signUp(Req(mapOf("MobileNoOrEmailID" to login, "Password" to password, "Name" to name), null, ""))

    @Test
    fun signInWithUserIdAndPassword() {
        val activity = startApp()
        val login = Backend.newNumber()
        account(login, "secret1", "Rahim")
        activity.openLoginFromAccountPage()
        // Both fields are empty, so the app refuses with a toast.
        activity.click(R.id.btnLogin)
        assertEquals("please give userID and password", toast())

        activity.type(R.id.etUserId, login)
        activity.type(R.id.etPassword, "secret2")
        // Right user id, wrong password.
        activity.click(R.id.btnLogin)
        settle()
        assertEquals("Wrong user ID or password", toast())
        assertEquals(R.id.loginFragment, activity.at)

        activity.type(R.id.etPassword, "secret1")
        activity.click(R.id.btnLogin)
        settle()
        assertEquals("Welcome back, Rahim", toast())
        assertEquals(R.id.homeNavHostFragment, activity.at)
        // The session is read back through a new SessionManager, which checks what was stored
        // rather than what a screen shows.
        val user = SessionManager(activity).userDetails
        assertEquals(listOf("Rahim", login, Backend.server.accounts.byLogin(login)!!.id.toString()),
            listOf(user["user_name"], user["user_number"], user["user_id"]))
        // No request recorded by the stub contains "secret", which covers both passwords typed,
        // secret1 and secret2.
        assertTrue(Backend.server.requests.none { "secret" in it })
    }

    @Test
    fun signInOpenedWithoutRouteTrackGoesOnToTheOrderProcess() {
        val activity = startApp()
        val login = Backend.newNumber()
        account(login, "secret1", "")
        activity.logIn()
        // The cart opens sign-in by this action, with no routeTrack.
        activity.navHost.navController.navigate(R.id.action_homeNavHostFragment_to_loginFragment)
        shadowOf(Looper.getMainLooper()).idle()
        activity.type(R.id.etUserId, login)
        activity.type(R.id.etPassword, "secret1")
        val seen = mutableListOf<Int>()
        // The listener is called at once with the current destination, loginFragment, so seen[0]
        // is that and seen[1] is the first place sign-in leads to.
        activity.navHost.navController.addOnDestinationChangedListener { _, d, _ -> seen += d.id }
        activity.click(R.id.btnLogin)
        settle()
        // (with an empty cart the order process goes back at once)
        assertEquals(R.id.orderProcessFragment, seen[1])
    }

    @Test
    fun signUp() {
        val activity = startApp()
        activity.openLoginFromAccountPage()
        activity.click(R.id.tvSignUp)
        assertEquals(R.id.signUpFragment, activity.at)
        activity.type(R.id.etUserNameSignUp, "Karim")
        // Only the name is filled, so the check on login and password fails.
        activity.click(R.id.btnSignup)
        assertEquals("please give MobileNoOrEmailID and password", toast())

        // nanoTime makes an address that no earlier account uses.
        val login = "karim${System.nanoTime()}@example.com"
        activity.type(R.id.etMobileNumberOrMailSignUp, login)
        activity.type(R.id.etPasswordSignUp, "pass12")
        activity.click(R.id.btnSignup)
        settle()
        assertEquals("Account created for $login", toast())
        assertEquals(R.id.homeNavHostFragment, activity.at)
        val user = SessionManager(activity).userDetails
        // A new account is stored as Unverified.
        assertEquals(listOf("Karim", login, "Unverified"),
            listOf(user["user_name"], user["user_number"], user["user_verification_sts"]))
        // The password pass12 appears in no recorded request.
        assertTrue(Backend.server.requests.none { "pass12" in it })
    }

    @Test
    fun leavingSignInOrSignUpBeforeTheReplyKeepsTheAppRunning() {
        val activity = startApp()
        activity.openLoginFromAccountPage()
        activity.type(R.id.etUserId, Backend.newNumber())
        activity.type(R.id.etPassword, "secret1")
        // The sign-in request is held back until the user has left login; settle() then lets the
        // reply arrive with no login screen to receive it.
        slowServer("POST Admin/SignIn") { activity.click(R.id.btnLogin); activity.backBeforeReplies() }
        settle()

        activity.openSignUpKeepingTheSession()
        activity.type(R.id.etMobileNumberOrMailSignUp, Backend.newNumber())
        activity.type(R.id.etPasswordSignUp, "pass12")
        // The same for sign-up, reached from home with the session kept.
        slowServer("POST Admin/SignUp") { activity.click(R.id.btnSignup); activity.backBeforeReplies() }
        settle()
        // Back on login, tvSignUp opens sign-up again for a third try, this time with slowServer
        // given no route.
        activity.click(R.id.tvSignUp)
        activity.type(R.id.etMobileNumberOrMailSignUp, Backend.newNumber())
        activity.type(R.id.etPasswordSignUp, "pass12")
        slowServer { activity.click(R.id.btnSignup); activity.backBeforeReplies() }
        settle()
        // Going back from sign-up lands on login.
        assertEquals(R.id.loginFragment, activity.at)
    }

    @Test
    fun verifyTheAccountByOtp() {
        val activity = startApp()
        // The number logged in with is the one the OTP messages are checked against.
        val number = activity.logIn()
        // No screen of the app opens the verification screen; the way in is sign-up's action. Sign-up
        // is reached by the account page's login action, keeping the session of the login above.
        activity.openSignUpKeepingTheSession()
        // Messages already in the outbox, so that the OTP screen's own sends can be counted.
        val sent = Backend.server.outbox.size
        // Entering the screen sends one OTP straight away.
        activity.navHost.navController.navigate(R.id.action_signUpFragment_to_otpVerificationFragment)
        settle()
        assertEquals("OTP sent to $number", toast())
        assertEquals(sent + 1, Backend.server.outbox.size)
        val first = Backend.server.lastOtpTo(number)!!

        // Resend adds a second message.
        activity.click(R.id.btnResendOtp)
        settle()
        assertEquals(sent + 2, Backend.server.outbox.size)
        // After a newer code has been sent, the first code must not verify the account.
        activity.type(R.id.etOTP, first)
        activity.click(R.id.btnSendOTP)
        settle()
        val session = SessionManager(activity)
        assertNotEquals("Verified", session.userDetails["user_verification_sts"])

        activity.type(R.id.etOTP, Backend.server.lastOtpTo(number)!!)
        activity.click(R.id.btnSendOTP)
        settle()
        assertEquals("Your account is verified", toast())
        assertEquals("Verified", session.userDetails["user_verification_sts"])
    }

    @Test
    fun resetThePassword() {
        val activity = startApp()
        val login = Backend.newNumber()
        account(login, "old-pass", "Rahim")
        activity.openLoginFromAccountPage()
        activity.click(R.id.tvProblemsLoggingIn)
        activity.type(R.id.etPass, login)
        activity.click(R.id.btn_continue)
        assertEquals(R.id.resetPasswordSecondFragment, activity.at)
        settle()
        val otp = Backend.server.lastOtpTo(login)!!

        // A six-digit code that is sure to differ from the real one.
        activity.type(R.id.etOTP_2, if (otp == "000000") "111111" else "000000")
        activity.click(R.id.btnSendOTP_2)
        settle()
        assertEquals("Wrong or expired OTP", toast())
        // The button keeps its first text while the OTP is unverified.
        assertNotEquals("Update Password", activity.view<Button>(R.id.btnSendOTP_2).text.toString())

        activity.type(R.id.etOTP_2, otp)
        activity.click(R.id.btnSendOTP_2)
        settle()
        // The same field and button now take the new password.
        assertEquals("Update Password", activity.view<Button>(R.id.btnSendOTP_2).text.toString())
        // Once the OTP's time is over the server refuses the update, and the user is told so.
        val account = Backend.server.accounts.byLogin(login)!!
        val until = account.resetUntil
        // 0 puts the reset window in the past, so the server refuses the change; the value is
        // restored for the next try.
        account.resetUntil = 0
        activity.type(R.id.etOTP_2, "new-pass")
        activity.click(R.id.btnSendOTP_2)
        settle()
        assertEquals("Verify the OTP sent to $login first", toast())
        account.resetUntil = until
        activity.type(R.id.etOTP_2, "new-pass")
        activity.click(R.id.btnSendOTP_2)
        settle()
        // The success dialog's positive button leads back to resetPasswordFragment.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.resetPasswordFragment, activity.at)
        assertEquals("new-pass", Backend.server.accounts.byLogin(login)!!.password)
        // new-pass appears in no recorded request.
        assertTrue(Backend.server.requests.none { "new-pass" in it })
    }

    @Test
    fun leavingTheOtpOrResetScreensBeforeTheReplyKeepsTheAppRunning() {
        val activity = startApp()
        val number = activity.logIn()
        activity.openSignUpKeepingTheSession()
        // Entering the OTP screen sends a code at once; the user goes back before that reply
        // arrives.
        slowServer {
            activity.navHost.navController.navigate(R.id.action_signUpFragment_to_otpVerificationFragment)
            shadowOf(Looper.getMainLooper()).idle()
            activity.backBeforeReplies()
        }
        settle()
        // Entering again sends a fresh OTP, which is typed below.
        activity.navHost.navController.navigate(R.id.action_signUpFragment_to_otpVerificationFragment)
        settle()
        activity.type(R.id.etOTP, Backend.server.lastOtpTo(number)!!)
        slowServer { activity.click(R.id.btnSendOTP); activity.backBeforeReplies() }
        settle()
        // The verification still counts though its screen is gone.
        assertEquals("Verified", SessionManager(activity).userDetails["user_verification_sts"])

        val login = Backend.newNumber()
        account(login, "old-pass", "Rahim")
        // Back from sign-up to login, where tvProblemsLoggingIn starts the reset.
        activity.back()
        activity.click(R.id.tvProblemsLoggingIn)
        activity.type(R.id.etPass, login)
        activity.click(R.id.btn_continue)
        settle()
        activity.type(R.id.etOTP_2, Backend.server.lastOtpTo(login)!!)
        // The OTP check is left before its reply arrives.
        slowServer("GET Admin/VerifyUsingOTP") { activity.click(R.id.btnSendOTP_2); activity.backBeforeReplies() }
        settle()
        // Pressing continue again sends a new code, which the next lines verify.
        activity.click(R.id.btn_continue)
        settle()
        activity.type(R.id.etOTP_2, Backend.server.lastOtpTo(login)!!)
        activity.click(R.id.btnSendOTP_2)
        settle()
        activity.type(R.id.etOTP_2, "new-pass")
        // The password change is sent and left before its reply; the last back lands on
        // resetPasswordFragment.
        slowServer("POST Admin/ChangePassword") { activity.click(R.id.btnSendOTP_2); activity.backBeforeReplies() }
        settle()
        assertEquals(R.id.resetPasswordFragment, activity.at)
    }
}
