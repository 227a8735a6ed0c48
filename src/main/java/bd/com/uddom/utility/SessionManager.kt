/*
 * Stores login state and user profile strings in one private SharedPreferences file and reads them
 * back. Each writer opens its own editor and calls apply(), which saves asynchronously. Readers
 * use the same preferences and fall back to an empty string, or false for the login flag, when a
 * key was never written. Logging out blanks the profile and clears the login flag but leaves the
 * stored OTP and token as they were.
 */
package bd.com.uddom.utility

import android.content.Context
import android.content.SharedPreferences

class SessionManager(context: Context) {

    private val pref: SharedPreferences

    /**
     * Only this app can read the file.
     */
    private var privateMode = Context.MODE_PRIVATE

    /**
     * False until createLoginSession has run, and false again after logOutUser.
     */
    fun isLoggedIn(): Boolean = pref.getBoolean(IS_LOGIN, false)

    val tokenFromSession: String?
        @JvmName("tokenFromSession") get() = pref.getString(USER_TOKEN, "")

    fun getTokenFromSession(): String? = tokenFromSession

    /**
     * Must stay below privateMode, since Kotlin runs initializers in textual order and the mode is
     * read here.
     */
    init {
        pref = context.getSharedPreferences(PREF_NAME, privateMode)
    }

    //Create login session
    fun createLoginSession(
        userName: String?, userNumber: String?, userID: String?,
        verificationStatus: String?, userPicLink: String?
    ) {

        val editor = pref.edit()
        // The flag and all five profile values go into one editor, so a single apply() stores them
        // together.
        editor.putBoolean(IS_LOGIN, true)

        editor.putString(KEY_USER_NAME, userName)
        editor.putString(KEY_USER_NUMBER, userNumber)
        editor.putString(KEY_USER_ID, userID)
        editor.putString(KEY_USER_VERIFICATION_STS, verificationStatus)
        editor.putString(KEY_USER_PIC_LINK, userPicLink)
        // commit changes
        editor.apply()
    }

    fun putOTPToSession(otp: String) {
        val editor = pref.edit()
        editor.putString(USER_OTP, otp)
        editor.apply()
    }

    fun getOTPFromSession(): String? {
        return pref.getString(USER_OTP, "")
    }

    fun putTokenToSession(token: String) {
        val editor = pref.edit()
        editor.putString(USER_TOKEN, token)
        editor.apply()
    }

    fun logOutUser() {
        val editor = pref.edit()
        // Keys are overwritten with empty strings rather than removed, so readers get the same
        // empty values they would get before any login.
        editor.putBoolean(IS_LOGIN, false)
        editor.putString(KEY_USER_NAME, "")
        editor.putString(KEY_USER_NUMBER, "")
        editor.putString(KEY_USER_ID, "")

        editor.putString(KEY_USER_VERIFICATION_STS, "")

        editor.putString(KEY_USER_PIC_LINK, "")
        editor.apply()
    }

    fun verifyUSer() {
        val editor = pref.edit()

        editor.putString(KEY_USER_VERIFICATION_STS, "Verified")

        editor.apply()
    }

    val userDetails: HashMap<String, String?>
        /**
         * Builds a fresh map on each access, keyed by the public KEY_ constants, with empty
         * strings for keys never written.
         */
        @JvmName("userDetails") get() {
            val user = HashMap<String, String?>()
            user[KEY_USER_NAME] = pref.getString(KEY_USER_NAME, "")
            user[KEY_USER_NUMBER] = pref.getString(KEY_USER_NUMBER, "")
            user[KEY_USER_ID] = pref.getString(KEY_USER_ID, "")

            user[KEY_USER_VERIFICATION_STS] = pref.getString(KEY_USER_VERIFICATION_STS, "")

            user[KEY_USER_PIC_LINK] = pref.getString(KEY_USER_PIC_LINK, "")
            return user
        }

    fun getUserDetails(): HashMap<String, String?> = userDetails

    companion object {

        private const val PREF_NAME = "UddomShPreference"

        private const val IS_LOGIN = "IsLoggedIn"

        const val KEY_USER_NAME = "user_name"
        const val KEY_USER_NUMBER = "user_number"
        const val KEY_USER_ID = "user_id"

        const val KEY_USER_VERIFICATION_STS = "user_verification_sts"
        const val KEY_USER_PIC_LINK = "user_pic_link"
        const val USER_OTP = "USER_OTP"
        const val USER_TOKEN = "USER_TOKEN"
    }
}
