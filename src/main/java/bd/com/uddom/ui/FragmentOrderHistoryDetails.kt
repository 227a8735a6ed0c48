/*
 * Shows one past order. Header values come from the fragment's arguments and are drawn at once.
 * Then an asynchronous request fetches charges, margin, supplier, address, reseller name and the
 * product list. The list goes to an adapter that is attached to the RecyclerView before the data
 * arrives and is filled through orderedProductDetails. The token and session manager are set in
 * onActivityCreated before getOrderDetails reads them.
 */
package bd.com.uddom.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bd.com.uddom.R
import bd.com.uddom.apis.UddomApi
import bd.com.uddom.apis.endpoints.SingleOrderDetailsResponse
import bd.com.uddom.ui.adapters.OrderDetailsListAdapter
import bd.com.uddom.utility.SessionManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FragmentOrderHistoryDetails:Fragment() {

    private lateinit var mAdapter:OrderDetailsListAdapter
    private lateinit var token:String
    /**
     * Stays 0 until read from arguments; Bundle.getInt also yields 0 when the key is absent.
     */
    private var mOrderID = 0
    private lateinit var mOrderDate:String
    private lateinit var mPaymentMethod:String
    private var mTotalProductCount = 0
    private lateinit var mDeliveryAddress:String
    private lateinit var mSessionManager:SessionManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_history_details,container,false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.toolbar_cart_details).setNavigationIcon(R.drawable.ic_arrow_back_black)
        requireView().findViewById<Toolbar>(R.id.toolbar_cart_details).setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        mSessionManager = SessionManager(requireContext())
        token = "Bearer ${mSessionManager.getTokenFromSession()}"

        // requireArguments throws when no arguments were set; a missing OrderID gives 0, and the
        // request then asks for order 0.
        mOrderID = requireArguments().getInt("OrderID")
        // The string template turns a missing value into the text "null", so these lateinit
        // strings are never null.
        mOrderDate = "${requireArguments().getString("OrderDate")}"
        mPaymentMethod = "${requireArguments().getString("PaymentMethod")}"
        mTotalProductCount = requireArguments().getInt("TotalProductCount")
        mDeliveryAddress = "${requireArguments().getString("DeliveryAddress")}"

        // The adapter starts without products and gets the order id as text; products arrive later
        // from getOrderDetails.
        mAdapter = OrderDetailsListAdapter("$mOrderID")


        requireView().findViewById<TextView>(R.id.textView32).text = "OrderID $mOrderID"
        requireView().findViewById<TextView>(R.id.textView41).text = mOrderDate
        requireView().findViewById<TextView>(R.id.textView42).text = "Payment method: $mPaymentMethod"
        requireView().findViewById<TextView>(R.id.textView33).text = "$mTotalProductCount  Items"


        requireView().findViewById<RecyclerView>(R.id.rvaaa).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }

        getOrderDetails()
    }

    private fun getOrderDetails(){
        val api = UddomApi.homeApiServiceNew
        api.getOrderDetailsUsingID(token, mSessionManager.getUserDetails()["user_id"],"$mOrderID").enqueue(object :Callback<SingleOrderDetailsResponse>{
            override fun onResponse(
                call: Call<SingleOrderDetailsResponse>,
                response: Response<SingleOrderDetailsResponse>
            )
            {
                try{
                    Log.e("TAG0000", "onResponse: ${response.body()}", )
                    if(response.isSuccessful){
                        // The price texts are set before the !! checks below, so a null field can
                        // leave the screen partly filled.
                        requireView().findViewById<TextView>(R.id.textView_prod_charges).text = "${response.body()?.orderPrice}"
                        requireView().findViewById<TextView>(R.id.textView_ship_charges).text = "${response.body()?.shippingCharge}"
                        // For numeric fields, a price of 500 plus shipping of 60 gives a total of
                        // 560; a null field throws here and the catch block skips every later
                        // line.
                        val orderTotal = response.body()?.orderPrice!! + response.body()?.shippingCharge!!
                        requireView().findViewById<TextView>(R.id.tv_order_total).text = "$orderTotal"
                        requireView().findViewById<TextView>(R.id.tv_margin_earned).text = "${response.body()?.resellerMargin}"
                        // Adds the reseller margin to the total, so 560 plus a margin of 40 gives
                        // 600.
                        val finalPrice = orderTotal + response.body()?.resellerMargin!!
                        requireView().findViewById<TextView>(R.id.tv_final_customer_price).text = "$finalPrice"
                        requireView().findViewById<TextView>(R.id.textview_supliear_text).text = "${response.body()?.supplier}"
                        requireView().findViewById<TextView>(R.id.tv_custome_address).text = "${response.body()?.deliveryAddress}"
                        // If resellerInfo or its name is null, the text is set to null.
                        requireView().findViewById<TextView>(R.id.textView36).text = response.body()?.resellerInfo?.name


                        // Needs a non-null body; the adapter receives the product list only after
                        // all the fields above are set.
                        mAdapter.orderedProductDetails(response.body()!!.orderedProductDetails)
                    }
                }catch (e:Exception){}
            }

            override fun onFailure(call: Call<SingleOrderDetailsResponse>, t: Throwable) {
                // A failure is only logged; the screen gets no feedback.
                Log.e("TAG0000", "onFailure: $t", )
            }
        })
    }
    companion object{
        /**
         * Returns a fragment without arguments, so the caller must attach the keys read in
         * onActivityCreated before it is shown.
         */
        fun newInstance() = FragmentOrderHistoryDetails()
    }

}
