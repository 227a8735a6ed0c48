/*
 * Drives an account screen that shows a cart badge, the signed-in user's details or a login
 * prompt, and sends taps to other destinations. onCreateView inflates the layout and creates the
 * SessionManager. onActivityCreated then observes the view model's cart count and wires the click
 * listeners. viewControl switches between two view groups by login state and runs on every resume
 * and after logout. A login tap registers a destination listener that waits for the home host
 * destination to return, refreshes the view if the user is logged in, hides the keyboard and then
 * removes itself.
 */
package bd.com.uddom.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import bd.com.uddom.R
import bd.com.uddom.utility.SessionManager
import bd.com.uddom.viewmodel.CatalogDetailsViewModel

class AccountFragment : Fragment() {

    internal val viewModel: CatalogDetailsViewModel by viewModels()
    /**
     * Holds the last count seen by the observer, or 0 when that count is null or not positive; it
     * decides whether the cart icon navigates or shows a toast.
     */
    var cartCount = 0
    companion object {
        fun newInstance() = AccountFragment()
    }
    /**
     * Assigned in onCreateView, so the logout handler, viewControl and the listener must only run
     * after the view is created.
     */
    lateinit var mSessionManager: SessionManager
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mSessionManager= SessionManager(requireContext())

        return inflater.inflate(R.layout.account_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // show the cart badge only while the cart has items
        viewModel.cartCount?.observe(viewLifecycleOwner, { count ->
            count?.let {
                if (it > 0) {
                    requireView().findViewById<TextView>(R.id.countCart19).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.countCart19).text = count.toString()
                    cartCount=it
                } else {
                    cartCount= 0
                    requireView().findViewById<TextView>(R.id.countCart19).visibility =
                        View.GONE
                }
            } ?: kotlin.run {
                cartCount= 0
                requireView().findViewById<TextView>(R.id.countCart19).visibility=View.GONE
            }


        })


        requireView().findViewById<AppCompatImageView>(R.id.cart_icon19).setOnClickListener {
            if (cartCount > 0)
                findNavController().navigate(R.id.action_homeNavHostFragment_to_cartFragment)
            else Toast.makeText(requireContext(), "No products in cart", Toast.LENGTH_LONG).show()

        }
        // The badge navigates without checking cartCount, but the observer leaves it visible only
        // while the count is above zero.
        requireView().findViewById<TextView>(R.id.countCart19).setOnClickListener {
            findNavController().navigate(R.id.action_homeNavHostFragment_to_cartFragment)
        }

        requireView().findViewById<RelativeLayout>(R.id.logout).setOnClickListener {
            val builder = AlertDialog.Builder(requireContext(),R.style.MyAlertDialogTheme)
            builder.setTitle("Are you sure?")
            builder.setMessage("Do you want to logout from Uddom?")

            // Clears the session, posts a status string to the view model's loginStatus and
            // re-runs viewControl so the logged-out group appears at once.
            builder.setPositiveButton("Yes") { dialog, which ->
                mSessionManager.logOutUser()
                viewModel.loginStatus.value = "logout done"
                viewControl()
            }

            // An empty handler, so "No" only dismisses the dialog.
            builder.setNegativeButton(android.R.string.no) { dialog, which ->

            }

            builder.show()
        }

        requireView().findViewById<RelativeLayout>(R.id.bank_details).setOnClickListener {
            findNavController().navigate(R.id.action_homeNavHostFragment_to_fragmentBankDetails)
        }

        requireView().findViewById<RelativeLayout>(R.id.layout_my_payment).setOnClickListener {
            findNavController().navigate(R.id.action_homeNavHostFragment_to_fragmentMyPayments)
        }

        requireView().findViewById<RelativeLayout>(R.id.layout_notification).setOnClickListener {
            findNavController().navigate(R.id.action_homeNavHostFragment_to_fragmentNotificationDetails)
        }

        requireView().findViewById<RelativeLayout>(R.id.layout_rate_us).setOnClickListener {
            Toast.makeText(requireContext(),"rate us......",Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Re-checks login state each time the fragment resumes, for example on return from another
     * screen.
     */
    override fun onResume() {
        super.onResume()
        viewControl()
    }
    internal fun viewControl() {
        // group4 holds the logged-in content and group5 the login prompt; exactly one is visible
        // after this branch.
        if (mSessionManager.isLoggedIn()) {

            requireView().findViewById<Group>(R.id.group4).visibility = View.VISIBLE
            requireView().findViewById<Group>(R.id.group5).visibility = View.GONE


            // substring(0, 1) throws on an empty name; the catch shows the exception text in a
            // toast instead of crashing. A name such as "Sam" gives the initial "S".
            try {
                //name and number fetching
                val name = mSessionManager.getUserDetails().get("user_name").toString()
                val number = mSessionManager.getUserDetails().get("user_number").toString()

                requireView().findViewById<TextView>(R.id.textView55).text = name.substring(0, 1)
                requireView().findViewById<TextView>(R.id.textView56).text = name
                requireView().findViewById<TextView>(R.id.textView57).text = number

            } catch (e: Exception) {

                Toast.makeText(requireContext(), "exception when taking user details reason: $e", Toast.LENGTH_SHORT).show()
            }

        } else {

            requireView().findViewById<Group>(R.id.group5).visibility = View.VISIBLE
            requireView().findViewById<Group>(R.id.group4).visibility = View.GONE
            // The click listener is reassigned on every logged-out pass, so each tap navigates
            // with routeTrack "Login" and registers the destination listener.
            requireView().findViewById<Button>(R.id.button2).setOnClickListener {
                val bundle = bundleOf("routeTrack" to "Login")
                findNavController().navigate(
                    R.id.action_homeNavHostFragment_to_loginFragment,
                    bundle
                )
                //listener is added to find out when the home destination comes back after login
                findNavController().addOnDestinationChangedListener(listener)

            }
        }

    }

    /**
     * Kept as one field instance so that removeListener removes the same object that was added.
     */
    private var listener: NavController.OnDestinationChangedListener = object : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(controller: NavController, destination: NavDestination, bundle: Bundle?) {
            Log.e("TAGppp", destination.label.toString())

            // Destinations are matched by their label text, so a renamed label would stop this
            // check from ever matching.
            if ( destination.label.toString()=="fragment_home_nav_host"&& mSessionManager.isLoggedIn()) {
                viewControl()
            }
            if ( destination.label.toString()=="fragment_home_nav_host") {


                //to hide the keyboard from login fragment
                Handler().postDelayed({
                    (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(requireView().windowToken, 0)
                }, 100)
                // Unregisters after the first return to the home host, whether or not login
                // succeeded, so later navigation no longer triggers this code.
                removeListener()
            }
        }
    }

    internal fun removeListener() {
        findNavController().removeOnDestinationChangedListener(listener)
    }
}
