/*
 * Gives the argument-free navigation action from the product details screen to the cart screen,
 * exposed only through the companion factory.
 */
package bd.com.uddom.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import bd.com.uddom.R

public class ProductDetailsFragmentDirections private constructor() {
  public companion object {
    public fun actionProductDetailsFragmentToCartFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_productDetailsFragment_to_cartFragment)
  }
}
