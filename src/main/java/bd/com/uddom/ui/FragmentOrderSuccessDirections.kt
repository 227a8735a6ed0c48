/*
 * Builds the navigation action from order success to the home nav host, carrying a required string
 * under "data". The private constructor and private action class leave the companion factory as
 * the only way to obtain it.
 */
package bd.com.uddom.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import bd.com.uddom.R

class FragmentOrderSuccessDirections private constructor() {
  private data class ActionFragmentOrderSuccessToHomeNavHostFragment(
    val `data`: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_fragmentOrderSuccess_to_homeNavHostFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("data", this.data)
      return result
    }
  }

  companion object {
    fun actionFragmentOrderSuccessToHomeNavHostFragment(`data`: String): NavDirections =
        ActionFragmentOrderSuccessToHomeNavHostFragment(`data`)
  }
}
