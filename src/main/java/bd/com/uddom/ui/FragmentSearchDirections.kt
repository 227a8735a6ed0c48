/*
 * Builds the navigation action from the search screen to catalog details, carrying one string
 * argument.
 */
package bd.com.uddom.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import bd.com.uddom.R

class FragmentSearchDirections private constructor() {
  private data class ActionFragmentSearchToCatalogDetailsFragment(
    val `data`: String
  ) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The key "data" has to match the argument name that the destination reads.
      result.putString("data", this.`data`)
      return result
    }

    override fun getActionId(): Int = R.id.action_fragmentSearch_to_catalogDetailsFragment
  }

  companion object {
    /**
     * This is the only way to create the action, since both classes have private constructors.
     */
    fun actionFragmentSearchToCatalogDetailsFragment(`data`: String): NavDirections =
        ActionFragmentSearchToCatalogDetailsFragment(`data`)
  }
}
