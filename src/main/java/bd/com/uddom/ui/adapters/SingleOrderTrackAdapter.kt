package bd.com.uddom.ui.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.R
import bd.com.uddom.apis.endpoints.SingleStep
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Shows the tracking steps of one order as a vertical timeline. The step list is fixed when the
 * adapter is constructed, and getItemCount follows its size. Each bind loads the step's icon,
 * picks a done or pending tick, and styles the row by its place in the list: first, middle or
 * last. Then it fills in the stage header and the status note.
 */
class SingleOrderTrackAdapter(val steps: List<SingleStep>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.single_order_status, parent, false);

        return ViewHolderClass(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A new centerInside option set is made on each bind. Glide scales the icon to fit inside
        // image_icon without cropping it.
        val options: RequestOptions = RequestOptions().centerInside()
        val v = holder.itemView

        // The step's iconName is passed to Glide as the image source. The v.context!! assertion
        // throws if the view has no context.
        Glide.with(v.context!!).load(steps[position].iconName).apply(options)
            .into(v.findViewById(R.id.image_icon))
        // Only the exact string "1" counts as done and shows the green tick. Every other value
        // shows the other tick drawable.
        if (steps[position].isStatusDone.equals("1")) {
            v.findViewById<ImageView>(R.id.image_done_icon)
                .setImageResource(R.drawable.iconfinder_tick_green)
        } else {
            v.findViewById<ImageView>(R.id.image_done_icon)
                .setImageResource(R.drawable.ic_heck_circle_2)
        }

        // Each branch sets both the btnOrderView visibility and the btnOrder background, because a
        // recycled row keeps whatever its previous position set. A one-step list only matches
        // position 0, so it gets the first-row look. The status text takes the layout's colour
        // unless the last row's branch turns it red.
        v.findViewById<TextView>(R.id.trackStatus).setTextColor(Color.parseColor("#616161"))
        if (position == 0) {
            v.findViewById<ImageView>(R.id.btnOrderView).visibility = View.VISIBLE
            v.findViewById<LinearLayout>(R.id.btnOrder).background =
                ContextCompat.getDrawable(
                    v.context,
                    R.drawable.order_track_first_position
                )

        } else if (position == steps.size - 1) {
            // The last row alone turns the note red and hides btnOrderView, which ends the
            // timeline connector below it.
            v.findViewById<TextView>(R.id.trackStatus)
                .setTextColor(Color.parseColor("#EB5757"))
            v.findViewById<ImageView>(R.id.btnOrderView).visibility = View.GONE
            v.findViewById<LinearLayout>(R.id.btnOrder).background =
                ContextCompat.getDrawable(
                    v.context,
                    R.drawable.order_track_last_possition
                )

        } else {
            v.findViewById<ImageView>(R.id.btnOrderView).visibility = View.VISIBLE
            v.findViewById<LinearLayout>(R.id.btnOrder).background =
                ContextCompat.getDrawable(
                    v.context,
                    R.drawable.order_track_middle_position
                )

        }
        // The text is set after the styling, so the note and the header always come from the
        // current step, whatever row the holder showed before.
        v.findViewById<TextView>(R.id.trackStatus)
            .text = steps[position].statusNote
        v.findViewById<TextView>(R.id.status_header)
            .text = steps[position].orderStage
    }

    override fun getItemCount(): Int {
        return steps.size

    }

}
