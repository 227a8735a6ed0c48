/*
 * Feeds banner entries to an auto-image slider. Each page loads its entry's image with Glide, and
 * a tap navigates to the explore screen or the full-video screen depending on the banner type. The
 * entries sit in one mutable list field: renewItems swaps the whole list, while deleteItem and
 * addItem change it in place. Each of the three triggers a full rebind of the slider.
 */
package bd.com.uddom.ui.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import bd.com.uddom.R
import bd.com.uddom.data.entity.HomeBannerEntity
import com.bumptech.glide.Glide
import com.smarteist.autoimageslider.SliderViewAdapter

class SliderAdapterExample(private val context: Context) :
    SliderViewAdapter<SliderAdapterExample.SliderAdapterVH>() {

    private var mSliderItems: MutableList<HomeBannerEntity> = mutableListOf()

    fun renewItems(sliderItems: MutableList<HomeBannerEntity>) {
        // Keeps the caller's list reference rather than a copy, so later deleteItem or addItem
        // calls also change the list the caller holds.
        this.mSliderItems = sliderItems
        notifyDataSetChanged()
    }

    fun deleteItem(position: Int) {
        // removeAt throws IndexOutOfBoundsException for a position outside 0 until getCount().
        this.mSliderItems.removeAt(position)
        notifyDataSetChanged()
    }

    fun addItem(sliderItem: HomeBannerEntity) {
        this.mSliderItems.add(sliderItem)
        notifyDataSetChanged()
    }

    inner class SliderAdapterVH(itemView: View) : ViewHolder(itemView) {
        var imageViewBackground: ImageView = itemView.findViewById(R.id.iv_auto_image_slider)
        var imageGifContainer: ImageView = itemView.findViewById(R.id.iv_gif_container)
        var textViewDescription: TextView = itemView.findViewById(R.id.tv_auto_image_slider)
    }

    override fun onCreateViewHolder(parent: ViewGroup): SliderAdapterVH {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.image_slider_layout_item, null)
        return SliderAdapterVH(view)
    }

    override fun onBindViewHolder(viewHolder: SliderAdapterVH, position: Int) {
        // The destructuring takes the entity's second component as the image URL and ignores the
        // first.
        val (_, imageUrl) = mSliderItems[position]
        viewHolder.textViewDescription.setTextColor(Color.WHITE)
        Glide.with(viewHolder.itemView)
            .load(imageUrl)
            .fitCenter()
            .into(viewHolder.imageViewBackground)
        // Banner type "1" opens explore with queryString as "sortParam", and type "2" opens the
        // full video with queryString as "vid". Any other type makes the tap do nothing.
        viewHolder.itemView.setOnClickListener {
            if (mSliderItems[position].bannerType == "1") {
                val bundle = bundleOf("sortParam" to mSliderItems[position].queryString)
                it.findNavController()
                    .navigate(R.id.action_homeNavHostFragment_to_exploreFragment, bundle)
            }
            if (mSliderItems[position].bannerType == "2") {
                val bundle = bundleOf("vid" to mSliderItems[position].queryString)
                it.findNavController()
                    .navigate(R.id.action_homeNavHostFragment_to_fragmentFullVideo, bundle)
            }
        }
    }

    override fun getCount(): Int {
        return mSliderItems.size
    }
}
