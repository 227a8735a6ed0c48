/*
 * Shows the cart screen. It watches the local cart rows from the view model, sends their product
 * IDs to the server, and pairs each returned product with its row's quantity and size. From this
 * it fills the list, the product sum, the lowest shipping charge and the order total. Two tappable
 * layouts toggle a pair of payment radio buttons. The process-order button saves the choice under
 * "PAYMENT" in the activity's preferences, then opens login or order processing depending on the
 * session. Each successful cart response is also stored as JSON under "CART_PRO".
 */
package bd.com.uddom.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bd.com.uddom.R
import bd.com.uddom.apis.UddomApi
import bd.com.uddom.apis.endpoints.CartProductsResponse
import bd.com.uddom.data.UdoomAppDatabase
import bd.com.uddom.data.entity.CartEntity
import bd.com.uddom.ui.adapters.CartRVAdapter
import bd.com.uddom.utility.SessionManager
import bd.com.uddom.viewmodel.CatalogDetailsViewModel

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CartFragment : Fragment() {

    /**
     * Supplies the cartProducts and goToOrderProcess LiveData that drive this screen.
     */
    private lateinit var viewModel: CatalogDetailsViewModel


    private lateinit var mSessionManager: SessionManager
    lateinit var mDatabase: UdoomAppDatabase
    /**
     * Holds "Bearer " plus the session token. It is set in onActivityCreated before the cart
     * observer is registered, so getCartProducts always finds it initialised.
     */
    private lateinit var token: String


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.cart_fragment, container, false)
    }

    /**
     * Every requireView call below works because onCreateView has already returned the inflated
     * layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.toolbar_cart_details).setNavigationIcon(R.drawable.ic_arrow_back_black)
        requireView().findViewById<Toolbar>(R.id.toolbar_cart_details).setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // testString always returns 0, so this logs "0".
        Log.e("DADADAAD", testString().toString())

        (activity?.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager?)?.hideSoftInputFromWindow(this.view?.windowToken, 0)

        mSessionManager = SessionManager(requireContext())
        token = "Bearer " + mSessionManager.getTokenFromSession()


        viewModel = ViewModelProvider(this).get(CatalogDetailsViewModel::class.java)
        mDatabase = UdoomAppDatabase.getDatabase(requireContext())

        requireView().findViewById<CircularProgressButton>(R.id.process_order).setOnClickListener {

            // With neither payment button checked, the click stops here: nothing is saved and
            // nothing is navigated.
            if (!requireView().findViewById<RadioButton>(R.id.radioButtonCod).isChecked && !requireView().findViewById<RadioButton>(R.id.radioButtonOnline).isChecked) {
                Toast.makeText(requireContext(), "please select a payment type", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (requireView().findViewById<RadioButton>(R.id.radioButtonOnline).isChecked) {

                // When there is no activity, the elvis return ends the click, so navigation
                // happens only after the choice is saved.
                activity?.getPreferences(Context.MODE_PRIVATE)?.edit()?.let {
                    it.putString("PAYMENT", "ONLINE")
                    it.apply()
                } ?: return@setOnClickListener
            } else if (requireView().findViewById<RadioButton>(R.id.radioButtonCod).isChecked) {
                activity?.getPreferences(Context.MODE_PRIVATE)?.edit()?.let {
                    it.putString("PAYMENT", "COD")
                    it.apply()
                } ?: return@setOnClickListener

            }


            // A logged-out user goes to login; a logged-in user goes straight to order processing.
            if (!mSessionManager.isLoggedIn()) {
                Toast.makeText(activity, "Please login first for checkout", Toast.LENGTH_LONG).show()
                findNavController().navigate(R.id.action_cartFragment_to_loginFragment)
            } else {
                findNavController().navigate(R.id.action_cartFragment_to_orderProcessFragment)
            }
        }
        // Each new emission of the cart rows sends a fresh server request. The IDs are collected
        // in row order, and the supplier label takes the first row's supplierName.
        viewModel.cartProducts.observe(viewLifecycleOwner, Observer<List<CartEntity>> {
            if (it != null && it.isNotEmpty()) {
                val cartProductIds = mutableListOf<String>()
                for (item in it) {
                    cartProductIds.add(item.productID)
                }

                requireView().findViewById<TextView>(R.id.tv_supliear_cart).text = it[0].supplierName

                getCartProducts(it, cartProductIds)


            } else {
                // For a null or empty cart, the list gets an empty adapter and the screen closes.
                // The catch absorbs the IllegalStateException that requireContext or
                // requireActivity throw once the fragment is detached.
                requireView().findViewById<RecyclerView>(R.id.rv_cart_products).apply {
                    layoutManager = LinearLayoutManager(requireContext())
                    adapter = CartRVAdapter(mDatabase, mutableListOf(), true)
                }
                try {
                    Toast.makeText(requireContext(), "Cart is empty", Toast.LENGTH_SHORT).show()
                    requireActivity().onBackPressed()
                } catch (e: Exception) {

                }
                Log.e("CartFragment ", "cart is empty")
            }

        })

        // Only the exact value 5 navigates. Null, zero and any other number only log.
        viewModel.goToOrderProcess.observe(viewLifecycleOwner, Observer<Int> {
            Log.e("GOTO", it.toString())
            if (it != null && it > 0) {
                if (it == 5) {
                    findNavController().navigate(R.id.action_cartFragment_to_orderProcessFragment)
                }
            }
        })



        // Tapping this layout toggles the online button and always clears COD, so at most one
        // button is checked. A second tap leaves both unchecked.
        requireView().findViewById<ConstraintLayout>(R.id.op1).setOnClickListener {

            requireView().findViewById<RadioButton>(R.id.radioButtonOnline).isChecked =
                !requireView().findViewById<RadioButton>(R.id.radioButtonOnline).isChecked
            requireView().findViewById<RadioButton>(R.id.radioButtonCod).isChecked = false

        }
        // Mirrors op1: toggles COD and clears online.
        requireView().findViewById<ConstraintLayout>(R.id.op2).setOnClickListener {

            requireView().findViewById<RadioButton>(R.id.radioButtonCod).isChecked =
                !requireView().findViewById<RadioButton>(R.id.radioButtonCod).isChecked
            requireView().findViewById<RadioButton>(R.id.radioButtonOnline).isChecked = false

        }


    }

    companion object {
        /**
         * Returns a fragment with no arguments.
         */
        fun newInstance() = CartFragment()
    }


    /**
     * Each server product is paired with the cart row of the same ID in listDb.
     */
    private fun getCartProducts(listDb: List<CartEntity>, list: List<String>) {
        // The merged rows collect here and reach the list only after a successful response.
        val cartList = mutableListOf<CartProductAfterServer>()
        Log.e("CartFragment ", "request $list")
        // Shown before the request and hidden in both callbacks.
        requireView().findViewById<ProgressBar>(R.id.progress_bar_cart).visibility = View.VISIBLE
        UddomApi.homeApiServiceNew.getCartProducts(token, list).enqueue(object :

            Callback<CartProductsResponse> {

            override fun onFailure(call: Call<CartProductsResponse>, t: Throwable) {
                // The try covers requireView throwing when the view is already gone by the time
                // the call fails.
                try {
                    requireView().findViewById<ProgressBar>(R.id.progress_bar_cart).visibility =
                        View.GONE
                } catch (e: Exception) {

                }
                Log.e("CartFragment error", t.toString())
            }

            override fun onResponse(
                call: Call<CartProductsResponse>,
                response: Response<CartProductsResponse>,
            ) {

                // This outer try also catches requireView failing after the view is destroyed, and
                // the !! below on a null body.
                try {
                    requireView().findViewById<ProgressBar>(R.id.progress_bar_cart).visibility =
                        View.GONE
                    // A non-successful HTTP status only hides the progress bar; the labels and the
                    // list stay unchanged.
                    if (response.isSuccessful) {
                        Log.e("CartFragment ", response.body().toString())
                        var sum = 0.0
                        response.body()?.products?.let {

                            // server products are matched to the cart rows by ID
                            for (pro in it) {
                                try {
                                    // A server product with no cart row of its ID is skipped.
                                    val i = listDb.indexOfFirst { row -> row.productID == pro.productID.toString() }
                                    if (i >= 0) {
                                        Log.e("CartFragment ", "added OrderPrice " + pro.orderPrice)
                                        // For example, an orderPrice of "120" and a quantity of
                                        // "3" add 360.0. A value that does not parse throws
                                        // NumberFormatException, which the inner catch handles,
                                        // skipping only that product.
                                        sum += pro.orderPrice.toDouble() * listDb[i].quantity.toInt()
                                        val cartProductAfterServer = CartProductAfterServer(
                                            pro.productID,
                                            pro.images,
                                            pro.orderPrice,
                                            "no note",
                                            pro.name,
                                            listDb[i].quantity,
                                            listDb[i].size,
                                        )
                                        cartList.add(cartProductAfterServer)
                                    }
                                } catch (e: Exception) {
                                    Log.e("CartFragment ", "exception on marge products $e")
                                }
                            }
                        }

                        // Serialises the whole response body, not just the merged rows. Without an
                        // activity, the method returns before any label or the list is updated.
                        activity?.getPreferences(Context.MODE_PRIVATE)?.edit()?.let {

                            val moshi: Moshi =
                                Moshi.Builder().add(
                                    KotlinJsonAdapterFactory()
                                ).build()
                            val jsonAdapter: JsonAdapter<CartProductsResponse> =
                                moshi.adapter(CartProductsResponse::class.java)


                            it.putString("CART_PRO", jsonAdapter.toJson(response.body()))
                            it.apply()
                        } ?: return

                        // A null body throws on !!, and the outer catch logs it.
                        requireView().findViewById<TextView>(R.id.textView39).text =
                            response.body()!!.shippingChargeNote

                        // This keeps the smallest charge, starting from the first. For example,
                        // [60, 40, 80] gives 40 and [0, 60] gives 0. An empty list gives 0.
                        var lowestCharge = response.body()!!.shippingCharges.firstOrNull()?.shippingCharge ?: 0
                        for (charge in response.body()!!.shippingCharges) {

                            if (lowestCharge > charge.shippingCharge) {
                                lowestCharge = charge.shippingCharge
                            }

                        }
                        requireView().findViewById<TextView>(R.id.textViewShippingCharge).text =
                            "Tk " + lowestCharge
                        // toInt truncates, so a sum of 359.5 shows "Tk 359". The total uses the
                        // truncated sum, so with a lowest charge of 40 it shows "Tk 399".
                        requireView().findViewById<TextView>(R.id.textViewProductCharge).text =
                            "Tk " + sum.toInt()
                        requireView().findViewById<TextView>(R.id.ordertoal).text =
                            "Tk " + (sum.toInt() + lowestCharge)

                        // The adapter gets the merged rows and the database, with the same flag as
                        // the empty-cart case.
                        requireView().findViewById<RecyclerView>(R.id.rv_cart_products).apply {
                            layoutManager = LinearLayoutManager(requireContext())
                            adapter = CartRVAdapter(mDatabase, cartList, true)
                        }
                    }
                } catch (e: Exception) {
                    Log.e("CartFragment ", "exception on marge products $e")
                }

            }


        })


    }

    private fun testString(): Int {
        return 0
    }

    /**
     * One displayed cart line: productID, images, orderPrice and name come from the server, while
     * quantity and size come from the local row as strings. getCartProducts always passes "no
     * note" as DeliveryNote.
     */
    class CartProductAfterServer(
        val productID: Int,
        val images: List<String>,
        val orderPrice: String,
        val DeliveryNote: String,
        val name: String = "",
        val quantity: String,
        val size: String,

        )
}
