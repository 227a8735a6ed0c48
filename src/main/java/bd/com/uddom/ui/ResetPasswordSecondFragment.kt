/*
 * Runs a two-step password reset for one phone number. It requests an OTP as soon as the view is
 * ready, verifies the code the user types, then reuses the same screen to submit a new password.
 * One button and one EditText serve both steps: isUpdatePasswordMode decides which request the
 * button sends, and updatePasswordMode() sets it only after the verify response carries
 * messageCode "200". Every request goes through UddomApi.homeApiService with Retrofit's
 * asynchronous enqueue, so results arrive later in callbacks that show Toasts or, when the
 * password update succeeds, a dialog that leaves the screen.
 */
package bd.com.uddom.ui

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import bd.com.uddom.R
import bd.com.uddom.apis.UddomApi
import bd.com.uddom.apis.endpoints.SimpleResponse
import bd.com.uddom.apis.endpoints.SimpleResponse2
import bd.com.uddom.viewmodel.CatalogDetailsViewModel

import retrofit2.Call
import retrofit2.Callback

class ResetPasswordSecondFragment : Fragment() {

    companion object {
        fun newInstance() = ResetPasswordSecondFragment()
    }

    private lateinit var viewModel: CatalogDetailsViewModel
    /**
     * Set in onActivityCreated from the "number" argument and sent with every request, so it must
     * be assigned before reSendOTP() or either click listener runs.
     */
    internal lateinit var mNumber: String
    // Once the OTP is verified, the same input field is reused for the new password
    internal var isUpdatePasswordMode = false
     /**
      * Only inflates the layout; all view lookups happen in onActivityCreated, which runs after
      * this view exists, so requireView() succeeds there.
      */
     override fun onCreateView(

            inflater: LayoutInflater,

            container: ViewGroup?,

            savedInstanceState: Bundle?

    ): View? {


        return inflater.inflate(R.layout.fragment_reset_pass_two, container, false)

    }



    /**
     * Order matters here: mNumber is read before the first reSendOTP() call and before the
     * listeners that use it are attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.normal_toolbar).setNavigationIcon(R.drawable.ic_arrow_back_black)

        requireView().findViewById<Toolbar>(R.id.normal_toolbar).title="Verify Account"

        requireView().findViewById<Toolbar>(R.id.normal_toolbar).setNavigationOnClickListener {
            requireActivity().onBackPressed()

        }

        // Because of the string template, a missing "number" argument becomes the text "null"
        // rather than an exception, and that text passes the isNotBlank check in reSendOTP().
        mNumber="${requireArguments().getString("number")}"

        viewModel = ViewModelProvider(this).get(CatalogDetailsViewModel::class.java)

        requireView().findViewById<TextView>(R.id.tvOTPDescription_2).text="An OTP has been sent to your $mNumber, Please give this OTP. If you did not get any OTP please press RESEND OTP."
        // An OTP is requested on entry, and any exception thrown while starting the request is
        // swallowed so the screen still finishes setting up.
        try {
            reSendOTP()
        }
        catch (e : Exception){

        }

        requireView().findViewById<Button>(R.id.btnSendOTP_2).setOnClickListener {
            if (!isUpdatePasswordMode){
                if(!requireView().findViewById<EditText>(R.id.etOTP_2).text.isBlank()) {
                    Log.e("verify",mNumber+" otp")
                    // The request is asynchronous, so the switch to password mode happens later in
                    // onResponse, not when the button is pressed.
                    UddomApi.homeApiService.verifyOTP("0", mNumber,requireView().findViewById<EditText>(R.id.etOTP_2).text.toString())

                        .enqueue(object : Callback<SimpleResponse> {

                            override fun onResponse(

                                call: Call<SimpleResponse>,

                                response: retrofit2.Response<SimpleResponse>

                            ) {

                                if (response.isSuccessful) {

                                    try {

                                        Log.e("OTP_verify"," response : "+response.body())

                                        // The `context ?: return` exits the whole callback when
                                        // the fragment is detached, which also skips the mode
                                        // switch below.
                                        Toast.makeText(context ?: return, response.body()?.messageText, Toast.LENGTH_LONG)

                                            .show()

                                        // The code is compared as a string, and only "200" moves
                                        // on to password entry; any other code leaves the user in
                                        // OTP mode with the server's messageText already shown.
                                        if (response.body()?.messageCode=="200"){

                                            updatePasswordMode()

                                        }

                                    }

                                    catch (e:Exception){

                                        Toast.makeText(context ?: return, e.toString(), Toast.LENGTH_LONG)

                                            .show()

                                    }

                                }

                            }



                            override fun onFailure(call: Call<SimpleResponse>, t: Throwable) {

                                Toast.makeText(context ?: return, t.toString(), Toast.LENGTH_LONG)

                                    .show()

                            }



                        })
                }
                else{
                    Toast.makeText(requireContext(),"please give your OTP number",Toast.LENGTH_LONG).show()
                }
            }
            else{
                // In password mode the same field holds the new password, and the only check
                // before sending is that it is not blank.
                if (!requireView().findViewById<EditText>(R.id.etOTP_2).text.isBlank()){

                    updatePassword()

                }
                else{
                    Toast.makeText(requireContext(),"Give your new password correctly",Toast.LENGTH_LONG).show()

                }
            }

        }
        // Sends the OTP request again; this control is hidden once password mode begins.
        requireView().findViewById<TextView>(R.id.btnResendOtp_2).setOnClickListener {

            try {
                reSendOTP()
            }
            catch (e : Exception){

            }

        }


    }

    /**
     * Sends the number with "0" and "false" and skips the request when the number is blank. The
     * callbacks call requireContext() inside try blocks, so the IllegalStateException thrown for a
     * detached fragment is caught and the Toast is dropped.
     */
    private fun reSendOTP(){
        if(mNumber.isNotBlank()) {
            UddomApi.homeApiService.sendOTP("0", mNumber,"false")

                .enqueue(object : Callback<SimpleResponse2> {

                    override fun onResponse(

                        call: Call<SimpleResponse2>,

                        response: retrofit2.Response<SimpleResponse2>

                    ) {

                        // A response that is not successful shows nothing to the user.
                        if (response.isSuccessful) {

                            Log.e("OTP "," response : "+response.body())

                            try {


                                Toast.makeText(requireContext(), response.body()?.messageText, Toast.LENGTH_LONG)

                                    .show()

                            }

                            catch (e:Exception){

                            }

                        }

                    }



                    override fun onFailure(call: Call<SimpleResponse2>, t: Throwable) {

                        try {
                            Toast.makeText(requireContext(), t.toString(), Toast.LENGTH_LONG)

                                .show()
                        }
                        catch (e:Exception){

                        }

                    }



                })
        }
    }

