/*
 * Holds one required String navigation argument, data, and converts it to and from a Bundle under
 * the key "data".
 */
package bd.com.uddom.ui

import android.os.Bundle

import androidx.navigation.NavArgs

public data class ResetPasswordSecondFragmentArgs(
        val `data`: String
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("data", this.data)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ResetPasswordSecondFragmentArgs {
            bundle.setClassLoader(ResetPasswordSecondFragmentArgs::class.java.classLoader)
            val __data : String?
            if (bundle.containsKey("data")) {
                __data = bundle.getString("data")
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return ResetPasswordSecondFragmentArgs(__data)
        }
    }
}
