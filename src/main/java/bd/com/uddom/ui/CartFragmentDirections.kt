/*
 * Navigation directions out of the cart screen. The order-process action carries no arguments,
 * while the login action puts its string in the bundle under "data".
 */
package bd.com.uddom.ui

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import bd.com.uddom.R

class CartFragmentDirections private constructor() {
  private data class ActionCartFragmentToLoginFragment(
    val data: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_cartFragment_to_loginFragment

    /**
     * Builds a new Bundle on each call.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("data", this.data)
      return result
    }
  }

  companion object {
    fun actionCartFragmentToOrderProcessFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cartFragment_to_orderProcessFragment)

    fun actionCartFragmentToLoginFragment(data: String): NavDirections =
        ActionCartFragmentToLoginFragment(data)
  }
}
