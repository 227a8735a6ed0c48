/*
 * Carries the login screen's single required string argument, "data", and converts it to and from
 * a Bundle under that key. fromBundle throws IllegalArgumentException when the key is missing or
 * maps to null, so a bundle made by toBundle always reads back.
 */
package bd.com.uddom.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginFragmentArgs(
    val data: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("data", this.data)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // Sets the bundle's class loader to this app's loader before reading values from it.
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            val __data : String
            if (bundle.containsKey("data")) {
                __data = bundle.getString("data") ?: throw java.lang.IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return LoginFragmentArgs(__data)
        }
    }
}
