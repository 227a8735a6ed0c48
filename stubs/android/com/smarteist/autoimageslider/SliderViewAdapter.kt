// Stand-in for the auto image slider library, which no registry serves: only the members this
// app calls. A ViewPager adapter whose pages are made by onCreateViewHolder and filled by
// onBindViewHolder; notifyDataSetChanged() rebuilds every page.
package com.smarteist.autoimageslider

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class SliderViewAdapter<VH : SliderViewAdapter.ViewHolder> : PagerAdapter() {

    open class ViewHolder(val itemView: View)

    abstract fun onCreateViewHolder(parent: ViewGroup): VH

    abstract fun onBindViewHolder(viewHolder: VH, position: Int)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val holder = onCreateViewHolder(container)
        onBindViewHolder(holder, position)
        container.addView(holder.itemView)
        return holder.itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        container.removeView(page as View)
    }

    override fun isViewFromObject(view: View, page: Any): Boolean {
        return view === page
    }

    // Every page is made again after notifyDataSetChanged(), so changed items show.
    override fun getItemPosition(page: Any): Int {
        return POSITION_NONE
    }
}
