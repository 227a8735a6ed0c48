/*
 * Holds one required string navigation argument under the key data. toBundle writes it, and
 * fromBundle reads it back. fromBundle throws IllegalArgumentException when the key is missing or
 * holds null.
 */
package bd.com.uddom.ui

import android.os.Bundle

import androidx.navigation.NavArgs

data class FragmentOrderHistoryDetailsArgs(
    val data: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("data", this.data)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FragmentOrderHistoryDetailsArgs {
            bundle.setClassLoader(FragmentOrderHistoryDetailsArgs::class.java.classLoader)
            val __data : String?
            if (bundle.containsKey("data")) {
                __data = bundle.getString("data")
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return FragmentOrderHistoryDetailsArgs(__data)
        }
    }
}
