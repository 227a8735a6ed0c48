/*
 * Builds the navigation action from the login input screen to the home nav host. It carries one
 * string argument stored under the key "data". The constructor is private, so the companion
 * factory is the only way to obtain it.
 */
package bd.com.uddom.ui.auth

import android.os.Bundle
import androidx.navigation.NavDirections
import bd.com.uddom.R

class LoginInputFragmentDirections private constructor() {
  private data class ActionLoginInputFragmentToHomeNavHostFragment(
    val `data`: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_loginInputFragment_to_homeNavHostFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("data", this.data)
        return result
    }
  }

  companion object {
    fun actionLoginInputFragmentToHomeNavHostFragment(`data`: String): NavDirections =
        ActionLoginInputFragmentToHomeNavHostFragment(data)
  }
}
