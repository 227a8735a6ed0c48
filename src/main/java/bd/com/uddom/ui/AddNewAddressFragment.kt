/*
 * Collects a customer's name, phone number, delivery address and district, and posts them as a new
 * customer for the reseller stored in the session. When the view is created it builds a bearer
 * header from the session token, wires the back arrow and save button, and fetches the district
 * list into a spinner. The spinner listener writes the chosen district code into
 * selectedDistrictId, and saveAddress reads it, so saving goes ahead only after a real district is
 * picked. Both requests run asynchronously through Retrofit enqueue and hide the shared progress
 * bar when they finish. A "200" message code from the save request returns to the previous screen.
 */
package bd.com.uddom.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import bd.com.uddom.R
import bd.com.uddom.apis.UddomApi
import bd.com.uddom.apis.endpoints.AddCustomerReqBody
import bd.com.uddom.apis.endpoints.Response
import bd.com.uddom.apis.endpoints.SimpleResponse
import bd.com.uddom.apis.endpoints.SingleDistrict
import bd.com.uddom.utility.SessionManager
import bd.com.uddom.viewmodel.CatalogDetailsViewModel

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

import com.google.android.material.textfield.TextInputEditText

import retrofit2.Call
import retrofit2.Callback

class AddNewAddressFragment : Fragment() {
    private lateinit var viewModel: CatalogDetailsViewModel
    /**
     * Holds the chosen district code, with the text "null" meaning no choice. It keeps that value
     * until a real district is picked, so pressing save before the list loads shows the district
     * toast.
     */
    private var selectedDistrictId: String = "null"
    private lateinit var mSessionManager: SessionManager
    /**
     * Assigned in onViewCreated before getDistrictsList runs or the save button can fire. Both
     * requests send it as authHeader, and reading it earlier would throw because it is lateinit.
     */
    private lateinit var token: String

