/*
 * Shows menu categories as rows with one highlighted as selected, and reports taps to an
 * OnCatClick listener with the category and its index. The list starts empty and is replaced as a
 * whole through updateCategories. The selection changes either from outside through
 * updateSelectedItemPos or when a row is tapped. Every change triggers a full rebind, so only the
 * row whose index equals selectedItemPosition gets the highlight style.
 */
package bd.com.uddom.ui.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.R
import bd.com.uddom.apis.endpoints.MenuItemCategory
import com.bumptech.glide.Glide
import java.util.ArrayList

class CatAdapterForMegaMenu(val onCatClick: OnCatClick) :
    RecyclerView.Adapter<CatAdapterForMegaMenu.SingleCategoryViewHolder>() {

    /**
     * Starts at 0, so the first category is highlighted as soon as categories arrive; an index
     * past the end of the list matches no row.
     */
    var selectedItemPosition = 0

    class SingleCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Empty until updateCategories is called, so the adapter reports zero items at first.
     */
    private var mCategories: List<MenuItemCategory> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun updateCategories(categories: List<MenuItemCategory>) {
        mCategories = categories
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelectedItemPos(position: Int){
        selectedItemPosition = position
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleCategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.single_cat_menu, parent, false)
        return SingleCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: SingleCategoryViewHolder, position: Int) {
        // Both branches set the text, background, text color and icon tint, because a reused row
        // view would otherwise keep the style of its previous position.
        if (position == selectedItemPosition) {
            holder.itemView.findViewById<TextView>(R.id.catName).text =
                mCategories[position].categoryName
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"))
            holder.itemView.findViewById<TextView>(R.id.catName).setTextColor(Color.parseColor("#f05a2b"))
            holder.itemView.findViewById<ImageView>(R.id.image_icon)
                .setColorFilter(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.colorPrimary
                    )
                )
        } else {
            holder.itemView.findViewById<TextView>(R.id.catName).text =
                mCategories[position].categoryName
            holder.itemView.setBackgroundColor(Color.parseColor("#EFF0F5"))
            holder.itemView.findViewById<TextView>(R.id.catName)
                .setTextColor(Color.parseColor("#ADADAF"))
            holder.itemView.findViewById<ImageView>(R.id.image_icon)
                .setColorFilter(Color.parseColor("#ADADAF"))
        }

        holder.itemView.setOnClickListener {
            // The selection is updated before the listener runs, so a listener that reads
            // selectedItemPosition already sees the tapped index.
            selectedItemPosition = position
            onCatClick.onClick(mCategories[position],position)
            notifyDataSetChanged()
        }

        // An empty image name skips loading; the tint set above stays on the image view and so
        // also applies to any image Glide loads.
        if (mCategories[position].categoryImageName != "") {
            Glide.with(holder.itemView.context)
                .load(mCategories[position].categoryImageName)
                .fitCenter()
                .into(holder.itemView.findViewById<ImageView>(R.id.image_icon))
        }
    }

    override fun getItemCount(): Int {
        return mCategories.size
    }

    /**
     * Receives the tapped category together with its position in the current list.
     */
    interface OnCatClick{
        fun onClick(cat: MenuItemCategory, position: Int)
    }

}
