/*
 * Shows a list of training videos, one row per entry in videosList, with a centre-cropped
 * thumbnail loaded by Glide and the video title. Tapping a thumbnail navigates to the full-video
 * destination. The video's link is passed under the key "vid".
 */
package bd.com.uddom.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.R
import bd.com.uddom.apis.endpoints.VideosResponse
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.single_trining_video.view.*

class TrainingRvAdapter(
    var videosList: List<VideosResponse.SingleVideoResponse>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Rows use a plain ViewHolderClass with no fields, so binding reaches the views through
    // holder.itemView each time.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolderClass(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.single_trining_video, parent, false)
        )
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Glide.with(holder.itemView.context).load(videosList[position].thumbnailImage)
            .centerCrop().into(holder.itemView.viewclick)
        holder.itemView.textView54.text=videosList[position].title

        holder.itemView.viewclick.setOnClickListener {
            val bundle = bundleOf("vid" to videosList[position].link)
            holder.itemView.findNavController()
                .navigate(R.id.action_homeNavHostFragment_to_fragmentFullVideo, bundle)


        }
    }





    override fun getItemCount(): Int {
        return videosList.size
    }
}
