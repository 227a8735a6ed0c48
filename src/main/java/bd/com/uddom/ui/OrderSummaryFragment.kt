/*
 * Shows a priced summary of the cart, sends the order to the server and, for online payment, hands
 * the amount to the SSLCommerz payment screen and then reports the finished payment back to the
 * server. onActivityCreated reads the customer fields from the arguments and a margin from the
 * activity's preferences, then observes the view model's cart rows. Each non-empty emission calls
 * getCartProducts, which fetches current prices, joins them to the local rows by product ID and
 * fills cartList, mProductCharge, mShippingCharge and mFinalCustomerPrice, fields that placeOrder
 * reads later. transactionSuccess only stores the gateway result; onResume passes it to
 * afterSuccess, which confirms the payment and then moves to the success screen.
 */
package bd.com.uddom.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bd.com.uddom.R
import bd.com.uddom.apis.UddomApi
import bd.com.uddom.apis.endpoints.CartProductsResponse
import bd.com.uddom.apis.endpoints.ConfirmOrderPaymentRequestBody
import bd.com.uddom.apis.endpoints.PlaceOrderRequestBody
import bd.com.uddom.apis.endpoints.PlaceOrderResponse
import bd.com.uddom.apis.endpoints.PlaceOrderSingleProduct
import bd.com.uddom.apis.endpoints.SimpleResponse
import bd.com.uddom.data.UdoomAppDatabase
import bd.com.uddom.data.entity.CartEntity
import bd.com.uddom.ui.adapters.CartRVAdapter
import bd.com.uddom.utility.SessionManager
import bd.com.uddom.viewmodel.CatalogDetailsViewModel

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

import com.sslwireless.sslcommerzlibrary.model.initializer.SSLCommerzInitialization
import com.sslwireless.sslcommerzlibrary.model.response.SSLCTransactionInfoModel
import com.sslwireless.sslcommerzlibrary.view.singleton.IntegrateSSLCommerz
import com.sslwireless.sslcommerzlibrary.viewmodel.listener.SSLCTransactionResponseListener

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the SSLCommerz listener so that placeOrder can pass this fragment to buildApiCall and
 * receive the gateway's success, failure and validation callbacks.
 */
class OrderSummaryFragment : Fragment(), SSLCTransactionResponseListener {

