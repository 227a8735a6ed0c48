/*
 * Builds argument-free navigation actions from the sign-up screen, one to OTP verification and one
 * to order processing, each just an action id wrapped in ActionOnlyNavDirections.
 */
package bd.com.uddom.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import bd.com.uddom.R

class SignUpFragmentDirections private constructor() {
    companion object {
        fun actionSignUpFragmentToOtpVerificationFragment(): NavDirections = ActionOnlyNavDirections(
                R.id.action_signUpFragment_to_otpVerificationFragment)

        fun actionSignUpFragmentToOrderProcessFragment(): NavDirections = ActionOnlyNavDirections(
                R.id.action_signUpFragment_to_orderProcessFragment)
    }
}
