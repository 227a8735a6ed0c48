/*
 * Renders the top-level filter criteria as a selectable menu. The row at selectedPosition is bold
 * on white, the others are plain on the backkkk color, and a marker shows on any criterion with at
 * least one checked sub-criterion. Data and highlight arrive together through setDataAndPosition,
 * which rebinds every row. A tap only reports its position to the OnClickMainFilter callback; the
 * highlight moves only when the caller sends a new position back.
 */
package bd.com.uddom.ui.adapters

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.R
import bd.com.uddom.apis.endpoints.FilterCriteria

class MainFiltersAdapter(val onClickMainFilter: OnClickMainFilter) :
    RecyclerView.Adapter<MainFiltersAdapter.MainFilterVH>() {
    /**
     * Defaults to the first row, so row 0 stays highlighted until a position is supplied.
     */
    private var selectedPosition = 0
    private var list: List<FilterCriteria> = ArrayList()
    fun setDataAndPosition(currentList: List<FilterCriteria>, pos: Int?) {
        list = currentList
        // A null pos keeps the current highlight, for example to refresh checked states without
        // moving the highlight away from row 2.
        pos?.let { selectedPosition = it }
        notifyDataSetChanged()
    }

    class MainFilterVH(view: View) : RecyclerView.ViewHolder(view)

    interface OnClickMainFilter {
        fun onClickMainFilter(position: Int)
    }

    private fun checkHasSelectedItem(position: Int): Boolean {
        // Looks for the first checked sub-criterion; an empty sub-criteria list yields false.
        val item = list[position].filterSubCriterias.firstOrNull { it.isChecked }
        return item != null
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MainFilterVH, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.textView).text = list[position].filterCriteriaText
        // Both branches set the typeface and the background because recycled views keep the
        // previous row's styling.
        if (selectedPosition == position) {
            holder.itemView.findViewById<TextView>(R.id.textView).setTypeface(null,Typeface.BOLD)
            holder.itemView.findViewById<TextView>(R.id.textView)
                .setBackgroundColor(
                    ContextCompat
                        .getColor(holder.itemView.context, R.color.white)
                )

        } else {
            holder.itemView.findViewById<TextView>(R.id.textView).setTypeface(null,Typeface.NORMAL)
            holder.itemView.findViewById<TextView>(R.id.textView)
                .setBackgroundColor(
                    ContextCompat
                        .getColor(holder.itemView.context, R.color.backkkk)
                )

        }
        if (checkHasSelectedItem(position)){
            holder.itemView.findViewById<TextView>(R.id.selected).visibility = View.VISIBLE
        }else{
            holder.itemView.findViewById<TextView>(R.id.selected).visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            onClickMainFilter.onClickMainFilter(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainFilterVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.single_filter_layout_menu, parent, false)
        return MainFilterVH(view)
    }

    override fun getItemCount(): Int {
        return list.size

    }


}
