/*
 * Carries the single required string argument "data" for the order-summary screen, converting it
 * to a Bundle under that key and back. Reading throws IllegalArgumentException when the key is
 * absent or holds null, since no default is declared.
 */
package bd.com.uddom.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class OrderSummaryFragmentArgs(
  val `data`: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("data", this.`data`)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OrderSummaryFragmentArgs {
      bundle.setClassLoader(OrderSummaryFragmentArgs::class.java.classLoader)
      val __data : String?
      if (bundle.containsKey("data")) {
        __data = bundle.getString("data")
        if (__data == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      return OrderSummaryFragmentArgs(__data)
    }
  }
}
