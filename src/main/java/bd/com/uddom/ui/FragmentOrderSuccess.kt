/*
 * Shows the order confirmation screen once the fragment's view exists. It reads the order ID,
 * delivery text, charges, supplier and customer details from the fragment arguments, and reads the
 * customer margin and payment type from the activity's preferences. It fills the text views and
 * derives the order total and the final customer price from these values. The close button goes to
 * the home host with "track" set to "showOrder". Every step runs inside onActivityCreated, so
 * requireView and requireArguments must be valid by then.
 */
package bd.com.uddom.ui

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import bd.com.uddom.R
import bd.com.uddom.utility.SessionManager
import bd.com.uddom.viewmodel.CatalogDetailsViewModel
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

class FragmentOrderSuccess : Fragment() {

    companion object {
        fun newInstance() = FragmentOrderSuccess()
    }

    private lateinit var viewModel: CatalogDetailsViewModel
    private lateinit var mSessionManager: SessionManager
    /**
     * Both charges are parsed from argument strings and are only used within onActivityCreated.
     */
    private var mShipping = 0.0
    private var mProductCharge = 0.0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_order_success, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The toolbar arrow hands back navigation to the activity instead of the nav controller.
        requireView().findViewById<Toolbar>(R.id.toolbar_order_placed_success)
            .setNavigationIcon(R.drawable.ic_arrow_back_black)

        requireView().findViewById<Toolbar>(R.id.toolbar_order_placed_success)
            .setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }

        mSessionManager = SessionManager(requireContext())

        // The ViewModel is scoped to this fragment and is used here only to clear the cart.
        viewModel = ViewModelProvider(this).get(CatalogDetailsViewModel::class.java)

        val textView = requireView().findViewById<TextView>(R.id.textView29)
        // If "OrderID" is absent, getString returns null and the message shows the text "null".
        val orderMessage = "Your Order is successful with \n ID: ${requireArguments().getString("OrderID")}"
        textView.text = orderMessage

        val textView360 = requireView().findViewById<TextView>(R.id.textView360)
        // Calling toString on a missing argument puts the text "null" on screen, not an empty
        // string.
        textView360.text = requireArguments().getString("DeliveryText").toString()

        // If the fragment has no activity, this whole block is skipped. That includes the charges,
        // the close button listener and the cart clearing.
        activity?.getPreferences(Context.MODE_PRIVATE)?.apply {

            val textViewMargin = requireView().findViewById<TextView>(R.id.textViewMargin)
            textViewMargin.text = "Tk ${getInt("CustomerMargin", 0)}"

            mProductCharge = requireArguments().getString("ProductCharge")!!.toDouble()
            mShipping = requireArguments().getString("ShippingCharge")!!.toDouble()

            val textView_prod_chargesShip = requireView().findViewById<TextView>(R.id.textView_prod_chargesShip)
            // toInt truncates toward zero, so 99.7 is shown as "Tk 99".
            textView_prod_chargesShip.text = "Tk ${mProductCharge.toInt()}"

            val textView_ship_charges1 = requireView().findViewById<TextView>(R.id.textView_ship_charges1)
            textView_ship_charges1.text = "Tk ${mShipping.toInt()}"

            // The total is summed before truncation, so it can differ from the shown parts. For
            // example, 10.6 + 20.6 = 31.2 shows as "Tk 31" while the parts show "Tk 10" and "Tk
            // 20".
            val total = mProductCharge + mShipping
            val tv_order_total_su = requireView().findViewById<TextView>(R.id.tv_order_total_su)
            tv_order_total_su.text = "Tk ${total.toInt()}"

            // The final price adds the integer margin to the unrounded total. For example, product
            // 500, shipping 60 and margin 40 give "Tk 600".
            val final = total + getInt("CustomerMargin", 0)
            val tv_final_customer_price_su = requireView().findViewById<TextView>(R.id.tv_final_customer_price_su)
            tv_final_customer_price_su.text = "Tk ${final.toInt()}"

            val tv_margin_earned_su = requireView().findViewById<TextView>(R.id.tv_margin_earned_su)
            tv_margin_earned_su.text = "Tk ${getInt("CustomerMargin", 0)}"

            val textview_supplier_text_2 = requireView().findViewById<TextView>(R.id.textview_supliear_text_2)
            textview_supplier_text_2.text = requireArguments().getString("Supplier").toString()

            // Any payment value other than "ONLINE" or "COD" leaves this label with its layout
            // text.
            if (getString("PAYMENT", "") == "ONLINE") {
                val textview_payment_type_2 =
                    requireView().findViewById<TextView>(R.id.textview_payment_type_2)
                textview_payment_type_2.text = "Online Payment"
            } else if (getString("PAYMENT", "") == "COD") {
                val textview_payment_type_2 =
                    requireView().findViewById<TextView>(R.id.textview_payment_type_2)
                textview_payment_type_2.text = "Cash on Delivery"
            }

            val tv_customer_name_2 = requireView().findViewById<TextView>(R.id.tv_customer_name_2)
            tv_customer_name_2.text = requireArguments().getString("CustomerName")

            val tv_custome_address_2 = requireView().findViewById<TextView>(R.id.tv_custome_address_2)
            tv_custome_address_2.text =
                "${requireArguments().getString("DeliveryAddress")}\n${requireArguments().getString("MobileNo")}"

            val close =
                requireView().findViewById<CircularProgressButton>(R.id.process_order_admargin_2)
            close.apply {
                setOnClickListener {
                    // The destination receives the key "track", not the "data" argument that the
                    // generated directions class would send.
                    val bundle = bundleOf("track" to "showOrder")
                    findNavController().navigate(
                        R.id.action_fragmentOrderSuccess_to_homeNavHostFragment,
                        bundle
                    )
                }
            }

            // The cart clearing runs off the main thread and is not awaited. It runs again each
            // time onActivityCreated runs, for example after the fragment is recreated.
            AsyncTask.execute {
                viewModel.clearCartExecution()
            }

        }
    }


}