    companion object {
        fun newInstance() = AddNewAddressFragment()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragement_add_address, container, false)
    }

    /**
     * Order matters here: mSessionManager and token must be set before getDistrictsList enqueues
     * its request, and the click handler later reads both.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar_cart_details)
                .setNavigationIcon(R.drawable.ic_arrow_back_black)
        requireView().findViewById<Toolbar>(R.id.toolbar_cart_details).setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        mSessionManager = SessionManager(requireContext())
        token = "Bearer ${mSessionManager.getTokenFromSession()}"
        viewModel = ViewModelProvider(this).get(CatalogDetailsViewModel::class.java)
        requireView().findViewById<CircularProgressButton>(R.id.process_order_addnewaddress)
                .setOnClickListener {
                    saveAddress()
                }
        getDistrictsList()
    }


    /**
     * Shows the progress bar, requests every district, and on success fills the spinner with a
     * placeholder followed by the returned names.
     */
    private fun getDistrictsList() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        UddomApi.getHomeApiServiceNew().getAllDistricts(
                authHeader = token
        ).enqueue(object : Callback<Response<SingleDistrict>> {
            override fun onResponse(
                    call: Call<Response<SingleDistrict>>,
                    response: retrofit2.Response<Response<SingleDistrict>>
            ) {
                // The reply can arrive after the fragment's view is destroyed. Returning here
                // keeps requireView below from throwing.
                if (view == null) return
                if (response.isSuccessful) {
                    try {
                        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility =
                                View.GONE
                        // If the body or its dataList is null, the !! throws and the empty catch
                        // below swallows it. The progress bar is already hidden, so the spinner is
                        // left without entries.
                        val districts = response.body()?.dataList!!.toMutableList()
                        // The placeholder goes in at index 0, so spinner positions match indexes
                        // in districts one to one. The spinner starts on this entry and reports it
                        // as selected, which sets selectedDistrictId back to "null".
                        districts.add(
                                0,
                                SingleDistrict(
                                        districtCode = "null",
                                        districtName = "Please select customer district"
                                )
                        )
                        // Names are copied in the same order as districts, so the adapter position
                        // passed to onItemSelected indexes districts directly.
                        val districtNames = arrayOfNulls<String>(districts.size)
                        for (i in districts.indices) {
                            districtNames[i] = districts[i].districtName
                        }
                        val adapter = ArrayAdapter(
                                requireContext(),
                                android.R.layout.simple_spinner_item, districtNames
                        )
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        requireView().findViewById<Spinner>(R.id.spinner).adapter = adapter
                        requireView().findViewById<Spinner>(R.id.spinner).onItemSelectedListener =
                                object : AdapterView.OnItemSelectedListener {
                                    override fun onItemSelected(
                                            adapterView: AdapterView<*>?, view: View?,
                                            position: Int, id: Long
                                    ) {
                                        // The listener captures districts, so position indexes it
                                        // directly. For example, position 0 gives the
                                        // placeholder's "null", and position 2 gives the code of
                                        // the second district from the server.
                                        selectedDistrictId = districts[position].districtCode
                                    }

                                    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
                                }

                        Log.e("AddNewAddressFragment", "success: " + districts.toString())
                    } catch (e: Exception) {
                    }
                } else {
                    // An unsuccessful status, such as an expired token, loads no districts.
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    Toast.makeText(requireContext(), "Please try again", Toast.LENGTH_SHORT).show()
                }
            }

            // Covers network errors and failures to convert the reply. Only the progress bar is
            // hidden, with no toast, and the try guards against the view already being gone.
            override fun onFailure(call: Call<Response<SingleDistrict>>, t: Throwable) {
                Log.e("AddNewAddressFragment", "failed: " + t.toString())
                try {
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                } catch (e: Exception) {
                }
            }
        })
    }

    /**
     * Checks run in order: any blank name, phone or address field first, then the district, and
     * only then the request. isNullOrBlank treats whitespace-only input as empty. The if/else is
     * the expression body, so the function returns Unit either way.
     */
    private fun saveAddress() = if (requireView().findViewById<TextInputEditText>(R.id.tvnameadd).text.isNullOrBlank() || requireView().findViewById<TextInputEditText>(
                    R.id.tvphneadd
            ).text.isNullOrBlank() || requireView().findViewById<TextInputEditText>(R.id.tvaddressadd).text.isNullOrBlank()
    ) {
        Toast.makeText(
                requireContext(),
                "please give customer name, phone number, address",
                Toast.LENGTH_SHORT
        ).show()
    } else {
        // Compares against the sentinel text shared by the initial value and the spinner
        // placeholder, so both mean no district chosen.
        if (selectedDistrictId == "null") {
            Toast.makeText(requireContext(), "Please select customer district", Toast.LENGTH_SHORT)
                    .show()
        } else {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            UddomApi.getHomeApiServiceNew().addCustomer(
                    authHeader = token,
                    customerReqBody = AddCustomerReqBody(
                            ResellerID = mSessionManager.getUserDetails()["user_id"] as String,
                            CustomerName = requireView().findViewById<TextInputEditText>(R.id.tvnameadd).text.toString(),
                            CustomerMobileNo = requireView().findViewById<TextInputEditText>(R.id.tvphneadd).text.toString(),
                            CustomerGender = "not given",
                            CustomerDeliveryAddress = requireView().findViewById<TextInputEditText>(R.id.tvaddressadd).text.toString(),
                            CustomerDistrictCode = selectedDistrictId
                    )
            ).enqueue(object : Callback<SimpleResponse> {
                override fun onResponse(
                        call: Call<SimpleResponse>,
                        response: retrofit2.Response<SimpleResponse>
                ) {
                    // Wraps the whole handler, so a destroyed view or a null body ends silently
                    // instead of crashing.
                    try {
                        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility =
                                View.GONE
                        // A non-success HTTP status only hides the progress bar and shows no
                        // message.
                        if (response.isSuccessful) {
                            // The server reports its own result in messageCode, separate from the
                            // HTTP status. Any code other than "200" shows the server's
                            // messageText as a toast.
                            if (response.body()!!.messageCode == "200") {
                                // Returns to the previous screen once the customer is saved. The
                                // log call after it still runs because onBackPressed does not end
                                // this callback.
                                requireActivity().onBackPressed()
                                Log.e(
                                        "AddNewAddressFragment",
                                        "succes: " + response.body().toString()
                                )
                            } else {
                                Toast.makeText(
                                        requireContext(),
                                        response.body()!!.messageText, Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                // On a transport or conversion failure only the progress bar is hidden, so the
                // user can press save again.
                override fun onFailure(call: Call<SimpleResponse>, t: Throwable) {
                    Log.e("AddNewAddressFragment", "failed: " + t.toString())
                    try {
                        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility =
                                View.GONE
                    } catch (e: Exception) {
                    }
                }
            })
        }
    }
}
