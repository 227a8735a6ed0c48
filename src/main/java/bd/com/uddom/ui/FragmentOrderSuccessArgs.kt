/*
 * Carries the single required string argument "data" for the order success destination and
 * converts it to and from a Bundle. fromBundle throws IllegalArgumentException when the key is
 * absent or holds null.
 */
package bd.com.uddom.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class FragmentOrderSuccessArgs(
  val `data`: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("data", this.data)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FragmentOrderSuccessArgs {
      // The class loader is set so that unparcelling the bundle resolves classes through this
      // class's loader.
      bundle.setClassLoader(FragmentOrderSuccessArgs::class.java.classLoader)
      val __data : String?
      if (bundle.containsKey("data")) {
        __data = bundle.getString("data")
        if (__data == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      return FragmentOrderSuccessArgs(__data)
    }
  }
}
