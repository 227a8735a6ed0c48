/*
 * Binds a list of top categories into tiles that show a name and a Glide-loaded image, and sends
 * each tap to one of two navigation destinations with the category ID in the bundle. While the
 * list is empty, the adapter reports nine placeholder rows that read "Loading", so both the row
 * count and the bind path branch on emptiness.
 */
package bd.com.uddom.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.R
import bd.com.uddom.apis.endpoints.SingleTopCategory
import com.bumptech.glide.Glide

class HomeTopMenuRVAdapter(
    private val listTopMenu: List<SingleTopCategory>
                          ) :
    RecyclerView.Adapter<HomeTopMenuRVAdapter.SingleHomeTopMenu>() {
    /**
     * Only the name TextView is cached here; the image view is looked up again on every bind.
     */
    class SingleHomeTopMenu(private var view:View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.textView5)


    }
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: SingleHomeTopMenu, position: Int) {
        if (listTopMenu.isNotEmpty()){
            holder.textView.text = listTopMenu[position].categoryMenuName
            Glide.with(holder.itemView.context).load(listTopMenu[position].categoryMenuImageURL)
                .fitCenter()
                .into(holder.itemView.findViewById<ImageView>(R.id.top_cat_image))
        }
        else{
            holder.textView.text = "Loading"
        }
            // The listener is set in both branches, so it runs even for placeholders; with an
            // empty list the index lookup throws inside the try, and the empty catch makes the tap
            // do nothing.
            holder.itemView.setOnClickListener(
                View.OnClickListener {
                    try {
                        val bundle = bundleOf("menuId" to listTopMenu[position].categoryMenuID.toString())
                        // An ID whose text is "100" opens the category menu fragment; any other
                        // ID, for example 42, opens the explore fragment with menuId "42".
                        if (listTopMenu[position].categoryMenuID.toString() == "100")
                        {
                            it.findNavController().navigate(R.id.action_homeNavHostFragment_to_categoryMenuFragment,bundle)
                        }
                        else{
                            it.findNavController().navigate(R.id.action_homeNavHostFragment_to_exploreFragment,bundle)
                        }

                    }
                    catch (e:Exception){
                    }
                }
            )


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleHomeTopMenu {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_top_menu_single_item,parent,false)
        return SingleHomeTopMenu(view)

    }

    override fun getItemCount(): Int {
        // Returns 9 for an empty list so that placeholder rows fill the space; otherwise there is
        // one row per category.
        return if (listTopMenu.isEmpty()) 9 else listTopMenu.size
    }
}
