package bd.com.uddom

import android.view.View
import android.widget.Button
import android.widget.EditText
import bd.com.uddom.ui.auth.LoginInputFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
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
        activity.logIn()
        assertEquals(R.id.homeNavHostFragment, activity.navHost.navController.currentDestination!!.id)
    }
}
