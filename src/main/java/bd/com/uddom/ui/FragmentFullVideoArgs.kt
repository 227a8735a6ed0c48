/*
 * Carries the two arguments for the full-video screen, a string "data" and an int "rs", between a
 * Bundle and a typed object; toBundle and fromBundle use the same keys, so a round trip returns an
 * equal instance.
 */
package bd.com.uddom.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class FragmentFullVideoArgs(
  val `data`: String,

  val rs: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("data", this.`data`)
    result.putInt("rs", this.rs)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FragmentFullVideoArgs {
      bundle.setClassLoader(FragmentFullVideoArgs::class.java.classLoader)
      val __data : String?
      if (bundle.containsKey("data")) {
        __data = bundle.getString("data")
        if (__data == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      val __rs : Int
      // Both keys are required: fromBundle throws IllegalArgumentException when either is absent
      // or when data holds null.
      if (bundle.containsKey("rs")) {
        __rs = bundle.getInt("rs")
      } else {
        throw IllegalArgumentException("Required argument \"rs\" is missing and does not have an android:defaultValue")
      }
      return FragmentFullVideoArgs(__data, __rs)
    }
  }
}
