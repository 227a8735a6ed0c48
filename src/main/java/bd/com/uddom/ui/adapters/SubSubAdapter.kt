/*
 * Shows the sub-subcategories of one subcategory as tiles with a name and an image. Tapping a tile
 * opens the explore screen with the category, subcategory and sub-subcategory ids.
 * SubAndSubSubsCatAdapter creates one instance per subcategory row, fixing the ids and the list at
 * construction.
 */
package bd.com.uddom.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.R
import bd.com.uddom.apis.endpoints.MenuItemSubSubCategory
import com.bumptech.glide.Glide

class SubSubAdapter(
    val catId: String,
    val subCatId: String,
    val items: List<MenuItemSubSubCategory>
) : RecyclerView.Adapter<SubSubAdapter.SubSubViewHolderRV>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubSubViewHolderRV {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.single_menu_sub_and_subsubs, parent, false)
        return SubSubViewHolderRV(v)
    }

    class SubSubViewHolderRV(v: View) : RecyclerView.ViewHolder(v)

    override fun onBindViewHolder(holder: SubSubViewHolderRV, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.subSubCatName).text =
            items[position].subSubCategoryName

        /**
         * An empty image name falls back to a fixed remote placeholder image. Any other value is
         * passed to Glide unchanged.
         */
        if (items[position].subSubCategoryImageName != "") {
            Glide.with(holder.itemView.context)
                .load(items[position].subSubCategoryImageName)
                .fitCenter()
                .into(holder.itemView.findViewById<ImageView>(R.id.subSub_image_icon))
        } else {
            Glide.with(holder.itemView.context)
                .load("https://images.meesho.com/images/products/51108128/zyyow_512.jpg")
                .fitCenter()
                .into(holder.itemView.findViewById<ImageView>(R.id.subSub_image_icon))
        }

        holder.itemView.setOnClickListener {
            // catId and subCatId come from the constructor, and only the sub-subcategory id varies
            // by position.
            val bundle = bundleOf("catID" to catId, "subCatID" to subCatId ,"subSubCatId" to items[position].subSubCategoryID)
            // The home action is missing when shown from the category menu, so fall back to its route
            try {
                it.findNavController().navigate(R.id.action_homeNavHostFragment_to_exploreFragment, bundle)
            }catch (e: Exception){
                // Any exception from the first navigate triggers this route, not only a missing
                // action. If this call also fails, the exception leaves the click handler.
                it.findNavController().navigate(R.id.action_categoryMenuFragment_to_exploreFragment, bundle)
            }
        }
    }

    /**
     * The count comes from the list fixed at construction, since this adapter never changes it.
     */
    override fun getItemCount(): Int {
        return items.size
    }
}
