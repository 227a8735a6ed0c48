/*
 * Builds the navigation action from the order-history-details screen to the single-order tracking
 * screen. The companion factory wraps the string in a private NavDirections with a fixed action
 * id, whose arguments bundle stores the string under data.
 */
package bd.com.uddom.ui

import android.os.Bundle

import androidx.navigation.NavDirections

import bd.com.uddom.R

/**
 * The private constructor leaves the companion factory as the only way to get an action.
 */
class FragmentOrderHistoryDetailsDirections private constructor() {
    private data class ActionFragmentOrderHistoryDetailsToSingleOrderTrackFragment(
        val data: String
    ) : NavDirections {
        override fun getActionId(): Int =
                R.id.action_fragmentOrderHistoryDetails_to_singleOrderTrackFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("data", this.data)
            return result
        }
    }

    companion object {
        fun actionFragmentOrderHistoryDetailsToSingleOrderTrackFragment(data: String): NavDirections =
                ActionFragmentOrderHistoryDetailsToSingleOrderTrackFragment(data)
    }
}
