/*
 * Holds the single required string argument of the product details screen and converts it to and
 * from a Bundle under the key "data". fromBundle rejects both a missing key and a null value with
 * IllegalArgumentException, so every instance it builds has a non-null string.
 */
package bd.com.uddom.ui

import android.os.Bundle
import androidx.navigation.NavArgs

public data class ProductDetailsFragmentArgs(
  public val `data`: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("data", this.data)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ProductDetailsFragmentArgs {
      bundle.setClassLoader(ProductDetailsFragmentArgs::class.java.classLoader)
      val __data : String?
      if (bundle.containsKey("data")) {
        __data = bundle.getString("data")
        if (__data == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      return ProductDetailsFragmentArgs(__data)
    }
  }
}
