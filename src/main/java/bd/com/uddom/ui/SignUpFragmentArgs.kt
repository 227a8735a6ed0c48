/*
 * Carries one required string, "data", into and out of a navigation Bundle: toBundle writes it
 * under that key and fromBundle reads it back.
 */
package bd.com.uddom.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Safe args to pass values from [SignUpFragment] to another destinations
 */
data class SignUpFragmentArgs(
    val data: String
) : NavArgs {

    /**
     * @return a Bundle with the arguments
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("data", this@SignUpFragmentArgs.data)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpFragmentArgs {
            bundle.classLoader = SignUpFragmentArgs::class.java.classLoader
            // fromBundle throws IllegalArgumentException both when the key is absent and when it
            // maps to null, so a returned instance always holds non-null text.
            val __data : String?
            if (bundle.containsKey("data")) {
                __data = bundle.getString("data")
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return SignUpFragmentArgs(__data)
        }
    }
}
