/*
 * Builds NavDirections for the three navigations out of the login screen, each pairing an action
 * ID with its argument Bundle. Only the sign-up direction carries an argument, a string under
 * "data". The order-process and reset-password directions use ActionOnlyNavDirections, whose
 * argument bundle is empty.
 */
package bd.com.uddom.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import bd.com.uddom.R

/**
 * The private constructor leaves the companion factories as the only way to get directions.
 */
class LoginFragmentDirections private constructor() {
    private data class ActionLoginFragmentToSignUpFragment(
        val data: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_loginFragment_to_signUpFragment

        /**
         * Builds a new Bundle on each call, so callers may change it without affecting this
         * object.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("data", this.data)
            return result
        }
    }

    companion object {
        fun actionLoginFragmentToSignUpFragment(data: String): NavDirections =
                ActionLoginFragmentToSignUpFragment(data)

        fun actionLoginFragmentToOrderProcessFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_loginFragment_to_orderProcessFragment)

        fun actionLoginFragmentToResetPasswordFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_loginFragment_to_resetPasswordFragment)
    }
}
