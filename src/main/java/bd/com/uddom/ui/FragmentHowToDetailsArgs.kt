/*
 * Converts the single required string argument "data" between a Bundle and a typed object;
 * fromBundle throws IllegalArgumentException when the key is absent or holds null.
 */
package bd.com.uddom.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class FragmentHowToDetailsArgs(
  val `data`: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("data", this.`data`)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FragmentHowToDetailsArgs {
      // Setting the class loader lets the bundle unparcel its contents with this app's classes
      // before any value is read.
      bundle.setClassLoader(FragmentHowToDetailsArgs::class.java.classLoader)
      val __data : String?
      if (bundle.containsKey("data")) {
        __data = bundle.getString("data")
        if (__data == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      return FragmentHowToDetailsArgs(__data)
    }
  }
}
