/*
 * Renders a mixed home feed in a RecyclerView, where each list element carries a string key and an
 * untyped data payload. getItemViewType maps the key to a number, onCreateViewHolder inflates the
 * layout and holder for that number, and onBindViewHolder casts the payload to the type its branch
 * expects and fills the row. Rows set click handlers that navigate through the navigation graph,
 * and catalog rows can share their images once an intent builder has downloaded them. The caller
 * replaces the whole list through setHomeDataList and sets isAlreadyEndList to decide whether the
 * last catalog row shows a progress bar.
 */
package bd.com.uddom.ui.adapters

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.R
import bd.com.uddom.apis.endpoints.SingleTopCategory
import bd.com.uddom.data.HomeRecylerviewBaseClass
import bd.com.uddom.data.entity.HomeBannerEntity
import bd.com.uddom.data.entity.HomeCatalogsEntity
import bd.com.uddom.databinding.HomeItemBannerBinding
import bd.com.uddom.utility.ShareImagesTask
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.target.Target
import com.omega_r.libs.omegaintentbuilder.OmegaIntentBuilder
import com.omega_r.libs.omegaintentbuilder.downloader.DownloadCallback
import com.omega_r.libs.omegaintentbuilder.handlers.ContextIntentHandler
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView
import java.io.File

class HomeRecycleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions index straight into this list; setHomeDataList assigns the caller's list reference
     * rather than a copy.
     */
    private var mHomeDataList: List<HomeRecylerviewBaseClass> = mutableListOf()

    /**
     * While false, a single-catalog row bound at the final position shows its progress bar; once
     * true, every such row hides it.
     */
    var isAlreadyEndList: Boolean = false

    /**
     * Swaps the whole list and calls notifyDataSetChanged, so every visible holder rebinds and no
     * per-item change animations run.
     */
    fun setHomeDataList(homeDataList: List<HomeRecylerviewBaseClass>) {
        mHomeDataList = homeDataList
        notifyDataSetChanged()
    }

    /**
     * The numbers here must match those from getItemViewType: 1 top category menu, 2 banner
     * slider, 3 all-catalogs link, 4 small banner, 5 single catalog. Only the banner layout is
     * inflated through data binding; the others are plain views whose children are found by id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType){
            1 -> {
                val itemView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.home_top_cat_menu, parent, false)
                viewHolder = TopCatMenuHolder(itemView)
            }
            2 -> {
                val binding: HomeItemBannerBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.home_item_banner, parent, false)
                viewHolder = BannerViewHolder(binding)
            }
            3 -> {
                val itemView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.home_showallcatalogs_view, parent, false)
                viewHolder = CatalogViewHolder(itemView)
            }
            4 -> {
                val itemView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.home_small_banner, parent, false)
                viewHolder = SmallBannerViewHolder(itemView)
            }
            5 -> {
                val itemView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.home_item_catalog, parent, false)
                viewHolder = SingleCatalogViewHolder(itemView)
            }
        }
        return viewHolder!!
    }

    /**
     * For example, an item keyed "banner" yields 2, which onCreateViewHolder turns into a
     * BannerViewHolder; any key not listed here yields 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when(mHomeDataList[position].key){
            "singleCatalog" -> 5
            "banner" -> 2
            "smallBanner" -> 4
            "topCatMenu" -> 1
            "allCatalogsButton" -> 3
            else -> 0
        }
    }

    override fun getItemCount(): Int {
        return mHomeDataList.size
    }

    /**
     * Branches on holder.itemViewType instead of reading the key again, so each branch casts the
     * holder to the class created for that same number and casts the payload to what that key
     * carries.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType){
            1 -> {
                val data = mHomeDataList[position].data
                val binding = holder as TopCatMenuHolder
                // A new horizontal child adapter is built on every bind, so the inner list always
                // reflects the current payload of this position.
                val topMenuAdapter = HomeTopMenuRVAdapter(data as MutableList<SingleTopCategory>)
                binding.rvTopCat.layoutManager =
                    LinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)
                // Fixed size tells the inner RecyclerView that adapter changes do not alter its
                // own dimensions, and disabling nested scrolling keeps its scroll from being
                // passed to the outer list.
                binding.rvTopCat.setHasFixedSize(true)
                binding.rvTopCat.isNestedScrollingEnabled = false
                binding.rvTopCat.adapter = topMenuAdapter
                topMenuAdapter.notifyDataSetChanged()
            }
            5 -> {
                val binding = holder as SingleCatalogViewHolder
                val entity: HomeCatalogsEntity = (mHomeDataList[position].data) as HomeCatalogsEntity
                binding.itemView.findViewById<TextView>(R.id.textView2).text = entity.name
                // For example, startingPriceAfterDiscount 450 shows "Starting from Tk 450", and
                // five images show "+5" on the next line.
                binding.itemView.findViewById<TextView>(R.id.textView3).text = "Starting from Tk ${entity.startingPriceAfterDiscount}"
                binding.itemView.findViewById<TextView>(R.id.text_remaining).text = "+${entity.images.size}"
                // A non-empty old price gets the strike-through flag OR-ed into its paint flags;
                // the empty branch clears only the text, so a reused view keeps the flag but shows
                // nothing.
                if (entity.startingPriceBeforeDiscount != ""){
                    val text = binding.itemView.findViewById<TextView>(R.id.textView4)
                    text.paintFlags = text.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    text.text = entity.startingPriceBeforeDiscount
                } else binding.itemView.findViewById<TextView>(R.id.textView4).text = ""
                // For example, discountPercentage "20" shows "(20% off)"; an empty value clears
                // the label.
                if (entity.discountPercentage != ""){
                    binding.itemView.findViewById<TextView>(R.id.textView9).text = "(${entity.discountPercentage}% off)"
                } else binding.itemView.findViewById<TextView>(R.id.textView9).text = ""
                // Only the first three images fill the three fixed slots. An entity with fewer
                // images clears the later slots, which a reused row may still show.
                if (entity.images.size > 0){
                    Glide.with(binding.itemView.context)
                        .load(entity.images[0])
                        .fitCenter()
                        .into(holder.itemView.findViewById<ImageView>(R.id.image_first))
                } else Glide.with(binding.itemView.context).clear(holder.itemView.findViewById<ImageView>(R.id.image_first))
                if (entity.images.size > 1){
                    Glide.with(binding.itemView.context)
                        .load(entity.images[1])
                        .fitCenter()
                        .into(holder.itemView.findViewById<ImageView>(R.id.image_second))
                } else Glide.with(binding.itemView.context).clear(holder.itemView.findViewById<ImageView>(R.id.image_second))
                if (entity.images.size > 2){
                    Glide.with(binding.itemView.context)
                        .load(entity.images[2])
                        .fitCenter()
                        .into(holder.itemView.findViewById<ImageView>(R.id.image_third))
                } else Glide.with(binding.itemView.context).clear(holder.itemView.findViewById<ImageView>(R.id.image_third))
                val btnShare = holder.itemView.findViewById<CircularProgressButton>(R.id.share_now)
                // Tapping the row sends the catalog's fields to the details screen; images travel
                // as the list's toString form, such as "[a, b]", so the receiver gets one string
                // rather than an array.
                holder.itemView.setOnClickListener {
                    val bundle = bundleOf("ID" to entity.ID,
                    "Name" to entity.name,
                    "Description" to entity.description,
                    "NoOfProducts" to entity.noOfProducts,
                    "Images" to entity.images.toString())
                    it.findNavController()
                    .navigate(R.id.action_homeNavHostFragment_to_catalogDetailsFragment, bundle)}
                btnShare.setOnClickListener {
                    // Starts the button's loading animation; it is reverted only inside
                    // onDownloaded, after the intent builder has fetched every URL in
                    // entity.images.
                    btnShare.startAnimation()
                    OmegaIntentBuilder(binding.itemView.context)
                        .share()
                        .text(entity.description) //или другой текст для отправки
                        .filesUrls(entity.images)
                        .download(object : DownloadCallback {//для старта отправки файлов, назначаем колбэк
                            override fun onDownloaded(success: Boolean, intentHandler: ContextIntentHandler) {
                                //onDownloaded вызывается после того, как файл будет загружен
                                //запускаем интент для отправки контента
                                btnShare.revertAnimation()

                                // The intent type is set to image/jpeg after the download,
                                // whatever format the fetched files have.
                                intentHandler.intent.type = "image/jpeg"
                                intentHandler.startActivity()
                            }
                        })
                }
                // With 10 items, only the row at position 9 shows the bar while isAlreadyEndList
                // is false; every other position sets it to GONE, which also resets reused rows.
                if (position == mHomeDataList.size-1 && !isAlreadyEndList) {
                    holder.itemView.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
                } else holder.itemView.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            }

            2 -> {
                val binding = holder as BannerViewHolder
                // Each bind creates a new slider adapter, fills it with the banner list and
                // restarts auto cycling, so a rebound row starts its slideshow again.
                val itemList = mHomeDataList[position].data as MutableList<HomeBannerEntity>
                var imageSlider = binding.itemView.findViewById<SliderView>(R.id.imageSlider)
                var adapter = SliderAdapterExample(holder.itemView.context)
                imageSlider.sliderAdapter = adapter
                adapter.renewItems(itemList)
                imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM) //set indicator animation by using IndicatorAnimationType. :
                imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
                imageSlider.autoCycleDirection = 2
                imageSlider.scrollTimeInSec = 4 //set scroll delay in seconds :
                imageSlider.startAutoCycle()
            }
            3 ->{
                val binding = (holder as CatalogViewHolder).itemView
                // Only the text view reacts to taps, not the whole row; it opens the category menu
                // screen without arguments.
                binding.findViewById<TextView>(R.id.textViewAllCategoryMenu).setOnClickListener {
                    it.findNavController()
                        .navigate(R.id.action_homeNavHostFragment_to_categoryMenuFragment)
                }
            }

            4 -> {
                val binding = holder as SmallBannerViewHolder
                // The payload for this row must be a String, which Glide loads as the banner image
                // source.
                Glide.with(binding.itemView.context)
                    .load(mHomeDataList[position].data as String)
                    .fitCenter()
                    .into(binding.itemView.findViewById(R.id.image_small_banner))
                binding.itemView.setOnClickListener {
                    // The explore screen receives the fixed sortParam "#smallBanner" for every
                    // small banner, whichever image was tapped.
                    val bundle = bundleOf("sortParam" to "#smallBanner")
                    it.findNavController()
                        .navigate(R.id.action_homeNavHostFragment_to_exploreFragment, bundle)
                }
            }

        }
    }

    /**
     * Starts original-size downloads of images[0] and images[1] as Glide futures and passes both
     * to ShareImagesTask with type image/png, so the list needs at least two entries.
     */
    private fun onShareClicked( con: Context, images: List<String>) {

        val arr: Array<FutureTarget<File>> = arrayOf(Glide.with(con)
            .load(images[0])
            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL), Glide.with(con)
            .load(images[1])
            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))

        // The spread operator passes the array elements as the varargs of execute.
        ShareImagesTask(con, "image/png").execute(*arr);
    }

    /**
     * Looks up the inner RecyclerView once, when the holder is created, so each later bind reuses
     * the same reference.
     */
    class TopCatMenuHolder(private val view: View) : RecyclerView.ViewHolder(view){
        val rvTopCat: RecyclerView = view.findViewById(R.id.rv_home_top_cat)
    }
    /**
     * These holders keep only their root view, so binds find child views by id on every call.
     */
    class BannerViewHolder(private val binding: HomeItemBannerBinding) : RecyclerView.ViewHolder(binding.root)
    class CatalogViewHolder(private val view: View) : RecyclerView.ViewHolder(view)
    class SmallBannerViewHolder(private val view: View) : RecyclerView.ViewHolder(view)
    class SingleCatalogViewHolder(private val view: View) : RecyclerView.ViewHolder(view)
}
