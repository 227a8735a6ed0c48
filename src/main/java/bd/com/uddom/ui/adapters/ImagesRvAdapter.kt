/*
 * Shows each image URL from a list in its own row, loaded into an ImageView by Glide with
 * fitCenter scaling.
 */
package bd.com.uddom.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.R
import com.bumptech.glide.Glide

class ImagesRvAdapter(
    val images: List<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.imagelist_single, parent, false)
        return ViewHolderClass(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The URL is trimmed first, so leading or trailing spaces, as in " a.jpg ", never reach
        // Glide.
        Glide.with(holder.itemView.context).load(images[position].trim())
            .fitCenter()
            .into(holder.itemView.findViewById<ImageView>(R.id.image_product_details_list))
    }

    override fun getItemCount(): Int {
       return images.size
    }

}
