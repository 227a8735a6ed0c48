/*
 * Runs a two-step phone login: the user enters or picks a mobile number, the server is asked to
 * authenticate it, and the screen then switches to six one-digit code fields whose combined text
 * is sent back for verification. The login button's label records the current step, so the click
 * handler dispatches on "Next" or "LOGIN", and the two layout methods keep that label in step with
 * the visible panel. SMS Retriever is started before the first request, and a nested broadcast
 * receiver cuts the code out of the incoming message. It hands the code to the fragment over
 * EventBus, which fills the fields on the main thread. Network replies arrive asynchronously and
 * are dropped once the view is gone.
 */
package bd.com.uddom.ui.auth

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import bd.com.uddom.R
import bd.com.uddom.apis.UddomApi
import bd.com.uddom.apis.endpoints.AuthData
import bd.com.uddom.apis.endpoints.Response
import bd.com.uddom.utility.SessionManager
import bd.com.uddom.viewmodel.CatalogDetailsViewModel

import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback

class LoginInputFragment : Fragment() {
    private lateinit var viewModel: CatalogDetailsViewModel

    /**
     * Created in onViewCreated. Auth replies write the name, number, reseller id, token and
     * internal password into it, so it must exist before any request is sent.
     */
    private lateinit var mSessionManager: SessionManager

