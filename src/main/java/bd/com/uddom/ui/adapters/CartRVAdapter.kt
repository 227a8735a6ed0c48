/*
 * Lists cart products with their image, name, price, size and quantity. When mIsFromCart is true,
 * each row also shows a delete icon. Tapping it asks for confirmation, then removes that product
 * from the local database through homeDao on a background thread. Each bind fills the row from the
 * same position in cartProducts.
 */
package bd.com.uddom.ui.adapters

import android.os.AsyncTask
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.R
import bd.com.uddom.data.UdoomAppDatabase
import bd.com.uddom.ui.CartFragment
import com.bumptech.glide.Glide

class CartRVAdapter(
    internal val mDatabase: UdoomAppDatabase,
    internal val cartProducts:List<CartFragment.CartProductAfterServer>,
    private val mIsFromCart:Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class CartViewHolder(view:View):RecyclerView.ViewHolder(view){

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_rv_cart, parent, false)
        return  CartViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the first image is loaded, and rows whose product has no images skip the load
        // entirely.
        if(cartProducts[position].images.size>0){
            Glide.with(holder.itemView.context)
                .load(cartProducts[position].images[0])
                .fitCenter()
                .into(
                    holder.itemView.findViewById<ImageView>(R.id.imageView))
        }
        holder.itemView.findViewById<TextView>(R.id.textView6).text= cartProducts[position].name
        // The price is shown with a "Tk " prefix, so an orderPrice of 250 reads "Tk 250".
        holder.itemView.findViewById<TextView>(R.id.textViewpriceammount).text= "Tk " +cartProducts[position].orderPrice
        holder.itemView.findViewById<TextView>(R.id.textView13).text= cartProducts[position].size
        holder.itemView.findViewById<TextView>(R.id.textView14).text= cartProducts[position].quantity
        // Visibility is set in both branches because row views are reused, so each bind must
        // restore the state for the current mode.
        if(mIsFromCart) holder.itemView.findViewById<ImageView>(R.id.imageViewtitile).visibility= View.VISIBLE
        else holder.itemView.findViewById<ImageView>(R.id.imageViewtitile).visibility= View.GONE
        holder.itemView.findViewById<ImageView>(R.id.imageViewtitile).setOnClickListener {
            val builder = AlertDialog.Builder(it.context,R.style.MyAlertDialogTheme)
            builder.setTitle("Delete cart product")
            builder.setMessage("Do you want to delete ${cartProducts[position].name} from cart")
            // The delete runs on AsyncTask's background executor, off the UI thread. The dialog is
            // dismissed at once, without waiting for that work to finish.
            builder.setPositiveButton("Yes") { dialog, which ->
                AsyncTask.execute {
                    // The product id is turned into a string for the DAO call, and the product to
                    // delete is the one at the position captured when this row was bound.
                    mDatabase.homeDao.deleteProductUsingId(cartProducts[position].productID.toString())
                }
                dialog.dismiss()
            }
            builder.setNegativeButton("Cancel") { dialog, which ->
                dialog.dismiss()
            }
            builder.show()
        }
    }

    override fun getItemCount()= cartProducts.size

}
