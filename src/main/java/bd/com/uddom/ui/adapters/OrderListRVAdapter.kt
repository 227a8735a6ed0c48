/*
 * Shows a list of past orders. setDataSet hands over the order list and redraws, and each bind
 * fills one order row from its entry. The row shows an image loaded with Glide, the ID, the
 * product names, price with address, and date. Tapping a row navigates to the order-details screen
 * and passes that order's fields in a bundle.
 */
package bd.com.uddom.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.R
import bd.com.uddom.apis.endpoints.SingleMyOrder
import com.bumptech.glide.Glide

class OrderListRVAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 and nothing is bound until setDataSet is called.
     */
    private var mOrders: List<SingleMyOrder> = ArrayList()

    class OrderViewHolder(v: View) : RecyclerView.ViewHolder(v)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.single_order_history, parent, false)

        return OrderViewHolder(view)
    }

    /**
     * Keeps a reference to the given list rather than copying it, then calls notifyDataSetChanged
     * so every visible row is rebound from the new data.
     */
    fun setDataSet(Orders: List<SingleMyOrder>) {
        mOrders = Orders
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val v = holder.itemView
        // Product names joined one per line
        var finalLine = ""

        Glide.with(holder.itemView.context).load(mOrders[position].image).centerCrop()
            .into(v.findViewById(R.id.imageView6))
        v.findViewById<TextView>(R.id.textView_id).text = "ID " + mOrders[position].orderID
        for (prod in mOrders[position].products) {
            // For products ["Shirt", "Cap"] this builds "Shirt\nCap". An empty products list
            // leaves the text empty.
            finalLine = if (finalLine == "") prod else "$finalLine" + "\n" + prod
        }
        v.findViewById<TextView>(R.id.textView43).text = finalLine
        // Produces text such as "Tk 500 . <address>", using the values exactly as they are stored
        // on the order.
        v.findViewById<TextView>(R.id.textView44).text = "Tk " + mOrders[position].orderPrice + " . " +
            mOrders[position].deliveryAddress
        v.findViewById<TextView>(R.id.textView45).text = mOrders[position].orderDate
        // The listener captures the position at bind time and sends five of the order's fields as
        // bundle extras under fixed keys that the details screen reads.
        holder.itemView.setOnClickListener {
            val bundle = bundleOf(
                "OrderID" to mOrders[position].orderID,
                "OrderDate" to mOrders[position].orderDate,
                "PaymentMethod" to mOrders[position].paymentMethod,
                "TotalProductCount" to mOrders[position].totalProductCount,
                "DeliveryAddress" to mOrders[position].deliveryAddress
            )
            it.findNavController()
                .navigate(R.id.action_homeNavHostFragment_to_fragmentOrderHistoryDetails,bundle)
        }
    }
    override fun getItemCount(): Int {
        return mOrders.size


    }
}
