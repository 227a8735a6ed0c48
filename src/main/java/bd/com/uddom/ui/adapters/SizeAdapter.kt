package bd.com.uddom.ui.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.R

/**
 * Shows a row of size chips for picking one size. Each bind draws a chip as selected or not by
 * comparing its text with selectedSize. A tap on a chip stores that size and redraws the whole
 * list, so only the chosen chip keeps the highlight. selectedSize is public, so other code can
 * read the choice.
 */
class SizeAdapter(val sizes: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the text of the last tapped size. The match is by string, so duplicate sizes in the
     * list would highlight together.
     */
    var selectedSize = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.single_size, parent, false)
        return SizeViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val v = holder.itemView;
        v.findViewById<TextView>(R.id.tvsize).text = sizes[position]
        if (selectedSize == sizes[position]) {
            v.findViewById<TextView>(R.id.tvsize).setTextColor(Color.parseColor("#FFFFFF"))
            // The padding is read before the background is swapped because setting a drawable
            // background can replace a view's padding with the drawable's own. Restoring it
            // afterwards keeps the chip's spacing the same in both states.
            val pLeft = v.findViewById<RelativeLayout>(R.id.rl_size).paddingLeft
            val pTop = v.findViewById<RelativeLayout>(R.id.rl_size).paddingTop
            val pRight = v.findViewById<RelativeLayout>(R.id.rl_size).paddingRight
            val pBottom = v.findViewById<RelativeLayout>(R.id.rl_size).paddingBottom


            v.findViewById<RelativeLayout>(R.id.rl_size).background =
                ContextCompat.getDrawable(
                    v.context,
                    R.drawable.selected_size
                )
            v.findViewById<RelativeLayout>(R.id.rl_size)
                .setPadding(pLeft, pTop, pRight, pBottom)

        } else {
            // The unselected branch sets the colour and background again. Otherwise a recycled
            // chip would keep the white text and selected_size background from its last position.
            v.findViewById<TextView>(R.id.tvsize).setTextColor(Color.parseColor("#DE000000"))
            val pLeft = v.findViewById<RelativeLayout>(R.id.rl_size).paddingLeft
            val pTop = v.findViewById<RelativeLayout>(R.id.rl_size).paddingTop
            val pRight = v.findViewById<RelativeLayout>(R.id.rl_size).paddingRight
            val pBottom = v.findViewById<RelativeLayout>(R.id.rl_size).paddingBottom

            v.findViewById<RelativeLayout>(R.id.rl_size).background =
                ContextCompat.getDrawable(
                    v.context,
                    R.drawable.rounded_corner
                )
            v.findViewById<RelativeLayout>(R.id.rl_size)
                .setPadding(pLeft, pTop, pRight, pBottom)
        }

        // The listener uses the position captured at bind time. notifyDataSetChanged rebinds every
        // chip, so the chip that was selected before goes back to the plain look.
        v.findViewById<RelativeLayout>(R.id.rl_size).setOnClickListener {
            selectedSize = sizes[position]
            notifyDataSetChanged()
        }


    }

    override fun getItemCount(): Int {
        return sizes.size
    }

    /**
     * Only holds the row view. Binding looks up child views through itemView on each call instead
     * of caching them here.
     */
    class SizeViewHolder(private var view: View) :
        RecyclerView.ViewHolder(view)

}
