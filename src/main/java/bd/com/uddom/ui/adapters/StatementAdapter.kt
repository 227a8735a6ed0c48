/*
 * Shows a fixed list of statement entries in a RecyclerView, one card per entry. Each card shows
 * the date, the particulars, the transaction amount and the balance. The list is given at
 * construction and this adapter offers no way to replace it.
 */
package bd.com.uddom.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.R
import bd.com.uddom.apis.endpoints.SingleStatement

class StatementAdapter(val list: List<SingleStatement>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.single_satement_card, parent,false)
        return ViewHolderClass(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // All four text views are looked up by id on every bind rather than cached in the holder.
        holder.itemView.findViewById<TextView>(R.id.textView59).text = list[position].txnDate
        holder.itemView.findViewById<TextView>(R.id.textView60).text = list[position].particulars
        // Amount and balance are shown with a fixed English label in front of the value.
        holder.itemView.findViewById<TextView>(R.id.textView61).text = "Transaction amount: " + list[position].txnAmount
        holder.itemView.findViewById<TextView>(R.id.textView62).text = "Balance: " + list[position].balance
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
