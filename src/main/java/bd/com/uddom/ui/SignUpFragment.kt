/*
 * Registers a new user. The sign-up button checks that the mobile-or-email and password fields are
 * filled, then sends them with the user name through an asynchronous Retrofit call. When the reply
 * body's messageCode is "200", the returned reseller details are stored in the session. Where the
 * user goes next depends on two things: routeTrack, which is read from the arguments in
 * onActivityCreated before any click can happen, and the returned reseller status. Server and
 * network errors are shown as toasts carrying the server message or the exception text.
 */
package bd.com.uddom.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import bd.com.uddom.R
import bd.com.uddom.apis.UddomApi
import bd.com.uddom.apis.endpoints.SignInResponse
import bd.com.uddom.utility.SessionManager
import bd.com.uddom.viewmodel.CatalogDetailsViewModel
import kotlinx.android.synthetic.main.fragment_signup.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SignUpFragment : Fragment() {
/**
 * Records which screen opened this one; it is read from the "routeTrack" argument and only ever
 * compared against "Login".
 */
private var routeTrack = ""
    private lateinit var mSessionManager: SessionManager
    private lateinit var viewModel: CatalogDetailsViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_signup,container,false)    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        normal_toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black)
        normal_toolbar.title="User Register"
        normal_toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        mSessionManager = SessionManager(requireContext())
        viewModel = ViewModelProvider(this).get(CatalogDetailsViewModel::class.java)

        // A missing argument becomes the text "null" through toString, which then counts as not
        // "Login".
        routeTrack = requireArguments().getString("routeTrack").toString()

        btnSignup.setOnClickListener {
            // Only these two fields are required; the user name is sent as typed, even when blank.
            if (etMobileNumberOrMailSignUp.text.isBlank() ||etPasswordSignUp.text.isBlank()) {
                Toast.makeText(
                    requireContext(),
                    "please give MobileNoOrEmailID and password",
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }
            UddomApi.homeApiService.signUp(
                etMobileNumberOrMailSignUp.text.toString(),
                etPasswordSignUp.text.toString(),
                etUserNameSignUp.text.toString()
            )
                .enqueue(object : Callback<SignInResponse> {

                    override fun onResponse(
                        call: Call<SignInResponse>,
                        response: Response<SignInResponse>
                    ) {
                        // A non-2xx HTTP reply falls through with no message; for 2xx replies,
                        // success is decided by messageCode in the body.
                        if (response.isSuccessful) {
                            try {
                                Log.e("SIGNUP", " response : " + response.body().toString())
                                if (response.body()?.messageCode == "200") { // successful
                                    // The stored login name is the text the user typed, not a
                                    // value from the response; the other four values are null when
                                    // the body lacks them.
                                    mSessionManager.createLoginSession(
                                        response.body()?.resellerName,
                                        etMobileNumberOrMailSignUp.text.toString(),
                                        response.body()?.resellerID,
                                        response.body()?.resellerStatus,
                                        response.body()?.resellerPicture
                                    )
                                    Toast.makeText(
                                        requireContext(),
                                        response.body()?.messageText,
                                        Toast.LENGTH_LONG
                                    ).show()
                                    // The elvis binds tighter than ==, so a null status becomes ""
                                    // and fails the check. Example: status "Unverified" with
                                    // routeTrack "Cart" goes to order processing, any status with
                                    // routeTrack "Login" goes back twice, and "Verified" with
                                    // "Cart" stays here after the toast.
                                    if (response.body()?.resellerStatus ?: "" == "Unverified" && routeTrack != "Login") {
                                        NavHostFragment.findNavController(this@SignUpFragment).navigate(R.id.action_signUpFragment_to_orderProcessFragment)
                                    } else if (routeTrack == "Login") {
                                    // Two back presses leave this screen and then the one beneath
                                    // it.
                                    activity?.onBackPressed()
                                        activity?.onBackPressed()
                                    }
                                } else {
                                    Toast.makeText(
                                        requireContext(),
                                        response.body()?.messageText,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            } catch (e: Exception) {
                                // Any exception while reading the body or navigating is shown to
                                // the user instead of crashing, unless the screen is gone.
                                Toast.makeText(context ?: return, e.toString(), Toast.LENGTH_LONG)
                                    .show()
                            }
                        }
                    }

                    override fun onFailure(call: Call<SignInResponse>, t: Throwable) {
                        // If the fragment is already detached, context is null and the failure is
                        // dropped without a toast.
                        Toast.makeText(context ?: return, t.toString(), Toast.LENGTH_LONG).show()
                    }
                })
        }
    }



    companion object {
        fun newInstance(
        ) = SignUpFragment()
    }}
