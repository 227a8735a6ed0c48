/*
 * Shows the login screen and signs the user in through the sign-up API, using the user ID and
 * password typed into the form. All wiring happens in onActivityCreated: it reads the optional
 * routeTrack argument into comingFrom, sets up the toolbar and links, and registers a keyboard
 * listener. On a reply whose messageCode is "200", the session is saved through SessionManager.
 * The screen then goes either to the order-process screen or back, depending on comingFrom.
 */
package bd.com.uddom.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import bd.com.uddom.R
import bd.com.uddom.apis.UddomApi
import bd.com.uddom.utility.SessionManager
import bd.com.uddom.viewmodel.CatalogDetailsViewModel
import com.bumptech.glide.Glide
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginFragment : Fragment() {

    companion object {
        fun newInstance() = LoginFragment()
    }

    private lateinit var mSessionManager: SessionManager
    private lateinit var viewModel: CatalogDetailsViewModel
    /**
     * Holds the routeTrack argument and stays empty when none is passed. Only the value "Login"
     * makes a successful login go back; any other value, including empty, goes on to order
     * processing.
     */
    private var comingFrom : String=""


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_login, container, false)

    }

    /**
     * Setup runs here and not in onCreateView because every step calls requireView(), which throws
     * until onCreateView has returned the inflated layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.normal_toolbar).setNavigationIcon(R.drawable.ic_arrow_back_black)
        requireView().findViewById<Toolbar>(R.id.normal_toolbar).title = "User Login"
        requireView().findViewById<TextView>(R.id.tvSignUp).text=
            HtmlCompat.fromHtml("<font color=#DE000000>Don't have any account, </font> <font color=#F57C00>SIGN UP</font>",0)
        requireView().findViewById<Toolbar>(R.id.normal_toolbar)
            .setNavigationOnClickListener { requireActivity().onBackPressed() }



        // requireArguments() throws IllegalStateException when the fragment has no argument bundle
        // at all, and newInstance() sets none. Only a bundle that lacks the routeTrack key is
        // tolerated.
        if (requireArguments().getString("routeTrack") != null){
            comingFrom  = requireArguments().getString("routeTrack").toString()
        }

        mSessionManager = SessionManager(requireContext())


        // ViewModelProvider(this) scopes the view model to this fragment, so its LiveData is not
        // shared with other screens.
        viewModel = ViewModelProvider(this).get(CatalogDetailsViewModel::class.java)

        viewModel.goToOrderProcess.observe(viewLifecycleOwner){
            Log.e("GOTO1", it.toString())
        }



        // The fields are read again from the EditTexts at each use. isNotBlank rejects empty or
        // whitespace-only input, but the values sent are not trimmed, so " bob " is sent with its
        // spaces.
        requireView().findViewById<Button>(R.id.btnLogin).setOnClickListener {
            if(requireView().findViewById<EditText>(R.id.etUserId).text.isNotBlank() && requireView().findViewById<EditText>(R.id.etPassword).text.isNotBlank()){
                Log.e("LOGIN", " " + requireView().findViewById<EditText>(R.id.etUserId).text.toString())
                // The !! throws NullPointerException if homeApiService is null.
                UddomApi.homeApiService?.signIn("0",requireView().findViewById<EditText>(R.id.etUserId).text.toString(),requireView().findViewById<EditText>(R.id.etPassword).text.toString())!!.enqueue(object : Callback<bd.com.uddom.apis.endpoints.SignInResponse> {
                    override fun onResponse(
                        call: Call<bd.com.uddom.apis.endpoints.SignInResponse>,
                        response: Response<bd.com.uddom.apis.endpoints.SignInResponse>
                    ) {
                        // A non-2xx response shows nothing to the user. Only onFailure, for
                        // network or conversion errors, and the catch below produce a toast.
                        if (response.isSuccessful) {
                            // requireContext() and requireView() throw IllegalStateException if
                            // the reply arrives after the view is gone. The catch turns that into
                            // a toast, and context ?: return drops the toast when the fragment is
                            // detached.
                            try {
                                Log.e("LOGIN", " response : " + response.body().toString())
                                // messageCode is a string in the body, separate from the HTTP
                                // status. A 2xx reply with any other code, or with a null body,
                                // goes to the else branch and toasts messageText.
                                if (response.body()?.messageCode == "200") {
                                    // The stored user ID is the text typed into the form. Name,
                                    // ID, status and picture come from the body and may be null.
                                    mSessionManager.createLoginSession(
                                        response.body()?.resellerName,
                                        requireView().findViewById<EditText>(R.id.etUserId).text.toString(),
                                        response.body()?.resellerID,
                                        response.body()?.resellerStatus,
                                        response.body()?.resellerPicture

                                    )
                                    Toast.makeText(
                                        requireContext(),
                                        response.body()?.messageText,
                                        Toast.LENGTH_LONG
                                    ).show()
                                    // For example, opened with routeTrack "Login", a successful
                                    // login pops back to the previous screen. Opened without
                                    // routeTrack, comingFrom is "" and the app navigates to order
                                    // processing.
                                    if(comingFrom != "Login"){
                                        NavHostFragment.findNavController(this@LoginFragment).navigate(R.id.action_loginFragment_to_orderProcessFragment)
                                    }else {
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
                                Toast.makeText(context ?: return, e.toString(), Toast.LENGTH_LONG).show()
                            }


                        }

                    }

                    override fun onFailure(
                        call: Call<bd.com.uddom.apis.endpoints.SignInResponse>,
                        t: Throwable
                    ) {


                            // Reached for network failures and for bodies that cannot be
                            // converted. t.toString() shows the exception class and message, and
                            // context ?: return skips the toast if the fragment is detached.
                            Toast.makeText(context ?: return, t.toString(), Toast.LENGTH_LONG)
                                .show()


                    }
                })

            }else{
                Toast.makeText(requireContext(), "please give userID and password", Toast.LENGTH_LONG).show()
            }
        }


        requireView().findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
            // The sign-up screen receives routeTrack "Login", the same key this fragment reads
            // into comingFrom.
            val bundle = bundleOf("routeTrack" to "Login"  )
                NavHostFragment.findNavController(this@LoginFragment).navigate(R.id.action_loginFragment_to_signUpFragment, bundle)
        }

        requireView().findViewById<TextView>(R.id.tvProblemsLoggingIn).setOnClickListener {
            NavHostFragment.findNavController(this@LoginFragment).navigate(R.id.action_loginFragment_to_resetPasswordFragment)
        }



        // The listener is bound to viewLifecycleOwner, so it stops firing once this view is
        // destroyed. Each event leaves exactly one of the two logo images visible: the keyboard-on
        // logo while the keyboard is shown, and the normal logo otherwise.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), viewLifecycleOwner, KeyboardVisibilityEventListener {
            Log.e("TAG09090", "onActivityCreated: keybord is showing : "+ it )
            if(it){
                requireView().findViewById<ImageView>(R.id.logoImageSignIn).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.logoImageSignInKebordOn).visibility = View.VISIBLE
            }else{
                requireView().findViewById<ImageView>(R.id.logoImageSignIn).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.logoImageSignInKebordOn).visibility = View.GONE
            }

        })


    }


    private fun loadLogo(onKeybord:Boolean) {
        val src = R.drawable.ic_logo_login

        if (onKeybord){
            Glide.with(requireActivity()).load(src).fitCenter().into(requireView().findViewById<ImageView>(R.id.logoImageSignIn))

        }else{
            Glide.with(requireActivity()).load(src).fitCenter().into(requireView().findViewById<ImageView>(R.id.logoImageSignIn))

        }
    }



}
