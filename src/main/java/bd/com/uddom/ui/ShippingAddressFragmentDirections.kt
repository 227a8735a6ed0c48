/*
 * Typed navigation directions for ShippingAddressFragment, where each companion factory returns a
 * NavDirections that pairs an action id with its argument bundle. The add-address action carries
 * no arguments. The order-summary action carries one string under the key "data". The private
 * constructor means the class is only used through the companion.
 */
package bd.com.uddom.ui

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import bd.com.uddom.R

class ShippingAddressFragmentDirections private constructor() {
  private data class ActionShippingAddressFragmentToOrderSummaryFragment(
    val data: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_shippingAddressFragment_to_orderSummaryFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("data", this.data)
      return result
    }
  }

  companion object {
    fun actionShippingAddressFragmentToAddNewAddressFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_shippingAddressFragment_to_addNewAddressFragment)

    fun actionShippingAddressFragmentToOrderSummaryFragment(data: String): NavDirections =
        ActionShippingAddressFragmentToOrderSummaryFragment(data)
  }
}
