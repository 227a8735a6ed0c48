/*
 * Lists how-to entries by title and, on tap, navigates to the how-to details fragment, passing
 * that entry's description under the "description" key.
 */
package bd.com.uddom.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.R
import bd.com.uddom.apis.endpoints.SingleHowTo

class HowToAdapter(val list: List<SingleHowTo>)  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.single_how_to_title, parent, false)
        return ViewHolderClass(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.textView52).text = list[position].title

        // Only the description goes into the bundle, so the details screen receives neither the
        // title nor the position.
        holder.itemView.setOnClickListener {
            val des = bundleOf(
                "description" to list[position].description
            )
            it.findNavController().navigate(R.id.action_homeNavHostFragment_to_fragmentHowToDetails,des)
        }
    }

    override fun getItemCount(): Int {
        // One row per entry; an empty list shows no rows.
        return list.size
    }

}
