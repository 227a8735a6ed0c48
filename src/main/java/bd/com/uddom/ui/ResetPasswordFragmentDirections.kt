/*
 * Provides the navigation action from the first to the second password reset screen, carrying one
 * required string. The companion factory returns a NavDirections whose getArguments builds a new
 * Bundle on each call, with the string under "data".
 */
package bd.com.uddom.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import bd.com.uddom.R

public class ResetPasswordFragmentDirections private constructor() {
  private data class ActionResetPasswordFragmentToResetPasswordSecondFragment(
    public val `data`: String
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_resetPasswordFragment_to_resetPasswordSecondFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("data", this.data)
      return result
    }
  }

  public companion object {
    public fun actionResetPasswordFragmentToResetPasswordSecondFragment(`data`: String):
        NavDirections = ActionResetPasswordFragmentToResetPasswordSecondFragment(data)
  }
}