    private lateinit var viewModel: CatalogDetailsViewModel
    /**
     * Holds "Bearer " followed by the session token; it is built once in onActivityCreated and
     * sent as the first argument of every API call here.
     */
    private lateinit var token: String
    private lateinit var mSessionManager: SessionManager
    /**
     * The customer fields below are filled from the arguments; getString(...).toString() turns a
     * missing key into the text "null" instead of throwing.
     */
    private lateinit var mCustomerCode: String
    private lateinit var mDeliveryAddress: String
    private lateinit var mDistrictCode: String
    private lateinit var mCustomerName: String
    private lateinit var mMobileNo: String
    /**
     * Sum of products, shipping and margin as a Double. It stays 0.0 until a price reply succeeds,
     * and the place-order click is ignored while it is 1 or less.
     */
    private var mFinalCustomerPrice: Double = 0.0
    /**
     * Gateway result, held from transactionSuccess until onResume hands it to afterSuccess.
     * afterSuccess sets it back to null once the confirm request is queued.
     */
    private var transModel: SSLCTransactionInfoModel? = null
    lateinit var mDatabase: UdoomAppDatabase
    /**
     * Set from EstShippingDate when placeOrder succeeds, so that afterSuccess can pass the same
     * text on to the success screen.
     */
    private var deliveryText: String = ""
    /**
     * Cart rows merged with server prices. getCartProducts rebuilds it, the list adapter is given
     * this same list, and placeOrder turns it into the order's line items.
     */
    val cartList: MutableList<CartFragment.CartProductAfterServer> = ArrayList()
    /**
     * -1 means no shipping charge was matched, either because no reply has arrived or because the
     * reply had neither the customer's district nor "OTHERS".
     */
    private var mShippingCharge: Int = -1
    /**
     * Sum of orderPrice times local quantity over every server product that matched a cart row.
     */
    private var mProductCharge: Double = 0.0
    /**
     * Read from the "CustomerMargin" preference, default 0. It is added to the customer price but
     * subtracted again from the amount sent to the gateway.
     */
    private var mMargin: Int = 0
    /**
     * Supplier name of the first cart row only; it is passed on to the success screen.
     */
    private var mSupplier: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_order_summary, container, false)
    }

    /**
     * The view must already exist here, because every step below looks up views with
     * requireView().
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.toolbar_cart_details)
            .setNavigationIcon(R.drawable.ic_arrow_back_black)
        requireView().findViewById<Toolbar>(R.id.toolbar_cart_details)
            .setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }

        // The session supplies the token here, and later supplies user_name, user_number and
        // user_id.
        mSessionManager = SessionManager(requireContext())
        token = "Bearer " + mSessionManager.getTokenFromSession()

        // ViewModelProvider(this) scopes the view model to this fragment rather than to the
        // activity.
        viewModel = ViewModelProvider(this).get(CatalogDetailsViewModel::class.java)


        mCustomerCode = requireArguments().getString("CustomerCode").toString()
        mCustomerName = requireArguments().getString("CustomerName").toString()
        mMobileNo = requireArguments().getString("MobileNo").toString()
        mDeliveryAddress = requireArguments().getString("DeliveryAddress").toString()
        mDistrictCode = requireArguments().getString("DistrictCode").toString()

        mDatabase = UdoomAppDatabase.getDatabase(requireContext())
        // The user's name and number from the session details are shown above the customer's own
        // name, address and mobile number.
        requireView().findViewById<TextView>(R.id.textView32)
            .setText(mSessionManager.getUserDetails()["user_name"])
        requireView().findViewById<TextView>(R.id.textView33)
            .setText(mSessionManager.getUserDetails()["user_number"])
        requireView().findViewById<TextView>(R.id.tv_customer_name)
            .setText(mCustomerName)
        requireView().findViewById<TextView>(R.id.tv_custome_address)
            .setText("$mDeliveryAddress\n$mMobileNo")

        // If the fragment has no activity, the method returns here, so neither the cart observer
        // nor the place-order listener is ever set.
        val sharedPref = activity?.getPreferences(Context.MODE_PRIVATE) ?: return
        mMargin = sharedPref.getInt("CustomerMargin", 0)

        // The observer is tied to the view's lifecycle, and each emission with rows starts a new
        // price request.
        viewModel.cartProducts.observe(viewLifecycleOwner, object : Observer<List<CartEntity>> {
            override fun onChanged(mCartList: List<CartEntity>?) {
                // An empty cart gets an empty adapter, a toast and a back press. Exceptions are
                // swallowed because requireContext and requireActivity throw when the fragment is
                // no longer attached.
                if (mCartList.isNullOrEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.rvaaa).layoutManager =
                        LinearLayoutManager(requireContext())

                    requireView().findViewById<RecyclerView>(R.id.rvaaa).adapter =
                        CartRVAdapter(
                            mDatabase,
                            ArrayList(),
                            false
                        )
                    try {
                        Toast.makeText(
                            requireContext(),
                            "Cart is empty",
                            Toast.LENGTH_SHORT
                        ).show()
                        requireActivity().onBackPressed()
                    } catch (e: Exception) {

                    }
                    Log.e("CartFragment ", "cart is empty")

                } else {
                    // Product IDs are sent to the server in cart-row order; the reply is matched
                    // back to the rows by ID, not by position.
                    val cartProductIds: MutableList<String> = ArrayList()
                    for (item in mCartList) {
                        cartProductIds.add(item.productID)
                    }
                    // Only the first row's supplier name is shown and stored in mSupplier.
                    requireView().findViewById<TextView>(R.id.textview_supliear_text)
                        .setText(mCartList[0].supplierName)

                    mSupplier = mCartList[0].supplierName

                    getCartProducts(mCartList, cartProductIds)
                }
            }
        })
        // The label chosen here is later compared as text in placeOrder to pick the payment path.
        // If the preference is neither "ONLINE" nor "COD", the label keeps its layout text and a
        // placed order neither pays nor navigates.
        if (sharedPref.getString("PAYMENT", "") == "ONLINE") {
            requireView().findViewById<TextView>(R.id.textview_payment_type)
                .setText("Online Payment")
        } else if (sharedPref.getString("PAYMENT", "") == "COD") {
            requireView().findViewById<TextView>(R.id.textview_payment_type)
                .setText("Cash on Delivery")
        }


        // The price check stops an order from being sent before any price reply has filled
        // cartList and the charges.
        requireView().findViewById<CircularProgressButton>(R.id.place_order)
            .setOnClickListener {
                // With mFinalCustomerPrice at its starting 0.0, or at any value up to 1, the click
                // does nothing.
                if (mFinalCustomerPrice > 1)
                    placeOrder()
            }

    }

    /**
     * listDb holds the local cart rows, which give quantity and size, and list holds their product
     * IDs, which are sent to the server; the reply supplies price, name and images.
     */
    private fun getCartProducts(
        listDb: List<CartEntity>,
        list: List<String>
    ) {
        Log.e("CartFragment ", "request $list")
        requireView().findViewById<ProgressBar>(R.id.progress_bar_cart1)
            .visibility = View.VISIBLE

        UddomApi.homeApiServiceNew.getCartProducts(token, list)
            .enqueue(object : Callback<CartProductsResponse> {
                override fun onResponse(
                    call: Call<CartProductsResponse>,
                    response: Response<CartProductsResponse>
                ) {
                    // requireView() throws if the view was destroyed before the reply arrived; the
                    // outer catch then logs the exception and leaves the screen as it was.
                    try {
                        requireView().findViewById<ProgressBar>(R.id.progress_bar_cart1)
                            .visibility = View.GONE
                        // An unsuccessful HTTP reply only hides the progress bar; the charges and
                        // cartList keep their earlier values.
                        if (response.isSuccessful) {
                            Log.e("CartFragment ", response.body().toString())
                            var totalOrderPrice = 0.0

                            // A reply read again replaces the list instead of adding to it
                            cartList.clear()
                            // Server products with no matching cart row are skipped. A null local
                            // quantity makes quantity!! throw, and the inner catch then drops that
                            // one product from both the list and the total.
                            response.body()?.products?.forEach { serverProducts ->
                                try {
                                    // Index of the local cart row with the server product's ID
                                    val i = listDb.indexOfFirst { it.productID == serverProducts.productID.toString() }
                                    if (i >= 0) {

                                        Log.e(
                                            "CartFragment ",
                                            "added OrderPrice " + serverProducts.orderPrice
                                        )

                                        // Example: orderPrice 120 with a local quantity of 3 adds
                                        // 360.0 to totalOrderPrice.
                                        totalOrderPrice = totalOrderPrice + serverProducts.orderPrice
                                            .toDouble() * listDb[i].quantity!!.toInt()

                                        // Price, name and images come from the server, while
                                        // quantity and size come from the local row. The note is
                                        // always the fixed text "no note".
                                        val singleProduct = CartFragment.CartProductAfterServer(
                                            serverProducts.productID,
                                            serverProducts.images,
                                            serverProducts.orderPrice,
                                            "no note",
                                            serverProducts.name,
                                            listDb[i].quantity,
                                            listDb[i].size
                                        )

                                        cartList.add(singleProduct)
                                    }
                                } catch (e: Exception) {
                                    Log.e("CartFragment ", "exception on marge products $e")
                                }
                            }


                            // The loop does not break, so if several entries share the customer's
                            // district code, the last one wins.
                            var shippingCharge = -1

                            response.body()!!.shippingCharges
                                .forEach { singleShippingCharge ->

                                    if (singleShippingCharge.districtCode == mDistrictCode) {
                                        shippingCharge = singleShippingCharge.shippingCharge
                                    }
                                }

                            // The "OTHERS" entry is used only when no entry matched the district.
                            // With neither present, the charge stays -1 and is shown and summed as
                            // -1.
                            if (shippingCharge == -1) {
                                response.body()!!.shippingCharges
                                    .forEach { singleShippingCharge ->

                                        if (singleShippingCharge.districtCode == "OTHERS") {
                                            shippingCharge =
                                                singleShippingCharge.shippingCharge

                                        }
                                    }
                            }
                            mShippingCharge = shippingCharge
                            mProductCharge = totalOrderPrice


                            // The labels truncate the product total with toInt, but
                            // mFinalCustomerPrice keeps the fraction. Example: products 359.5,
                            // shipping 60 and margin 50 show "Tk 359", "Tk 419" and "Tk 469",
                            // while mFinalCustomerPrice is 469.5.
                            requireView().findViewById<TextView>(R.id.textView_ship_charges)
                                .setText("Tk $shippingCharge")
                            requireView().findViewById<TextView>(R.id.textView_prod_charges)
                                .setText("Tk ${totalOrderPrice.toInt()}")

                            requireView().findViewById<TextView>(R.id.tv_order_total)
                                .setText("Tk ${shippingCharge + totalOrderPrice.toInt()}")

                            requireView().findViewById<TextView>(R.id.tv_margin_earned)
                                .setText("Tk $mMargin")

                            requireView().findViewById<TextView>(R.id.tv_final_customer_price)
                                .setText("Tk ${shippingCharge + totalOrderPrice.toInt() + mMargin}")

                            mFinalCustomerPrice = 0 + totalOrderPrice + shippingCharge + mMargin
                            // The adapter is given cartList itself, not a copy.
                            requireView().findViewById<RecyclerView>(R.id.rvaaa).layoutManager =
                                LinearLayoutManager(requireContext())

                            requireView().findViewById<RecyclerView>(R.id.rvaaa).adapter =
                                CartRVAdapter(
                                    mDatabase,
                                    cartList,
                                    false
                                )

                        }
                    } catch (e: Exception) {
                        Log.e("CartFragment ", "exception on marge products $e")
                    }
                }

                // On a network failure only the progress bar is hidden; totals from any earlier
                // reply remain and can still be ordered.
                override fun onFailure(call: Call<CartProductsResponse>, t: Throwable) {
                    Log.e("CartFragment error", t.toString())
                    try {
                        requireView().findViewById<ProgressBar>(R.id.progress_bar_cart1)
                            .visibility = View.GONE
                    } catch (e: Exception) {

                    }
                }
            })

    }

    /**
     * Only the result is stored here; onResume does the work once the fragment is resumed.
     */
    override fun transactionSuccess(p0: SSLCTransactionInfoModel?) {
        Log.e("OrderSummaryFragmentSSL", "Success from gateway")
        transModel = p0
    }

    /**
     * Because afterSuccess clears transModel after queueing the confirm request, a later resume
     * does not send the confirmation twice.
     */
    override fun onResume() {
        super.onResume()
        if (transModel != null) {
            afterSuccess(transModel)
        }
    }

    /**
     * The bundle is built before the request, so every outcome below navigates with the same data.
     * Its OrderID comes from the gateway's tranId, not from the place-order reply.
     */
    private fun afterSuccess(p0: SSLCTransactionInfoModel?) {
        Log.e("OrderSummaryFragmentSSL", "Success after resume")
        try {
            requireView().findViewById<ProgressBar>(R.id.progress_bar_cart1).visibility =
                View.VISIBLE
        } catch (e: Exception) {

        }

        // When p0 or one of its fields is null, p0?.x.toString() yields the text "null" rather
        // than throwing; the same applies to the request fields below.
        val bundle = bundleOf(
            "OrderID" to p0?.tranId.toString(),
            "DeliveryText" to deliveryText,
            "ShippingCharge" to mShippingCharge.toString(),
            "ProductCharge" to mProductCharge.toString(),
            "Supplier" to mSupplier.toString(),
            "CustomerName" to mCustomerName,
            "DeliveryAddress" to mDeliveryAddress,
            "MobileNo" to mMobileNo
        )
        try {
            // The request carries the user id, the gateway's transaction id, amount, card brand,
            // bank transaction id, the issuer followed by the card type in parentheses (for
            // example "ABC (VISA)"), the card number, an empty string and false.
            UddomApi.homeApiServiceNew.confirmOrderPayment(token,
                ConfirmOrderPaymentRequestBody(
                    mSessionManager.getUserDetails()["user_id"].toString(),
                    p0?.tranId.toString(),
                    p0?.amount.toString(),
                    p0?.cardBrand.toString(),
                    p0?.bankTranId.toString(),
                    p0?.cardIssuer.toString() + " (" + p0?.cardType.toString() + ")",
                    p0?.cardNo.toString(),
                    "",
                    false
                )
            )
                .enqueue(object : Callback<SimpleResponse> {
                    override fun onResponse(
                        call: Call<SimpleResponse>,
                        response: Response<SimpleResponse>
                    ) {
                        // The progress bar shown at the start of afterSuccess is hidden before the
                        // reply is handled.
                        try {
                            requireView().findViewById<ProgressBar>(R.id.progress_bar_cart1).visibility =
                                View.GONE
                        } catch (e: Exception) {

                        }


                        try {
                            // An unsuccessful HTTP reply ends here, with no dialog and no
                            // navigation.
                            if (response.isSuccessful) {
                                Log.e("OrderSummaryFragment", response.body().toString())
                                // messageCode is compared as the string "200"; any other value,
                                // including null, takes the else branch.
                                when (response.body()?.messageCode) {
                                    "200" -> {
                                        findNavController().navigate(
                                            R.id.action_orderSummaryFragment_to_fragmentOrderSuccess,
                                            bundle
                                        )
                                    }
                                    else -> {
                                        // For any other code, the dialog tells the user the
                                        // payment went through but needs support, and navigation
                                        // happens only when OK is pressed.
                                        val alertDialog: androidx.appcompat.app.AlertDialog =
                                            androidx.appcompat.app.AlertDialog.Builder(
                                                requireContext(),
                                                R.style.MyAlertDialogTheme
                                            )
                                                .create()
                                        alertDialog.setTitle("Please Note")
                                        alertDialog.setMessage(
                                            "Your payment is successful but we get some problem with your payment. Please contact with Uddom support team as soon as possible. \nThank you."
                                        )

                                        alertDialog.setButton(
                                            androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE,
                                            "OK"
                                        ) { dialog, which ->
                                            dialog.dismiss()
                                            findNavController().navigate(
                                                R.id.action_orderSummaryFragment_to_fragmentOrderSuccess,
                                                bundle
                                            )
                                        }
                                        alertDialog.show()
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Log.e("OrderSummaryFragment", e.toString())
                            val alertDialog: androidx.appcompat.app.AlertDialog =
                                androidx.appcompat.app.AlertDialog.Builder(
                                    requireContext(),
                                    R.style.MyAlertDialogTheme
                                )
                                    .create()
                            alertDialog.setTitle("Please Note")
                            alertDialog.setMessage(
                                "Your payment is successful but we get some problem with your payment. Please contact with Uddom support team as soon as possible. \nThank you."
                            )

                            alertDialog.setButton(
                                androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE,
                                "OK"
                            ) { dialog, which ->
                                dialog.dismiss()
                                findNavController().navigate(
                                    R.id.action_orderSummaryFragment_to_fragmentOrderSuccess,
                                    bundle
                                )
                            }
                            alertDialog.show()

                        }
                    }

                    // A network failure on the confirm call also ends on the success screen after
                    // the dialog.
                    override fun onFailure(call: Call<SimpleResponse>, t: Throwable) {
                        Log.e("OrderSummaryFragment", t.toString())
                        try {
                            requireView().findViewById<ProgressBar>(R.id.progress_bar_cart1).visibility =
                                View.GONE

                        } catch (e: Exception) {

                        }

                        val alertDialog: androidx.appcompat.app.AlertDialog =
                            androidx.appcompat.app.AlertDialog.Builder(
                                requireContext(),
                                R.style.MyAlertDialogTheme
                            )
                                .create()
                        alertDialog.setTitle("Please Note")
                        alertDialog.setMessage(
                            "Your payment is successful but we get some problem with your payment. Please contact with Uddom support team as soon as possible. \nThank you."
                        )

                        alertDialog.setButton(
                            androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE,
                            "OK"
                        ) { dialog, which ->
                            dialog.dismiss()
                            findNavController().navigate(
                                R.id.action_orderSummaryFragment_to_fragmentOrderSuccess,
                                bundle
                            )
                        }
                        alertDialog.show()
                    }
                })
            // This is reached only if building and queueing the request did not throw.
            transModel = null
        } catch (e: Exception) {
            try {
                requireView().findViewById<ProgressBar>(R.id.progress_bar_cart1).visibility =
                    View.GONE

            } catch (e: Exception) {

            }
            Log.e("OrderSummaryFragment", e.toString())
            val alertDialog: androidx.appcompat.app.AlertDialog =
                androidx.appcompat.app.AlertDialog.Builder(requireContext(), R.style.MyAlertDialogTheme)
                    .create()
            alertDialog.setTitle("Please Note")
            alertDialog.setMessage(
                "Your payment is successful but we get some problem with your payment.\nPlease contact with Uddom support team as soon as possible.\nThank you."
            )

            alertDialog.setButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE, "OK") { dialog, which ->
                dialog.dismiss()
                findNavController().navigate(
                    R.id.action_orderSummaryFragment_to_fragmentOrderSuccess,
                    bundle
                )
            }
            alertDialog.show()
        }
    }

    /**
     * A failed payment is only logged. The user stays on this screen, and pressing the button
     * again posts a new order.
     */
    override fun transactionFail(p0: String?) {
        Log.e("OrderSummaryFragmentSSL", "transactionFail $p0")
    }

    override fun merchantValidationError(p0: String?) {
        Log.e("OrderSummaryFragmentSSL", "merchantValidationError $p0")
    }

    /**
     * Line items are built from cartList, so they reflect the latest successful price reply.
     */
    private fun placeOrder() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar_cart1).visibility = View.VISIBLE
        val list: MutableList<PlaceOrderSingleProduct> = ArrayList()
        cartList.forEach {
            list.add(
                PlaceOrderSingleProduct(
                    it.productID.toString(),
                    it.size,
                    it.quantity
                )
            )
        }

        // The fields sent are the user id, user number, customer code, truncated product charge,
        // shipping, a total equal to product int plus shipping plus margin, the margin, the
        // payment label's text and the items. Example: 359.5, 60 and 50 send 359, 60, 469 and 50.
        UddomApi.homeApiServiceNew.placeOrder(
            token,
            PlaceOrderRequestBody(
                mSessionManager.getUserDetails()["user_id"].toString(),
                mSessionManager.getUserDetails()["user_number"].toString(),
                mCustomerCode,
                mProductCharge.toInt(),
                mShippingCharge,
                (mProductCharge.toInt() + mShippingCharge + mMargin),
                mMargin,
                requireView().findViewById<TextView>(R.id.textview_payment_type).text.toString(),
                list
            )
        )
            .enqueue(object : Callback<PlaceOrderResponse> {
                override fun onResponse(
                    call: Call<PlaceOrderResponse>,
                    response: Response<PlaceOrderResponse>
                ) {
                    // If the view is gone when the reply arrives, the reply is ignored, including
                    // any payment start or navigation.
                    if (view == null) return
                    try {
                        requireView().findViewById<ProgressBar>(R.id.progress_bar_cart1).visibility =
                            View.GONE

                    } catch (e: Exception) {

                    }
                    if (response.isSuccessful) {
                        Log.e("OrderSummaryFragment", response.body().toString())
                        try {
                            // Only messageCode "200" counts as a placed order; anything else shows
                            // the server's messageText as a toast.
                            if (response.body()?.messageCode == "200") {
                                // Stored in the field so that afterSuccess, running later, can
                                // pass it on.
                                deliveryText =
                                    response.body()?.EstShippingDate.toString()
                                val bundle = bundleOf(
                                    "OrderID" to response.body()?.orderID.toString(),
                                    "DeliveryText" to deliveryText,
                                    "ShippingCharge" to mShippingCharge.toString(),
                                    "ProductCharge" to mProductCharge.toString(),
                                    "Supplier" to mSupplier.toString(),
                                    "CustomerName" to mCustomerName,
                                    "DeliveryAddress" to mDeliveryAddress,
                                    "MobileNo" to mMobileNo
                                )

                                // The path depends on the label text set in onActivityCreated; any
                                // other text does nothing after a successful order.
                                if (requireView().findViewById<TextView>(R.id.textview_payment_type).text.toString() == "Online Payment") {
                                    var sslCommerzInitialization: SSLCommerzInitialization? =
                                        null

                                    // The gateway amount excludes the margin. Example:
                                    // mFinalCustomerPrice 469.5 minus margin 50 gives 419.5. The
                                    // server's orderID is passed as the fifth argument.
                                    sslCommerzInitialization =
                                        SSLCommerzInitialization(
                                            "YOUR_STORE_ID",
                                            "YOUR_STORE_PASSWORD",
                                            mFinalCustomerPrice - mMargin,
                                            "BDT",
                                            response.body()?.orderID.toString(),
                                            "CART_ORDER",
                                            "LIVE"
                                        )



                                    // The gateway reports back through transactionSuccess,
                                    // transactionFail or merchantValidationError on this fragment.
                                    IntegrateSSLCommerz.getInstance(requireContext())
                                        .addSSLCommerzInitialization(
                                            sslCommerzInitialization
                                        )
                                        .buildApiCall(this@OrderSummaryFragment);

                                } else if (requireView().findViewById<TextView>(R.id.textview_payment_type).text.toString() == "Cash on Delivery") {
                                    findNavController().navigate(
                                        R.id.action_orderSummaryFragment_to_fragmentOrderSuccess,
                                        bundle
                                    )
                                }

                            } else {
                                Toast.makeText(requireContext(), response.body()?.messageText, Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: Exception) {
                            Toast.makeText(
                                requireContext(),
                                response.body()?.messageText,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                // A network failure only hides the progress bar and logs; the user sees no
                // message.
                override fun onFailure(call: Call<PlaceOrderResponse>, t: Throwable) {
                    try {
                        requireView().findViewById<ProgressBar>(R.id.progress_bar_cart1).visibility =
                            View.GONE

                    } catch (e: Exception) {

                    }
                    Log.e("OrderSummaryFragment", t.toString())
                }
            })
    }

    companion object {
        /**
         * The instance has no arguments bundle, and requireArguments in onActivityCreated throws
         * when there is none, so arguments must be set before the fragment is shown.
         */
        fun newInstance() = OrderSummaryFragment()
    }
}
