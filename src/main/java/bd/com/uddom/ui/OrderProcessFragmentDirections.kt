/*
 * Supplies the navigation action from the order-process screen to the shipping-address screen as
 * NavDirections with no arguments.
 */
package bd.com.uddom.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import bd.com.uddom.R

class OrderProcessFragmentDirections private constructor() {
  companion object {
    fun actionOrderProcessFragmentToShippingAddressFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_orderProcessFragment_to_shippingAddressFragment)
  }
}
