/*
 * Lists the subcategories of one category. Each row has a title and a nested RecyclerView driven
 * by its own SubSubAdapter. updateSubItems sets the category id and the list together. Each bound
 * row then hands that id, its own subcategory id and its sub-subcategories to a new SubSubAdapter,
 * which uses them when building navigation arguments.
 */
package bd.com.uddom.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.R
import bd.com.uddom.apis.endpoints.MenuItemSubCategory

class SubAndSubSubsCatAdapter : RecyclerView.Adapter<SubAndSubSubsCatAdapter.SubItemsViewHolder>() {

    var items = listOf<MenuItemSubCategory>()

    /**
     * Stays "0" until updateSubItems is first called.
     */
    var catId = "0"

    @SuppressLint("NotifyDataSetChanged")
    fun updateSubItems(catId: String, subItems: List<MenuItemSubCategory>) {
        // The id is set before the rebind so rows redrawn by notifyDataSetChanged pass the new
        // category id to their nested adapters.
        this.catId = catId
        this.items = subItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubItemsViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.single_menu_item_sub_sub, parent, false)
        return SubItemsViewHolder(v)
    }

    override fun onBindViewHolder(holder: SubItemsViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.subCatName).text =
            items[position].subCategoryName
        // A fresh nested adapter is built on every bind, so a recycled row never keeps the
        // previous row's children.
        val subSubAdapter =
            SubSubAdapter(catId, items[position].subCategoryID, items[position].subSubCategories)
        holder.itemView.findViewById<RecyclerView>(R.id.subSubCats).adapter = subSubAdapter
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class SubItemsViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
