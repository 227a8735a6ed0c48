/*
 * Lists the signed-in user's saved delivery addresses and lets them choose one before going on to
 * the order summary. onActivityCreated sets up the toolbar, hides the keyboard, builds the bearer
 * token from the session and wires the buttons. It then calls getAddress, which fetches the
 * addresses asynchronously with Retrofit and, on success, stores them in customers and builds the
 * adapter from them. The continue button reads the adapter's selected position as an index into
 * customers. Until a successful response arrives, that button only shows a toast.
 */
package bd.com.uddom.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView

import bd.com.uddom.R
import bd.com.uddom.apis.UddomApi
import bd.com.uddom.apis.endpoints.AllAddResponse
import bd.com.uddom.apis.endpoints.SingleAddResponse
import bd.com.uddom.ui.adapters.AddressListAdapter
import bd.com.uddom.utility.SessionManager
import bd.com.uddom.viewmodel.CatalogDetailsViewModel

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShippingAddressFragment : Fragment() {

    companion object {
        fun newInstance() = ShippingAddressFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_shipping_address, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar_cart_details)
            .setNavigationIcon(R.drawable.ic_arrow_back_black)
        requireView().findViewById<Toolbar>(R.id.toolbar_cart_details)
            .setNavigationOnClickListener(View.OnClickListener {
                requireActivity().onBackPressed()
            })
        // Hides any soft keyboard still open for this view's window; both lookups are null-safe,
        // so a missing activity or view skips the call.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
        mSessionManager = SessionManager(requireContext())
        // The stored session token with a "Bearer " prefix, passed as the first argument of
        // getAllCustomerAddress; it must be set before getAddress runs at the end of this method.
        token = "Bearer " + mSessionManager.getTokenFromSession()

        viewModel = ViewModelProvider(this).get(CatalogDetailsViewModel::class.java)

        // This button and add_new_address below both lead to the same add-address action.
        requireView().findViewById<CircularProgressButton>(R.id.process_order_admargin).setOnClickListener(View.OnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.action_shippingAddressFragment_to_addNewAddressFragment)
        })

        requireView().findViewById<Button>(R.id.add_new_address).setOnClickListener(View.OnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.action_shippingAddressFragment_to_addNewAddressFragment)
        })

        requireView().findViewById<CircularProgressButton>(R.id.share_now_catalog_details).setOnClickListener(View.OnClickListener {

            // No list yet or -1 means nothing is selected. Any other value indexes into customers,
            // which holds the same list the adapter was built from.
            if (!::mAddressListAdapter.isInitialized || mAddressListAdapter.selectedPosition == -1) {
                Toast.makeText(
                    requireContext(), "Please select customer address",
                    Toast.LENGTH_SHORT
                ).show()
                return@OnClickListener
            } else {
                // Pass the selected customer's details on to the order summary
                val bundle: Bundle? = bundleOf(
                    "CustomerCode" to customers[mAddressListAdapter.selectedPosition].customerCode,
                    "CustomerName" to customers[mAddressListAdapter.selectedPosition].customerName,
                    "MobileNo" to customers[mAddressListAdapter.selectedPosition].mobileNo,
                    "DeliveryAddress" to customers[mAddressListAdapter.selectedPosition].deliveryAddress,
                    "DistrictCode" to customers[mAddressListAdapter.selectedPosition].districtCode
                )
                // Navigates by raw action id with the hand-built bundle, so the destination
                // receives exactly the five keys above.
                NavHostFragment.findNavController(this)
                    .navigate(
                        R.id.action_shippingAddressFragment_to_orderSummaryFragment,
                        bundle
                    )
            }
        })
        // Runs last because it needs token and mSessionManager, which are assigned above.
        getAddress()
    }

    private lateinit var viewModel: CatalogDetailsViewModel
    private lateinit var mAddressListAdapter: AddressListAdapter
    /**
     * Assigned only on a successful response, from the same list the adapter receives, so
     * selectedPosition indexes it directly.
     */
    private lateinit var customers: List<SingleAddResponse>
    private lateinit var mSessionManager: SessionManager
    private lateinit var token: String
    private val TAG = "ShippingAddressFragment"

    /**
     * Shows the spinner and enqueues the address request using the token and the user_id from the
     * session's details map, cast to String; the result is handled later on the callback.
     */
    private fun getAddress() {
        val progressBar: ProgressBar = requireView().findViewById(R.id.progress_bar_add)
        progressBar.visibility = View.VISIBLE
        UddomApi.getHomeApiServiceNew()
            .getAllCustomerAddress(
                token,
                mSessionManager.getUserDetails().get("user_id") as String
            )
            .enqueue(object : Callback<AllAddResponse> {
                override fun onResponse(
                    call: Call<AllAddResponse>,
                    response: Response<AllAddResponse>
                ) {
                    // The callback can arrive after the view is gone, when requireView throws; the
                    // catch also takes a null body hitting the !! below.
                    try {
                        val progressBar: ProgressBar = requireView().findViewById(R.id.progress_bar_add)
                        progressBar.visibility = View.GONE
                        // A non-successful response only hides the spinner, leaving the panels,
                        // customers and adapter as they were.
                        if (response.isSuccessful) {
                            Log.e(TAG, response.body().toString())
                            // An empty list shows the re_no_add panel and hides re_ad_available; a
                            // non-empty list does the reverse.
                            if (response.body()!!.customers.isEmpty()) {
                                requireView().findViewById<RelativeLayout>(R.id.re_no_add).visibility =
                                    View.VISIBLE
                                requireView().findViewById<RelativeLayout>(R.id.re_ad_available).visibility =
                                    View.GONE
                            } else {
                                requireView().findViewById<RelativeLayout>(R.id.re_no_add).visibility =
                                    View.GONE
                                requireView().findViewById<RelativeLayout>(R.id.re_ad_available).visibility =
                                    View.VISIBLE
                            }
                            // customers and the adapter must come from the same response,
                            // otherwise a selected position could point at a different address or
                            // past the end.
                            customers = response.body()!!.customers
                            mAddressListAdapter = AddressListAdapter(response.body()!!.customers)
                            requireView().findViewById<RecyclerView>(R.id.already_added)
                                .adapter = mAddressListAdapter

                            // group3 follows the same emptiness test, shown only when there are no
                            // addresses.
                            if (customers.isEmpty()) {
                                requireView().findViewById<Group>(R.id.group3).visibility =
                                    View.VISIBLE
                            } else {
                                requireView().findViewById<Group>(R.id.group3).visibility =
                                    View.GONE
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                // On a network failure, only logs and hides the spinner, so no list or adapter is
                // set.
                override fun onFailure(call: Call<AllAddResponse>, t: Throwable) {
                    try {
                        Log.e(TAG, t.toString())
                        requireView().findViewById<ProgressBar>(R.id.progress_bar_add).visibility = View.GONE
                    } catch ( e: Exception)
                    {

                    }

                }

            })
    }
}
