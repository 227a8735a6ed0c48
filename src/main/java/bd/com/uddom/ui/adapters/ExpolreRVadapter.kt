/*
 * Shows catalog entries as rows that all use one layout, and refills each row from the entry at
 * its position every time the row is bound. The caller replaces the whole list through
 * setExploreDataList and sets isAlreadyEndList. Both values are read again on the next bind. The
 * comingFrom value, fixed at construction, picks which navigation action a row click runs and
 * whether paging progress bars appear. Each row's share button downloads that entry's images and
 * then opens a share intent.
 */
package bd.com.uddom.ui.adapters

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.R
import bd.com.uddom.data.entity.HomeCatalogsEntity
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.bumptech.glide.Glide
import com.omega_r.libs.omegaintentbuilder.OmegaIntentBuilder
import com.omega_r.libs.omegaintentbuilder.downloader.DownloadCallback
import com.omega_r.libs.omegaintentbuilder.handlers.ContextIntentHandler

/**
 * comingFrom also turns off the progress bar logic when its value is 2.
 */
class ExpolreRVadapter(val comingFrom: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setExploreDataList stores the caller's list itself, not a copy, so later changes the caller
     * makes show up only after a notify.
     */
    private var mExploreDataList = mutableListOf<HomeCatalogsEntity>()

    /**
     * viewType is ignored, so every row gets the same holder and layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SingleCatalogViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.home_item_catalog, parent, false)
        )
    }

    fun setExploreDataList(
        exploreDataList: MutableList<HomeCatalogsEntity>
    ) {
        mExploreDataList = exploreDataList
        // Without a diff, every row is redrawn, even if only one entry changed.
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // position is assumed to lie within the list, which getItemCount keeps in step.
        val singleData = mExploreDataList[position]
        with(holder.itemView) {
            findViewById<TextView>(R.id.textView2).text = singleData.name
            findViewById<TextView>(R.id.textView3).text =
                "Starting from Tk " + singleData.startingPriceAfterDiscount

            // The count is the total number of images, including the ones shown. For example, 5
            // images gives "+5".
            findViewById<TextView>(R.id.text_remaining).text = "+" + singleData.images.size

            // Empty texts and missing images are cleared, as a recycled row still shows another
            // catalog's.
            if (singleData.startingPriceBeforeDiscount != "") {
                findViewById<TextView>(R.id.textView4).apply {
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    text = singleData.startingPriceBeforeDiscount
                }
            } else {
                findViewById<TextView>(R.id.textView4).text = ""
            }

            if (singleData.discountPercentage != "") {
                // For example, a discountPercentage of "15" shows "(15% off)".
                findViewById<TextView>(R.id.textView9).text =
                    "(" + singleData.discountPercentage + "% off)"
            } else {
                findViewById<TextView>(R.id.textView9).text = ""
            }

            // There are three fixed image slots, each loaded only if its index exists. For
            // example, with 2 images the first two slots load and the third is cleared.
            if (singleData.images.size > 0) {
                Glide.with(context).load(singleData.images[0])
                    .fitCenter().into(findViewById(R.id.image_first))
            } else {
                Glide.with(context).clear(findViewById<View>(R.id.image_first))
            }

            if (singleData.images.size > 1) {
                Glide.with(context).load(singleData.images[1])
                    .fitCenter().into(findViewById(R.id.image_second))
            } else {
                Glide.with(context).clear(findViewById<View>(R.id.image_second))
            }

            if (singleData.images.size > 2) {
                Glide.with(context).load(singleData.images[2])
                    .fitCenter().into(findViewById(R.id.image_third))
            } else {
                Glide.with(context).clear(findViewById<View>(R.id.image_third))
            }

            val btnShareNow = findViewById<CircularProgressButton>(R.id.share_now)

            // The bundle reads the entry captured at bind time. Images is sent as the list's
            // toString(), so the receiver gets one string, not a list.
            holder.itemView.setOnClickListener {
                val catalogDetailsBundle = bundleOf(
                    "ID" to singleData.ID,
                    "Name" to singleData.name,
                    "Description" to singleData.description,
                    "NoOfProducts" to singleData.noOfProducts,
                    "Images" to singleData.images.toString()
                )
                // A value of 1 uses the home action and 2 uses the search action. Any other value,
                // including 0, uses the explore action.
                when (comingFrom){
                    1 -> {
                        it.findNavController()
                            .navigate(
                                R.id.action_homeNavHostFragment_to_catalogDetailsFragment,
                                catalogDetailsBundle
                            )
                    }
                    2 -> {
                        it.findNavController()
                            .navigate(
                                R.id.action_fragmentSearch_to_catalogDetailsFragment,
                                catalogDetailsBundle
                            )
                    }
                    else -> {
                        it.findNavController()
                            .navigate(
                                R.id.action_exploreFragment_to_catalogDetailsFragment,
                                catalogDetailsBundle
                            )
                    }
                }
            }

            btnShareNow.setOnClickListener {
                // The animation is reverted in the download callback, whether or not success is
                // true.
                btnShareNow.startAnimation()
                OmegaIntentBuilder(context)
                    .share()
                    .text(singleData.description)
                    .filesUrls(singleData.images)
                    .download(object : DownloadCallback {
                        override fun onDownloaded(
                            success: Boolean,
                            contextIntentHandler: ContextIntentHandler
                        ) {
                            btnShareNow.revertAnimation()
                            // The intent type is set to image/jpeg just before startActivity,
                            // replacing whatever type the builder set.
                            contextIntentHandler.intent.type = "image/jpeg"
                            contextIntentHandler.startActivity()
                        }
                    })
            }

            // Paging progress bar on the last item, not used for search results
            if (comingFrom != 2) {
                // The bar is only changed when the list has more than 18 items. With 18 or fewer,
                // it keeps whatever visibility the layout or an earlier bind left. For example,
                // with 20 items, position 19 shows the bar unless isAlreadyEndList is true.
                if (mExploreDataList.size > 18) {
                    if (position == mExploreDataList.size - 1 && !isAlreadyEndList) {
                        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
                    } else {
                        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Changing this flag does not redraw rows by itself. It only takes effect when the last row is
     * bound again.
     */
    var isAlreadyEndList = false
    override fun getItemCount(): Int {
        return mExploreDataList.size
    }

    /**
     * The holder stores no child views, so onBindViewHolder looks each one up with findViewById on
     * every bind.
     */
    class SingleCatalogViewHolder(private var view: View) : RecyclerView.ViewHolder(view)
}
