/*
 * Shows a list of delivery addresses as single-choice rows, where tapping a row marks it as the
 * chosen one. The chosen index lives in selectedPosition, and every tap rebinds all rows so that
 * only the matching row's radio button stays checked.
 */
package bd.com.uddom.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.R
import bd.com.uddom.apis.endpoints.SingleAddResponse

class AddressListAdapter( val allAddress: List<SingleAddResponse>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * -1 means nothing is chosen yet, so no radio button is checked until the first tap; the value
     * indexes into allAddress once set.
     */
    var selectedPosition = -1
    class SingleAddressViewHolder( view: View): RecyclerView.ViewHolder(view){

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.single_address, parent, false)
        return  SingleAddressViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.textView30).text = allAddress[position].customerName
        // The address and the mobile number share one text view, split onto two lines.
        holder.itemView.findViewById<TextView>(R.id.textView31).text = "${allAddress[position].deliveryAddress}\n${allAddress[position].mobileNo}"
        holder.itemView.findViewById<RadioButton>(R.id.radioButton2).isChecked = position == selectedPosition

        holder.itemView.setOnClickListener{
            // A full refresh is needed because the row that was checked before must also be
            // rebound and unchecked.
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = allAddress.size
}
