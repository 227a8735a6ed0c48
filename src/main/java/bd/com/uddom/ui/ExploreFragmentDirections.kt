/*
 * Builds the navigation actions that leave the explore screen: each companion factory returns a
 * NavDirections whose action id picks the destination, and only the catalog-details action carries
 * an argument, a string stored under the key "data".
 */
package bd.com.uddom.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import bd.com.uddom.R

class ExploreFragmentDirections private constructor() {
    /**
     * Holds the string passed to the catalog-details destination; as a data class, two instances
     * with equal data compare equal.
     */
    private data class ActionExploreFragmentToCatalogDetailsFragment(
        val data: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_exploreFragment_to_catalogDetailsFragment

        override fun getArguments(): Bundle {
                // A new Bundle is built each time getArguments is called.
                val result = Bundle()
                result.putString("data", this.data)
                return result
        }
    }

    companion object {
        fun actionExploreFragmentToCartFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_exploreFragment_to_cartFragment)

        fun actionExploreFragmentToCatalogDetailsFragment(data: String): NavDirections =
                ActionExploreFragmentToCatalogDetailsFragment(data)

        fun actionExploreFragmentToFilterBottomSheetDialogFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_exploreFragment_to_filterBottomSheetDialogFragment)
    }
}
