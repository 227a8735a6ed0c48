/*
 * Holds the single required "data" string navigation argument and converts it to and from a Bundle
 * under the key "data".
 */
package bd.com.uddom.ui

import android.os.Bundle

import androidx.navigation.NavArgs

data class HomeNavHostFragmentArgs(
    val data: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("data", this.data)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeNavHostFragmentArgs {
            bundle.classLoader = HomeNavHostFragmentArgs::class.java.classLoader
            val __data : String?
            if (bundle.containsKey("data")) {
                __data = bundle.getString("data")
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return HomeNavHostFragmentArgs(__data)
        }
    }
}