    /**
     * Sets the flag first, so the next button press calls updatePassword(). It clears the OTP from
     * the shared field, relabels the texts, and hides resend so no new OTP can be requested.
     */
    fun updatePasswordMode(){
        isUpdatePasswordMode = true
         requireView().findViewById<TextView>(R.id.tvOTPDescription_2).text="Please give your new password for account $mNumber"
        requireView().findViewById<EditText>(R.id.etOTP_2).text.clear()
        requireView().findViewById<TextView>(R.id.otp_2_text).text = "Give your new password "
        requireView().findViewById<Button>(R.id.btnSendOTP_2).text = "Update Password"
        requireView().findViewById<TextView>(R.id.btnResendOtp_2).visibility=View.GONE
    }

    /**
     * Sends the number, an empty string, the field contents and "RP". A messageCode of "200" opens
     * a dialog that leaves the screen; any other code shows the server's message, and an
     * unsuccessful HTTP response shows a fixed failure text.
     */
    internal  fun updatePassword(){
        UddomApi.homeApiService.updatePassword("0", mNumber,"",requireView().findViewById<EditText>(R.id.etOTP_2).text.toString(),"RP")
            .enqueue(object : Callback<SimpleResponse> {

            override fun onResponse(

                    call: Call<SimpleResponse>,

                    response: retrofit2.Response<SimpleResponse>

                ) {
                    try {
                        if (response.isSuccessful) {


                            if (response.body()?.messageCode == "200") {

                                // With setCancelable(false), OK is the only way to dismiss the
                                // dialog, so the user always leaves through onBackPressed().
                                val builder = AlertDialog.Builder(requireContext(), R.style.MyAlertDialogTheme)
                                builder.setMessage("Password updated successfully, Please use this password for login")
                                    .setCancelable(false)

                                    .setPositiveButton("OK", object : DialogInterface.OnClickListener {
                                        override fun onClick(di: DialogInterface?, which: Int) {
                                            di!!.cancel()
                                            activity?.onBackPressed()
                                        }
                                    })

                                val alert = builder.create()
                                alert.show()



                            } else Toast.makeText(requireContext(), response.body()?.messageText, Toast.LENGTH_LONG).show()

                        } else Toast.makeText(requireContext(), "Password update failed", Toast.LENGTH_LONG).show()
                    }
                    catch (e:Exception){

                    }

                }
                // On a network failure the throwable's text is shown, or nothing if the fragment
                // is detached.
                override fun onFailure(call: Call<SimpleResponse>, t: Throwable) {

                    Toast.makeText(context ?: return, t.toString(), Toast.LENGTH_LONG)
                        .show()
                }
            })
    }

}
