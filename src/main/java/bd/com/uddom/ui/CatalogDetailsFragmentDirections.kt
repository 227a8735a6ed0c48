/*
 * Builds navigation directions from the catalog details screen: to product details with a "data"
 * string in the arguments Bundle, or to the cart with no arguments.
 */
package bd.com.uddom.ui

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import bd.com.uddom.R

class CatalogDetailsFragmentDirections private constructor() {
  /**
   * Private, so callers obtain it only through the companion factory, typed as NavDirections.
   */
  private data class ActionCatalogDetailsFragmentToProductDetailsFragment(
    val data: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_catalogDetailsFragment_to_productDetailsFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("data", this.data)
      return result
    }
  }

  companion object {
    fun actionCatalogDetailsFragmentToProductDetailsFragment(data: String): NavDirections =
        ActionCatalogDetailsFragmentToProductDetailsFragment(data)

    /**
     * ActionOnlyNavDirections carries only the action ID, so the cart destination receives an
     * empty arguments Bundle.
     */
    fun actionCatalogDetailsFragmentToCartFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_catalogDetailsFragment_to_cartFragment)
  }
}
