/*
 * Screen that sends a one-time code to the user's stored number and checks the code the user
 * types. After the view exists, onActivityCreated builds a SessionManager, shows the stored
 * number, sends a code at once through reSendOTP, and wires the verify and resend buttons. Both
 * network calls run asynchronously through Retrofit callbacks that report results in toasts and
 * skip the toast when the fragment no longer has a context. A "200" message code from verification
 * marks the user as verified in the session.
 */
package bd.com.uddom.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import bd.com.uddom.R
import bd.com.uddom.apis.UddomApi
import bd.com.uddom.apis.endpoints.SimpleResponse
import bd.com.uddom.apis.endpoints.SimpleResponse2
import bd.com.uddom.utility.SessionManager
import bd.com.uddom.viewmodel.CatalogDetailsViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OtpVerificationFragment : Fragment() {

    companion object {
        fun newInstance() = OtpVerificationFragment()
    }

    private lateinit var viewModel: CatalogDetailsViewModel
    /**
     * Set in onActivityCreated before any click handler or reSendOTP can read it; reading it
     * earlier throws because it is lateinit.
     */
    private lateinit var mSessionManager: SessionManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_otp_verification, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar_otp)
            .setNavigationIcon(R.drawable.ic_arrow_back_black)
        // The back arrow hands off to the activity's back handling, so it leaves this screen the
        // same way the system back button does.
        requireView().findViewById<Toolbar>(R.id.toolbar_otp)
            .setNavigationOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    requireActivity().onBackPressed()
                }

            })
        // Must run before the description text and the first reSendOTP call, because both read
        // userDetails.
        mSessionManager = SessionManager(requireContext())
        viewModel = ViewModelProvider(this).get(CatalogDetailsViewModel::class.java)

        // If no user_number is stored, string interpolation prints "null" into this message.
        requireView().findViewById<TextView>(R.id.tvOTPDescription).text =
            "An OTP has been sent to your "+
                    "${mSessionManager.userDetails["user_number"]}" +
                    ", Please give this OTP. " +
                    "If you did not get any OTP please press RESEND OTP."
        // Sends a code as soon as the screen opens, and drops any exception thrown while starting
        // the request, such as the one from the !! in reSendOTP when the number is missing.
        try {
            reSendOTP()
        } catch (e: Exception) {
        }
        requireView().findViewById<Button>(R.id.btnSendOTP)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Blank or whitespace-only input never reaches the API and falls through to
                    // the reminder toast below.
                    if (requireView().findViewById<EditText>(R.id.etOTP).text.isNotBlank()) {
                        // Sends the user id, the number and the entered code; the id and number
                        // are read from the session at click time, not cached.
                        UddomApi.homeApiService.verifyOTP(
                            mSessionManager.userDetails["user_id"],
                            mSessionManager.userDetails["user_number"],
                            requireView().findViewById<EditText>(R.id.etOTP).text.toString()
                        ).enqueue(object : Callback<SimpleResponse> {
                            override fun onFailure(call: Call<SimpleResponse>, t: Throwable) {
                                // The elvis return leaves the callback without a toast when the
                                // fragment is detached and has no context.
                                Toast.makeText(
                                    context ?: return,
                                    t.toString(),
                                    Toast.LENGTH_LONG
                                ).show()
                            }

                            override fun onResponse(
                                call: Call<SimpleResponse>,
                                response: Response<SimpleResponse>
                            ) {
                                // A non-2xx HTTP response is ignored with no message to the user.
                                if (response.isSuccessful) {
                                    try {
                                        Log.e("OTP_verify"," response : ${response.body()}")
                                        // messageCode is compared as a string, and a null body or
                                        // code gives false, so only an exact "200" verifies the
                                        // user; any other code produces no toast.
                                        if(response.body()?.messageCode.equals("200")){
                                            mSessionManager.verifyUSer()
                                            Toast.makeText(
                                                context ?: return,response.body()?.messageText ,
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }
                                    } catch (e: Exception) {
                                        // Any exception from the logging, the session update or
                                        // the toast is shown as its toString text.
                                        Toast.makeText(
                                            context ?: return,
                                            e.toString(),
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                }
                            }
                        })
                    } else {
                        Toast.makeText(
                            requireContext(),
                            "please give your OTP number",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            })
             // Resend repeats the same request that runs when the screen opens, again discarding
             // exceptions.
             requireView().findViewById<TextView>(R.id.btnResendOtp)
            .setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    try {
                        reSendOTP()
                    }catch (e:Exception){

                    }
                }

            })
    }

    /**
     * Requests a code for the stored number, passing "false" as the third argument;
     * mSessionManager must already be initialised.
     */
    private fun reSendOTP(){
        // A blank number skips the request, while a missing one makes !! throw
        // NullPointerException, which both callers swallow, so no request is sent.
        if(!mSessionManager.userDetails["user_number"]?.isBlank()!!){
            UddomApi.homeApiService.sendOTP(
                mSessionManager.userDetails["user_id"],
                mSessionManager.userDetails["user_number"],
                "false"
            ).enqueue(object : Callback<SimpleResponse2> {
                override fun onFailure(call: Call<SimpleResponse2>, t: Throwable) {
                    Toast.makeText(context ?: return, t.toString(), Toast.LENGTH_LONG)
                        .show()
                }

                override fun onResponse(
                    call: Call<SimpleResponse2>,
                    response: Response<SimpleResponse2>
                ) {
                    // Only a successful HTTP response shows the server's messageText; a failure
                    // shows the throwable text instead, and both are skipped when the fragment is
                    // detached.
                    if (response.isSuccessful) {
                        Toast.makeText(
                            context ?: return,
                            response.body()?.messageText,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            })
        }
    }
}