    companion object {
        fun newInstance() = LoginInputFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_login_number_input, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.normal_toolbar).setNavigationIcon(R.drawable.ic_arrow_back_black)
        requireView().findViewById<Toolbar>(R.id.normal_toolbar).title="Log In"
        requireView().findViewById<Toolbar>(R.id.normal_toolbar).setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

    }
    override fun onStart() {
        super.onStart()
        // Subscribing only between onStart and onStop means a code posted while the fragment is
        // stopped never reaches onMessageEvent.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSessionManager = SessionManager(requireContext())

        // Sets the starting step, including the "Next" label that the click handler matches on.
        showInputMobileNumber()
        
        viewModel = ViewModelProvider(this).get(CatalogDetailsViewModel::class.java)
        // Opens the system phone-number picker at once; the chosen number comes back through
        // onActivityResult under request code 3232.
        requestHint()

        val etList = listOf(
            requireView().findViewById<EditText>(R.id.otp1),
            requireView().findViewById<EditText>(R.id.otp2),
            requireView().findViewById<EditText>(R.id.otp3),
            requireView().findViewById<EditText>(R.id.otp4),
            requireView().findViewById<EditText>(R.id.otp5),
            requireView().findViewById<EditText>(R.id.otp6)
        )

        // The order of this list fixes how focus moves: each field passes focus to the next one in
        // the list.
        configOtpEditText(*etList.toTypedArray())

        requireView().findViewById<Button>(R.id.btnLogin).setOnClickListener {

            // The lowercased label is the step marker. "next" comes from showInputMobileNumber and
            // "login" from the "LOGIN" set after a successful auth reply; any other label makes a
            // click do nothing.
            when (requireView().findViewById<Button>(R.id.btnLogin).text.toString().toLowerCase()) {
                "next" -> {
                    // The auth request goes out only from the retriever's success listener, so if
                    // starting the retriever fails, no request is sent.
                    startSMSRetriever()
                }
                "login" -> {

                    var otp1 = requireView().findViewById<EditText>(R.id.otp1).text.toString()
                    var otp2 = requireView().findViewById<EditText>(R.id.otp2).text.toString()
                    var otp3 = requireView().findViewById<EditText>(R.id.otp3).text.toString()
                    var otp4 = requireView().findViewById<EditText>(R.id.otp4).text.toString()
                    var otp5 = requireView().findViewById<EditText>(R.id.otp5).text.toString()
                    var otp6 = requireView().findViewById<EditText>(R.id.otp6).text.toString()
                    // Fields are joined in order; an empty field adds nothing, so digits
                    // 1,2,3,(empty),5,6 give "12356".
                    var otp=otp1+otp2+otp3+otp4+otp5+otp6
                    verifyOtpToServer(requireView().findViewById<EditText>(R.id.etUserId).text.toString(),otp)

                }

            }

        }

        requireView().findViewById<TextView>(R.id.edit_nmbr).setOnClickListener {

            // Goes back to number entry; the code fields keep whatever text they hold.
            showInputMobileNumber()
        }

    }

    private fun requestHint() {

        val hintRequest = HintRequest.Builder()
            .setPhoneNumberIdentifierSupported(true)
            .build()
        val intent = Credentials.getClient(requireContext()).getHintPickerIntent(hintRequest)
        // The request code 3232 must match the branch in onActivityResult, or the picked number is
        // ignored.
        startIntentSenderForResult(intent.intentSender, 3232, null, 0,0,0,null)


    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {


        // Result from the phone number hint picker
        when (requestCode) {
            3232 -> {
                // A cancelled picker or missing data leaves the number field unchanged.
                if (resultCode == Activity.RESULT_OK && data != null){
                    val credential = data.getParcelableExtra<Credential>(Credential.EXTRA_KEY)

                    credential?.apply {
                        var mobNumber= id

                        // For example, a hint of "+88012345" is written to the field as "012345".
                        if (mobNumber.startsWith("+88")){
                            mobNumber=mobNumber.replace("+88","")
                        }

                        requireView().findViewById<EditText>(R.id.etUserId).setText(mobNumber)
                    }

                }
            }
        }
    }



    private fun startSMSRetriever(){
        val client = SmsRetriever.getClient(requireContext())
        val task = client.startSmsRetriever()
        task.addOnSuccessListener {
            Log.e("TAGLOGIN", "startSMSRetriever: success")
            // The number is read when the retriever has started, not when the button was pressed.
            authUserFromServer(requireView().findViewById<EditText>(R.id.etUserId).text.toString())

        }
        task.addOnFailureListener {
            Log.e("TAGLOGIN", "startSMSRetriever: fail" )
        }
    }


    fun authUserFromServer(mobileNumber:String,internalPass:String?=null){

        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility=View.VISIBLE

        UddomApi.homeApiServiceNew.userAuthentication(mobileNumber,internalPass).enqueue(object :
            Callback<Response<AuthData>> {
            override fun onResponse(
                call: Call<Response<AuthData>>,
                response: retrofit2.Response<Response<AuthData>>
            ) {
                // The reply can arrive after the view is destroyed; requireView would then throw,
                // so the callback stops here.
                if (view == null) return
                requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility=View.GONE
                // A null body, which Retrofit gives for non-success HTTP codes, only hides the
                // spinner and leaves the screen on number entry.
                response.body()?.let { response ->
                    var name=response.data?.userInfo?.resellerName ?:mobileNumber
                    if (name==""){
                        name=mobileNumber
                    }

                    // A missing reseller id is stored as the string "0".
                    var resellerId=response.data?.userInfo?.resellerID ?: 0
                    mSessionManager.createLoginSession(name,mobileNumber,"$resellerId","","")
                    // The token and internal password are written only when the reply includes
                    // them.
                    response.data?.authToken?.let { mSessionManager.putTokenToSession(
                        it
                    ) }
                    response.data?.userInfo?.internalPassword?.let { mSessionManager.putOTPToSession(it) }
                    showOtpLayout()
                    // Switching the label to "LOGIN" makes the next click verify the code instead
                    // of re-sending the number.
                    requireView().findViewById<Button>(R.id.btnLogin).setText("LOGIN")

                    Log.e("TAGLOGIN", "onResponse: "+response)



                }

            }

            override fun onFailure(call: Call<Response<AuthData>>, t: Throwable) {
                if (view == null) return
                Log.e("TAGLOGIN", "onfail: "+t )
                requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility=View.GONE
            }
        })

    }
    fun showKeyboard() {
        val imm: InputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // This toggles the keyboard, so calling it while the keyboard is already shown can hide
        // it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }






    fun showOtpLayout(){
        requireView().findViewById<TextView>(R.id.tvMobileNumber).visibility=View.GONE
        requireView().findViewById<LinearLayout>(R.id.layoutInputMobile).visibility=View.GONE
        requireView().findViewById<LinearLayout>(R.id.otp_layout).visibility=View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.edit_layout).visibility=View.VISIBLE
        // Copies the entered number into the label shown above the code fields.
        requireView().findViewById<TextView>(R.id.mobileNumber).text=requireView().findViewById<EditText>(R.id.etUserId).text.toString()

        // Focus starts on the first digit, so typing fills the fields from the left.
        requireView().findViewById<EditText>(R.id.otp1).requestFocus( )

        showKeyboard( )
    }
    fun showInputMobileNumber(){
        requireView().findViewById<LinearLayout>(R.id.layoutInputMobile).visibility=View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.otp_layout).visibility=View.GONE
        requireView().findViewById<Button>(R.id.btnLogin).text="Next"
        requireView().findViewById<TextView>(R.id.tvMobileNumber).visibility=View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.edit_layout).visibility=View.GONE
    }




    /**
     * Config otp fields: moves focus forward when a digit is entered
     * and back when a field is cleared
     */
    fun configOtpEditText(vararg etList: EditText){
        // Position counter; it is copied into index on each pass so that every watcher keeps its
        // own position.
        var i = 0

        fun autoFocus(index: Int, s: Editable?) {
            val text = s.toString()
            // Branches on view ids, so the fields need distinct ids. With six fields, typing into
            // index 2 moves focus to index 3, and clearing index 2 moves it to index 1.
            when (etList[index].id) {
                // The first field only moves forward, because there is no field before it.
                etList[0].id -> {
                    if (text.isNotEmpty()) etList[index + 1].requestFocus()
                }
                // The last field only moves back, because there is no field after it.
                etList[etList.size - 1].id -> {
                    if (text.isEmpty()) etList[index - 1].requestFocus()
                }
                else -> {
                    if (text.isNotEmpty()) etList[index + 1].requestFocus() else etList[index - 1].requestFocus()
                }
            }
        }
        for ( et in etList) {
            val index = i
            et.addTextChangedListener(object: TextWatcher{

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

                override fun afterTextChanged(s: Editable?) {
                    autoFocus(index, s)
                }
            })
            i++
        }
    }



    /**
     * A nested class, not an inner one, so it holds no fragment reference and reaches the fragment
     * only through the EventBus post.
     */
    class MySMSBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                try {
                    val extras = intent.extras
                    // extras!! throws when the intent has no extras; the catch below logs that
                    // like any other failure.
                    var status = extras!!.get(SmsRetriever.EXTRA_STATUS) as Status?
                    if (status != null) {
                        when (status.statusCode) {
                            CommonStatusCodes.SUCCESS -> {
                                val message = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String?
                                if (message != null) {
                                    Log.e("TAGLOGIN", "onReceive: length " + message.length)
                                    if (message.length>16) {
                                        // Takes the six characters at positions 40 through 45 as
                                        // the code. If the message is too short for that,
                                        // substring throws and the catch logs it.
                                        var otp=message.substring(40,46)
                                        EventBus.getDefault().post(MessageEvent(otp)
                                        )
                                    }



                                }
                            }
                            // A timeout is only logged; the fields stay empty for manual entry.
                            CommonStatusCodes.TIMEOUT -> {

                                Log.e("TAGLOGIN", "timeOut: " )
                            }
                        }
                    }
                } catch (e: Exception) {

                    Log.e("TAGLOGIN", "exception: "+e+" " )
                }
            }
        }

    }

    class MessageEvent(val message: String)

    /**
     * Runs on the main thread because it writes to views, while the post comes from the receiver.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent?) {
        if (messageEvent != null) {
            // Needs at least six characters, one per field; any characters after the sixth are
            // ignored.
            if (messageEvent.message.length>5){
                // Each setText fires that field's watcher, which moves focus forward. Focus
                // therefore ends on otp6, where the last-field rule does nothing.
                requireView().findViewById<EditText>(R.id.otp1).setText(messageEvent.message[0].toString())
                requireView().findViewById<EditText>(R.id.otp2).setText(messageEvent.message[1].toString())
                requireView().findViewById<EditText>(R.id.otp3).setText(messageEvent.message[2].toString())
                requireView().findViewById<EditText>(R.id.otp4).setText(messageEvent.message[3].toString())
                requireView().findViewById<EditText>(R.id.otp5).setText(messageEvent.message[4].toString())
                requireView().findViewById<EditText>(R.id.otp6).setText(messageEvent.message[5].toString())


                // Drops the focus left on the last field once all six digits are filled.
                requireView().findViewById<EditText>(R.id.otp6).clearFocus()
            }
        }
    }

    private fun verifyOtpToServer(mobileNumber:String,otp:String){

        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility=View.VISIBLE

        UddomApi.homeApiServiceNew.verifyUserOTP(mobileNumber,otp).enqueue(object :
            Callback<Response<Any>> {
            override fun onResponse(
                call: Call<Response<Any>>,
                response: retrofit2.Response<Response<Any>>
            ) {
                if (view == null) return
                requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility=View.GONE
                response.body()?.let { response ->
                Log.e("TAGLOGIN", "onResponse: "+response)
                    // Success is decided by the body's message code string "200", not by the HTTP
                    // status; any other code shows the failure toast.
                    if (response.notification.messageCode=="200") {
                        // The keyboard is hidden before navigating so that it does not stay open
                        // over the next screen.
                        hideKeyboard()

                        findNavController().navigate(R.id.action_loginInputFragment_to_homeNavHostFragment)
                    }else Toast.makeText(requireContext(),"OTP verification failed",Toast.LENGTH_SHORT).show()
                }

            }

            override fun onFailure(call: Call<Response<Any>>, t: Throwable) {
                if (view == null) return
                requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility=View.GONE
                Toast.makeText(requireContext(),"OTP verification failed",Toast.LENGTH_SHORT).show()
                Log.e("TAGLOGIN", "fail: " + t)
            }
        })

    }
    fun hideKeyboard() {
        // The window token of this fragment's view is required, so this must run while the view
        // exists.
        val imm: InputMethodManager? = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(requireView().windowToken, 0)

    }
}
