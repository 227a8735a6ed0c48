/*
 * Shows the order-process screen, where a reseller enters the final customer price for the cart
 * and sees the margin that price yields. onActivityCreated wires the toolbar, keyboard hiding and
 * the proceed button, reads the cart JSON from activity preferences, and observes the view model's
 * cart rows. Each non-empty delivery runs updateUI, which sums product prices by quantity, picks
 * the lowest shipping charge, computes the price cap through updateMaximumResellerMargin and
 * attaches a watcher to the price field. The watcher keeps mMargin and the result labels current,
 * and the proceed button checks those labels before saving the margin and navigating on.
 */
package bd.com.uddom.ui

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import bd.com.uddom.R
import bd.com.uddom.apis.endpoints.CartProductsResponse
import bd.com.uddom.apis.endpoints.SingleCartProduct
import bd.com.uddom.data.entity.CartEntity
import bd.com.uddom.utility.SessionManager
import bd.com.uddom.viewmodel.CatalogDetailsViewModel
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class OrderProcessFragment : Fragment() {

    companion object {
        fun newInstance() = OrderProcessFragment()
    }

    private lateinit var mSessionManager: SessionManager
    /**
     * Last accepted margin in Tk: the entered price minus products price with shipping, or zero
     * when the field is emptied; it is saved truncated to an Int on proceeding.
     */
    private var mMargin: Double = 0.0
    private lateinit var viewModel: CatalogDetailsViewModel
    /**
     * Cap on the summed products price excluding shipping, set by updateMaximumResellerMargin; it
     * is -1 until then, and the watcher applies it only while it is above zero.
     */
    private var mMaximumResellerMargin: Int = -1
    /**
     * Becomes true when any product has a negative maximum reseller margin, which turns off the
     * cap in both the watcher and the proceed check; the shown code never sets it back to false.
     */
    private var shouldIgnoreMaxMargin: Boolean = false
    private lateinit var mCartProductsResponse: CartProductsResponse
    private var mProductsPriceWithShipping: Double = 0.0
    private var mProductsPriceWithOutShipping: Double = 0.0
    /**
     * Lowest shipping charge from the last updateUI, added to the cap when the maximum customer
     * price is shown.
     */
    private var mLowestShippingCharge: Int = 0
    /**
     * Cart rows from the view model observer, used to look up quantities; updateUI does nothing
     * while this is empty.
     */
    private var productCart: List<CartEntity> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_order_process, container, false)
    }

    /**
     * The as? cast yields null if the service is not an InputMethodManager, and then nothing is
     * hidden.
     */
    fun Context.hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar_add_margin).setNavigationIcon(R.drawable.ic_arrow_back_black)
        requireView().findViewById<Toolbar>(R.id.toolbar_add_margin).setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        // Any touch on the scroll view hides the soft keyboard; the listener returns true,
        // reporting the touch as handled.
        requireView().findViewById<ScrollView>(R.id.root_rv).setOnTouchListener { view, _ ->
            requireContext().hideKeyboard(view)
            true
        }

        mSessionManager = SessionManager(requireContext())
        viewModel = ViewModelProvider(this).get(CatalogDetailsViewModel::class.java)

        // Without an attached activity the method stops here, so the button, cart parsing and
        // observer below are never set up.
        val sharedPref = activity?.getPreferences(Context.MODE_PRIVATE) ?: return

        requireView().findViewById<CircularProgressButton>(R.id.process_order_admargin).setOnClickListener {
            // Checks run in order: a minus sign in the margin label, then an Invalid message,
            // then, unless the cap is ignored, an empty margin label, which the watcher leaves
            // after a price above the cap.
            if(requireView().findViewById<TextView>(R.id.textView_your_margin).text.toString().contains("-")){
                Toast.makeText(requireContext(), "Please give your margin", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if(requireView().findViewById<TextView>(R.id.textView23).text.toString().contains("Invalid")){
                Toast.makeText(requireContext(), "Please input a valid Final Customer Price", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if(!shouldIgnoreMaxMargin){
                if(requireView().findViewById<TextView>(R.id.textView_your_margin).text.isEmpty()){
                    Toast.makeText(requireContext(), "Maximum customer price for this cart is Tk ${mMaximumResellerMargin+mLowestShippingCharge}", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            // apply writes the preference asynchronously; the margin is truncated, so 99.7 is
            // stored as 99.
            with(sharedPref.edit()) {
                putInt("CustomerMargin", mMargin.toInt())
                apply()
            }
            NavHostFragment.findNavController(this).navigate(
                R.id.action_orderProcessFragment_to_shippingAddressFragment)
        }

        val mMoshi: Moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        val cartProductsAdapter: JsonAdapter<CartProductsResponse> =
            mMoshi.adapter(CartProductsResponse::class.java)

        requireView().findViewById<AppCompatImageView>(R.id.imageView4).setOnClickListener {
            requireView().findViewById<Group>(R.id.group_hint).visibility = View.GONE
        }

        try {
            // The cart is read from "CART_PRO". If it is absent or unparsable,
            // mCartProductsResponse stays uninitialised and updateUI shows "No product found".
            mCartProductsResponse = cartProductsAdapter.fromJson(sharedPref.getString("CART_PRO", null)) as CartProductsResponse
        } catch (e: Exception) {
        }

        viewModel.cartProducts.observe(viewLifecycleOwner, Observer {
            // A null or empty list means no cart, so the user is told and sent back; the try
            // guards requireContext and requireActivity, which throw once the fragment is
            // detached.
            if (it != null && it.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_sup_margin).text = it[0].supplierName
                productCart = it
                updateUI(sharedPref)
            } else {
                try {
                    Toast.makeText(requireContext(), "Cart is empty", Toast.LENGTH_SHORT).show()
                    requireActivity().onBackPressed()
                } catch (e: Exception) {
                }
                Log.e("CartFragment ", "cart is empty")
            }
        })
        // Runs before the observer delivers productCart, so it returns without showing anything.
        try {
            updateUI(sharedPref)
        } catch (e: Exception) {

        }
    }

    private fun updateUI(sharedPref: SharedPreferences) {
        // The products' quantities come from the cart rows, which the observer delivers.
        if (productCart.isEmpty()) return
        if (!::mCartProductsResponse.isInitialized || mCartProductsResponse.products.isEmpty()) {
            Toast.makeText(requireContext(), "No product found", Toast.LENGTH_SHORT).show()
            return
        }
        var mProductsPrice = 0.0
        for (product in mCartProductsResponse.products) {
            // For example, price 250 with quantity 2 adds 500.
            mProductsPrice += product.orderPrice.toDouble() * cartQuantity(product)
            // The margin arrives as a string; "-1" or any negative value turns the cap off for the
            // whole cart.
            if (product.maximumResellerMargin == "-1" || product.maximumResellerMargin.toInt() < 0) {
                shouldIgnoreMaxMargin = true
            }
        }
        updateMaximumResellerMargin()

        // find the lowest shipping charge
        var mShippingCharge = mCartProductsResponse.shippingCharges.firstOrNull()?.shippingCharge ?: 0
        // Keeps the smallest charge, starting from the first; for example, [60, 120, 40] gives 40
        // and [0, 60] gives 0.
        mCartProductsResponse.shippingCharges.forEach {
            if (mShippingCharge > it.shippingCharge) {
                mShippingCharge = it.shippingCharge
            }
        }

        // A PAYMENT value other than ONLINE or COD leaves the layout's payment label unchanged.
        if (sharedPref.getString("PAYMENT", "") == "ONLINE") {
            requireView().findViewById<TextView>(R.id.textView27).text = "Online Payment"
        } else if (sharedPref.getString("PAYMENT", "") == "COD") {
            requireView().findViewById<TextView>(R.id.textView27).text = "Cash on Delivery"
        }

        requireView().findViewById<TextView>(R.id.textView18).text = "Tk ${mProductsPrice.toInt()}"
        requireView().findViewById<TextView>(R.id.textView19).text = "Tk $mShippingCharge"
        // These fields keep the totals for the text watcher and the proceed button's message.
        mProductsPriceWithShipping = (mProductsPrice + mShippingCharge)
        mProductsPriceWithOutShipping = mProductsPrice
        mLowestShippingCharge = mShippingCharge
        requireView().findViewById<TextView>(R.id.tv_addmargin_procharge).text =
            "Tk ${mProductsPriceWithShipping.toInt()}"
        requireView().findViewById<TextView>(R.id.textview_ordertotal).text =
            "Tk ${(mProductsPrice.toInt() + mShippingCharge).toString()}"

        requireView().findViewById<EditText>(R.id.editTextNumber)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    try {
                        Log.e("CAHAHA", editable.toString())
                        // An emptied field shows Tk 0 and clears mMargin; the toInt calls below
                        // then throw on the empty text and the catch only logs, so no other label
                        // changes.
                        if (editable.toString() == "") {
                            requireView().findViewById<TextView>(R.id.textView_your_margin).text =
                                "Tk 0"
                            mMargin = 0.0
                        }
                        // For example, with products 500, shipping 40 and cap 600, entering 650
                        // gives 610, which is over 600, so it is rejected with a maximum price of
                        // Tk 640; entering 640 gives 600, passes, and earns 100.
                        if (!shouldIgnoreMaxMargin && mMaximumResellerMargin>0 && editable.toString().toInt() - mShippingCharge > mMaximumResellerMargin) {
                            // maximum margin reached
                            requireView().findViewById<TextView>(R.id.textView23).text =
                                "Maximum customer price for this cart is Tk ${mMaximumResellerMargin+mLowestShippingCharge}"
                            requireView().findViewById<TextView>(R.id.textView23)
                                .setTextColor(Color.parseColor("#C02628"))
                            requireView().findViewById<TextView>(R.id.textView_your_margin).text =
                                ""
                        } else if (editable.toString().toInt() - mProductsPriceWithShipping.toInt() > -1) {
                            requireView().findViewById<TextView>(R.id.textView23).text =
                                "Margin you Earn"
                            requireView().findViewById<TextView>(R.id.textView23)
                                .setTextColor(Color.parseColor("#27AE60"))
                            requireView().findViewById<TextView>(R.id.textView_your_margin).text =
                                "Tk ${(editable.toString().toInt() - mProductsPriceWithShipping.toInt()).toString()}"
                            // Only this branch and an empty entry update mMargin, so rejected
                            // entries leave the last accepted value in place.
                            mMargin = editable.toString()
                                .toInt() - mProductsPriceWithShipping
                        } else {
                            // A price below the total, such as 500 against 540, shows Invalid
                            // negative margin Tk -40 and empties the margin label.
                            requireView().findViewById<TextView>(R.id.textView23).text =
                                "Invalid negative margin Tk ${(editable.toString().toInt() - mProductsPriceWithShipping.toInt()).toString()}"
                            requireView().findViewById<TextView>(R.id.textView23)
                                .setTextColor(Color.parseColor("#C02628"))
                            requireView().findViewById<TextView>(R.id.textView_your_margin).text =
                                ""
                        }
                    } catch (e: Exception) {
                        Log.e("CAHAHA", e.toString())
                    }
                }

                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

            })

    }

    private fun updateMaximumResellerMargin() {
        // Starting at -1 and adding 1 at the end nets to the plain sum; for example, margin 50 and
        // price 250 with quantity 2 add (50 + 250) * 2 = 600, so the cap is 600.
        var mMarginToCheck = -1
        for (product in mCartProductsResponse.products) {
            try {
                mMarginToCheck += (product.maximumResellerMargin.toInt() + product.orderPrice.toInt()) * cartQuantity(product)
            }catch (e: Exception){
                mMaximumResellerMargin = -1
            }
        }
        mMaximumResellerMargin = mMarginToCheck+1
    }

    /** The quantity of the cart entry with the product's ID; a product with no entry counts as 1. */
    private fun cartQuantity(product: SingleCartProduct): Int =
        productCart.firstOrNull { it.productID == product.productID.toString() }?.quantity?.toInt() ?: 1
}
