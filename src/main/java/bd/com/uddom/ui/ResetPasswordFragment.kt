/*
 * Screen where the user enters a mobile number or email address to start a password reset.
 * onActivityCreated sets up the toolbar, and then the continue button checks the input and
 * navigates to the second reset screen with the entered text in the arguments Bundle.
 */
package bd.com.uddom.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import bd.com.uddom.R
import bd.com.uddom.utility.SessionManager

class ResetPasswordFragment : Fragment() {

    companion object {
        fun newInstance() = ResetPasswordFragment()
    }

    private lateinit var mSessionManager: SessionManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_reset_pass, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.normal_toolbar).setNavigationIcon(R.drawable.ic_arrow_back_black)
        requireView().findViewById<Toolbar>(R.id.normal_toolbar).title="Verify Account"
        // The back arrow hands control to the activity's back handling.
        requireView().findViewById<Toolbar>(R.id.normal_toolbar).setNavigationOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                requireActivity().onBackPressed()
            }

        })

        mSessionManager = SessionManager(requireContext())

        requireView().findViewById<Button>(R.id.btn_continue)
            .setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    // Accepts only non-blank text of at least four characters: "abc" is rejected
                    // and "abcd" passes, and because length counts spaces, "  ab" also passes
                    // since it is not blank.
                    if(requireView().findViewById<EditText>(R.id.etPass).text.isNotBlank() && requireView().findViewById<EditText>(R.id.etPass).text.length > 3){

                        // Echoes the entered text back before navigating.
                        Toast.makeText(requireContext(),requireView().findViewById<EditText>(R.id.etPass).text.toString(),Toast.LENGTH_SHORT).show()

                        // The text travels under the key "number", so the receiving screen has to
                        // read that key.
                        NavHostFragment.findNavController(this@ResetPasswordFragment).navigate(R.id.action_resetPasswordFragment_to_resetPasswordSecondFragment, bundleOf("number" to requireView().findViewById<EditText>(R.id.etPass).text.toString()))

                    }else{
                        // Shown for blank or too-short input, and nothing navigates.
                        Toast.makeText(requireContext(),"please give correct Mobile Number/ Email address",Toast.LENGTH_SHORT).show()
                    }
                }
            })

    }
}
