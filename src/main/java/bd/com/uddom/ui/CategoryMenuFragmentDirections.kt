/*
 * Builds the navigation from the category menu to the explore screen: the companion factory wraps
 * a string in a private NavDirections. That object supplies the action id and a Bundle holding the
 * string under the key "data".
 */
package bd.com.uddom.ui

import android.os.Bundle

import androidx.navigation.NavDirections

import bd.com.uddom.R

class CategoryMenuFragmentDirections private constructor() {
  private data class ActionCategoryMenuFragmentToExploreFragment(
    val `data`: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_categoryMenuFragment_to_exploreFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("data", this.data)
      return result
    }
  }

  companion object {
    fun actionCategoryMenuFragmentToExploreFragment(`data`: String): NavDirections =
        ActionCategoryMenuFragmentToExploreFragment(`data`)
  }
}
