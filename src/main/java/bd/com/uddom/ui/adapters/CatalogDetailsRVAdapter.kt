/*
 * Shows a catalog's detail screen as a list whose rows are either a description row or product
 * rows, with the row kind chosen by each entry's key string. setCatalogDataList replaces the whole
 * list. getItemViewType maps each key to 1 or 2, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder casts the entry's data to a String or a ProductShortDetails to match.
 * Description rows let the user copy or share their text. Product rows fill in prices and notes,
 * open a product details screen when tapped, and share the description together with downloaded
 * images.
 */
package bd.com.uddom.ui.adapters

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

import bd.com.uddom.R
import bd.com.uddom.data.CategoryDetailsBaseClass
import bd.com.uddom.data.entity.ProductShortDetails

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

import com.bumptech.glide.Glide
import com.omega_r.libs.omegaintentbuilder.OmegaIntentBuilder
import com.omega_r.libs.omegaintentbuilder.downloader.DownloadCallback
import com.omega_r.libs.omegaintentbuilder.handlers.ContextIntentHandler

class CatalogDetailsRVAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 before any data arrives. The list is kept by
     * reference and is not copied.
     */
    private var mCatalogDataList: List<CategoryDetailsBaseClass> = ArrayList()

    /**
     * Redraws every visible row after the swap and does no diffing, so callers pass the complete
     * list each time.
     */
    fun setCatalogDataList(catalogDataList: List<CategoryDetailsBaseClass>) {
        this.mCatalogDataList = catalogDataList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        // viewType comes from getItemViewType: 1 for a description entry and 2 for a
        // single-product entry.
        when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_catalog_details_description, parent, false)
                viewHolder =
                    CatalogDescriptionHolder(view)
            }
            2 -> {

                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_catalog_details_product, parent, false)
                viewHolder =
                    SingleProductViewHolder(
                        view
                    )
            }
        }
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's type came from the same position's key, so the key also decides which type
        // the data is cast to.
        when (holder.itemViewType) {
            1 -> {
                val viewHolder = holder as CatalogDescriptionHolder
                // Title and description are stored together, separated by a comma
                val productDescription = mCatalogDataList[position].data as String
                // The spinner stays visible while the list has fewer than two entries, meaning
                // this description is the only row. It hides as soon as any other row is present.
                if (mCatalogDataList.size < 2) {
                    viewHolder.itemView.findViewById<ProgressBar>(R.id.progress_bar_catdetails)
                        .visibility = View.VISIBLE
                } else {
                    viewHolder.itemView.findViewById<ProgressBar>(R.id.progress_bar_catdetails)
                        .visibility = View.GONE
                }
                // The title is the text before the first comma and the description is the text
                // between the first and second commas. Example: "Shoes,Soft leather,extra" gives
                // the title Shoes and the description Soft leather, and "extra" is not shown
                // anywhere.
                viewHolder.itemView.findViewById<TextView>(R.id.catalog_details_title).text =
                    productDescription.split(",")[0]
                viewHolder.itemView.findViewById<TextView>(R.id.catalog_details_description).text =
                    productDescription.split(",")[1]
                // Copy and share both take only the description part, never the title. Listeners
                // are set again on every bind, which replaces any that a recycled row still had.
                viewHolder.itemView.findViewById<TextView>(R.id.tv_cat_details_copy).setOnClickListener {
                    copyToClipboard(productDescription.split(",")[1], holder.itemView.context)
                    Toast.makeText(holder.itemView.context, "Copy successful", Toast.LENGTH_SHORT)
                        .show()
                }
                viewHolder.itemView.findViewById<TextView>(R.id.tv_cat_details_share).setOnClickListener {
                    OmegaIntentBuilder(viewHolder.itemView.context)
                        .share()
                        .text(productDescription.split(",")[1])
                        .createIntentHandler()
                        .chooserTitle("Please choose your app")
                        .startActivity()
                }
            }

            2 -> {

                val viewHolder = holder as SingleProductViewHolder
                // getItemViewType returns type 2 only for the "singleProduct" key, so that key's
                // data must be a ProductShortDetails.
                val productDetails = mCatalogDataList[position].data as ProductShortDetails

                viewHolder.itemView.findViewById<TextView>(R.id.product_name).text =
                    productDetails.productName
                // Example: a startingPriceAfterDiscount of 450 is shown as "Starting from Tk 450".
                viewHolder.itemView.findViewById<TextView>(R.id.product_price_after_dis).text =
                    "Starting from " + "Tk " + productDetails.startingPriceAfterDiscount

                // The old price is drawn struck through. OR-ing the flag keeps any other paint
                // flags already set. It is hidden when empty, as a recycled row may show another's.
                if (productDetails.startingPriceBeforeDiscount != "") {
                    viewHolder.itemView.findViewById<TextView>(R.id.product_price_before_dis)
                        .apply {
                            visibility = View.VISIBLE
                            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            text = productDetails.startingPriceBeforeDiscount
                        }
                } else {
                    viewHolder.itemView.findViewById<TextView>(R.id.product_price_before_dis)
                        .visibility = View.GONE
                }

                // Each optional field is made visible and filled when it is non-empty, and set to
                // GONE otherwise, so a recycled row does not keep the previous product's value.
                // Example: a discountPercentage of 15 is shown as "(15% off)".
                if (productDetails.discountPercentage != "") {
                    viewHolder.itemView.findViewById<TextView>(R.id.product_dis_percentage).visibility =
                        View.VISIBLE
                    viewHolder.itemView.findViewById<TextView>(R.id.product_dis_percentage).text =
                        "(" + productDetails.discountPercentage + "% off)"
                } else {
                    viewHolder.itemView.findViewById<TextView>(R.id.product_dis_percentage)
                        .visibility = View.GONE
                }

                if (productDetails.otherNote != "") {
                    viewHolder.itemView.findViewById<TextView>(R.id.product_otherNote).visibility =
                        View.VISIBLE
                    viewHolder.itemView.findViewById<TextView>(R.id.product_otherNote).text =
                        productDetails.otherNote
                } else {
                    viewHolder.itemView.findViewById<TextView>(R.id.product_otherNote).visibility =
                        View.GONE
                }

                // The delivery note is shown with two leading spaces added in front of its text.
                if (productDetails.dispatchInDaysNote != "") {
                    viewHolder.itemView.findViewById<TextView>(R.id.product_deliveryNote).visibility =
                        View.VISIBLE
                    viewHolder.itemView.findViewById<TextView>(R.id.product_deliveryNote).text =
                        "  " + productDetails.dispatchInDaysNote
                } else {
                    viewHolder.itemView.findViewById<TextView>(R.id.product_deliveryNote).visibility =
                        View.GONE
                }

                // Only the first image URL is loaded, scaled with fitCenter. An empty images list
                // skips the load entirely.
                if (productDetails.images.size > 0) {
                    Glide.with(viewHolder.itemView.context).load(productDetails.images[0])
                        .fitCenter().into(holder.itemView.findViewById<ImageView>(R.id.image_product))
                }


                val btnShareNow =
                    holder.itemView.findViewById<CircularProgressButton>(R.id.share_now)

                // Tapping anywhere on the row navigates to the product details destination with
                // every field passed as a string. The ID goes through toString, and the images
                // list travels as a single string from List.toString, for example "[a, b]".
                holder.itemView.setOnClickListener {
                    val bundle = bundleOf(
                        "ID" to productDetails.productID.toString(),
                        "Name" to productDetails.productName,
                        "Description" to productDetails.productDescription,
                        "Images" to productDetails.images.toString(),
                        "StartingPriceAfterDiscount" to productDetails.startingPriceAfterDiscount,
                        "StartingPriceBeforeDiscount" to productDetails.startingPriceBeforeDiscount,
                        "DiscountPercentage" to productDetails.discountPercentage,
                        "OtherNote" to productDetails.otherNote,
                        "DeliveryNote" to productDetails.dispatchInDaysNote,
                        "SupplierID" to productDetails.supplierID,
                        "SupplierName" to productDetails.supplierName
                    )
                    it.findNavController().navigate(
                        R.id.action_catalogDetailsFragment_to_productDetailsFragment,
                        bundle
                    )
                }

                // The button starts its loading animation first. The builder then downloads every
                // image URL before calling onDownloaded, where the animation is reverted whether
                // or not the download succeeded.
                btnShareNow.setOnClickListener {
                    btnShareNow.startAnimation()
                    OmegaIntentBuilder(viewHolder.itemView.context)
                        .share()
                        .text(productDetails.productDescription)
                        .filesUrls(productDetails.images)
                        .download(object : DownloadCallback {
                            override fun onDownloaded(
                                success: Boolean,
                                contextIntentHandler: ContextIntentHandler
                            ) {
                                btnShareNow.revertAnimation()
                                // Every share from this button is sent with the MIME type
                                // image/jpeg. The success flag is not read before the chooser is
                                // launched.
                                contextIntentHandler.intent.type = "image/jpeg"
                                contextIntentHandler.startActivity()
                            }

                        })
                }


            }
        }

    }

    /**
     * The count includes the description row as well as the product rows.
     */
    override fun getItemCount(): Int {
        return mCatalogDataList.size
    }

    class CatalogDescriptionHolder(view: View) : RecyclerView.ViewHolder(view)

    class SingleProductViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Keys must match exactly, including case. Any other key maps to type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mCatalogDataList[position].key) {
            "description" -> 1
            "singleProduct" -> 2
            else -> 0
        }
    }

    /**
     * Appends a comma after every string, so ["a", "b"] gives "a,b," with a trailing comma, and an
     * empty list gives an empty string.
     */
    fun fromList(strings: List<String>): String {
        var separatedString = ""

        for (string in strings) {
            separatedString += "$string,"
        }
        return separatedString
    }

    /**
     * Places the text on the system clipboard as a plain-text clip with the label "label",
     * replacing the current primary clip.
     */
    private fun copyToClipboard(text: CharSequence, context: Context) {
        val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
        val clip = ClipData.newPlainText("label", text)
        clipboard!!.setPrimaryClip(clip)
    }
}
