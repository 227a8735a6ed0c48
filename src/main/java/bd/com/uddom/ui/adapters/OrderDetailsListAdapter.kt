/*
 * Lists the products of one order, each with name, image, size and quantity, price and status.
 * Both a row tap and the row's track button go to the single-order tracking screen. The order id
 * given to the constructor is shared by every row and goes into each bundle as "OrderID". The
 * product list starts empty and is replaced as a whole through orderedProductDetails, which
 * redraws all rows.
 */
package bd.com.uddom.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.R
import bd.com.uddom.apis.endpoints.SingleOrderProductDetails
import com.bumptech.glide.Glide

class OrderDetailsListAdapter(
    val id:String
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var orderedProductDetails: List<SingleOrderProductDetails> = ArrayList()
    /**
     * Keeps the passed list as is, without copying it, and rebinds all rows.
     */
    fun orderedProductDetails(orderedProducts: List<SingleOrderProductDetails>) {
        orderedProductDetails = orderedProducts
        notifyDataSetChanged()
    }
    class ViewList(view: View) : RecyclerView.ViewHolder(view)

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.textView48).text =
            orderedProductDetails[position].name
        Glide.with(holder.itemView.context).load(orderedProductDetails[position].image)
            .centerCrop()
            .into(holder.itemView.findViewById<ImageView>(R.id.imageView8))
        /**
         * Builds one line such as "Size: M Quantity: 2" from the size and quantity fields.
         */
        holder.itemView.findViewById<TextView>(R.id.textView49).text = "Size: " +
            orderedProductDetails[position].size + " " +
            "Quantity: " + orderedProductDetails[position].quantity
        /**
         * The price gets a "Tk " prefix, so 500 shows as "Tk 500".
         */
        holder.itemView.findViewById<TextView>(R.id.textView50).text =
            "Tk " + orderedProductDetails[position].price
        holder.itemView.findViewById<TextView>(R.id.textView51).text =
            orderedProductDetails[position].status
        /**
         * The row and the track_order button build the same bundle and navigate the same action,
         * so any change to the keys must be made in both places.
         */
        holder.itemView.setOnClickListener(
            View.OnClickListener {
                // The keys "des" and "stus" carry the already formatted size and quantity line and
                // the status; "price" carries the Tk-prefixed text, not the number.
                val bundle = bundleOf(
                    "OrderID" to id,
                    "name" to orderedProductDetails[position].name,
                    "image" to orderedProductDetails[position].image,
                    "des" to "Size: " +
                        orderedProductDetails[position].size + " " +
                        "Quantity: " + orderedProductDetails[position].quantity,
                    "price" to "Tk " + orderedProductDetails[position].price,
                    "stus" to orderedProductDetails[position].status
                )
                it.findNavController()
                    .navigate(
                        R.id.action_fragmentOrderHistoryDetails_to_singleOrderTrackFragment,
                        bundle
                             )
            }
        )

        holder.itemView.findViewById<Button>(R.id.track_order).setOnClickListener {
            val bundle = bundleOf(
                "OrderID" to id,
                "name" to orderedProductDetails[position].name,
                "image" to orderedProductDetails[position].image,
                "des" to "Size: " +
                    orderedProductDetails[position].size + " " +
                    "Quantity: " + orderedProductDetails[position].quantity,
                "price" to "Tk " + orderedProductDetails[position].price,
                "stus" to orderedProductDetails[position].status
            )
            it.findNavController()
                .navigate(
                    R.id.action_fragmentOrderHistoryDetails_to_singleOrderTrackFragment,
                    bundle
                         )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.single_order_details, parent, false)
        return ViewList(view)
    }

    /**
     * Zero until orderedProductDetails is first called.
     */
    override fun getItemCount(): Int {
        return orderedProductDetails.size
    }

}
