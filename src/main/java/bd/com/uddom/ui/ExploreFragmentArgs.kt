/*
 * Carries one required string argument, data, to and from a Bundle under the key "data" for
 * navigation between destinations.
 */
package bd.com.uddom.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class ExploreFragmentArgs(val data: String): NavArgs{
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("data", this.data)

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExploreFragmentArgs {
            // The class loader is set before reading, so the bundle's contents are unpacked with
            // this app's classes.
            bundle.classLoader = ExploreFragmentArgs::class.java.classLoader
            val __data : String?
            if (bundle.containsKey("data")) {
                __data = bundle.getString("data")
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return ExploreFragmentArgs(__data)
        }
    }
}
