/*
 * Renders one filter's options either as checkboxes for multi-select or as radio buttons for
 * single-select. After every tap it reports the whole option list to the listener. setDataAndType
 * picks the mode, getItemViewType maps the mode to type 10 or 50, and onCreateViewHolder inflates
 * the matching layout. Check state lives on the FilterSubCriteria items themselves and is changed
 * in place, and the same list object is what the callback receives.
 */
package bd.com.uddom.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.R
import bd.com.uddom.apis.endpoints.FilterSubCriteria

class SubFilterAdapter(val onSubFilterClick: OnSubFilterClick) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 1 means checkbox mode, and any other value means radio mode. It starts in radio mode.
     */
    var viewTypeL: Int = 0
    var list: MutableList<FilterSubCriteria> = mutableListOf()

    fun setDataAndType(
        updateData: MutableList<FilterSubCriteria>,
        type: Boolean?
    ) {
        // Stores the caller's list reference, so taps flip isChecked on the caller's own objects.
        list = updateData
        // A null type keeps the previous mode and replaces only the data. For example, true gives
        // 1, then view type 10, then checkboxes.
        if (type != null) {
            viewTypeL = if (type) 1 else 0
        }
        notifyDataSetChanged()
    }

    interface OnSubFilterClick {
        fun onSubFilterClick(updateList: MutableList<FilterSubCriteria>)
    }

    class VCheckBox(view: View) : RecyclerView.ViewHolder(view)

    class VCRadio(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        /**
         * Any view type other than 10 gets a radio row.
         */
        if (viewType == 10) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.single_item_sub_checkbox, parent, false)
            return VCheckBox(v)
        }
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.single_item_radio, parent, false)
        return VCRadio(v)
    }

    /**
     * Every row gets the same type, so checkbox and radio rows are never mixed in one list.
     */
    override fun getItemViewType(position: Int): Int {
        return if (viewTypeL == 1) {
            10
        } else {
            50
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VCheckBox) {
            holder.itemView.findViewById<CheckBox>(R.id.checkBox).text =
                list[position].filterSubCriteriaText
            holder.itemView.findViewById<CheckBox>(R.id.checkBox).isChecked =
                list[position].isChecked
            // Flips the item's flag to match the box and then reports the full list.
            holder.itemView.findViewById<CheckBox>(R.id.checkBox).setOnClickListener {
                if (list[position].isChecked) {
                    list[position].isChecked = false
                    onSubFilterClick.onSubFilterClick(list)
                } else {
                    list[position].isChecked = true
                    onSubFilterClick.onSubFilterClick(list)
                }
            }
        } else if (holder is VCRadio) {
            holder.itemView.findViewById<RadioButton>(R.id.radioButton).text =
                list[position].filterSubCriteriaText
            holder.itemView.findViewById<RadioButton>(R.id.radioButton).isChecked =
                list[position].isChecked
            holder.itemView.findViewById<RadioButton>(R.id.radioButton).setOnClickListener {
                // Tapping an already checked radio clears every option, leaving none selected.
                // Tapping an unchecked one clears all options, then selects only that one.
                if (list[position].isChecked) {
                    resetAllChecks()
                    onSubFilterClick.onSubFilterClick(list)
                } else {
                    resetAllChecks()
                    list[position].isChecked = true
                    onSubFilterClick.onSubFilterClick(list)
                }
            }
        }
    }

    /**
     * Clears every item in the list, not only the one that was checked.
     */
    private fun resetAllChecks() {
        list.forEach { it.isChecked = false }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
