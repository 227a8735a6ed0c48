/*
 * Shows one product from its fragment arguments, then fills in seller details, sizes and a margin
 * line from a product-details request. It lets the user add the product to the local cart, share
 * or download its images, or copy its description. The size and quantity sheet opens only after
 * that request succeeds, because the request sets apiCallOK and the size list. A cart observer on
 * the view model decides whether the already-added panel shows, how many of this product the cart
 * holds, and whether another supplier's items send the add button through a clear-cart dialog.
 * Cart writes and image downloads run off the main thread.
 */
package bd.com.uddom.ui

import android.Manifest
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.R
import bd.com.uddom.apis.UddomApi
import bd.com.uddom.apis.endpoints.ProductDetails
import bd.com.uddom.apis.endpoints.Response
import bd.com.uddom.data.UdoomAppDatabase
import bd.com.uddom.data.entity.CartEntity
import bd.com.uddom.ui.adapters.ImagesRvAdapter
import bd.com.uddom.ui.adapters.SizeAdapter
import bd.com.uddom.utility.SessionManager
import bd.com.uddom.viewmodel.CatalogDetailsViewModel
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.omega_r.libs.omegaintentbuilder.OmegaIntentBuilder
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback

class ProductDetailsFragment : Fragment() {

    private lateinit var mImages: String
    private lateinit var mProductName: String
    private lateinit var mStartingPriceAfterDiscount: String
    private lateinit var mStartingPriceBeforeDiscount: String
    private lateinit var mDiscountPercentage: String
    private lateinit var mOtherNote: String
    private lateinit var mDeliveryNote: String
    private lateinit var mSupplierName: String
    private lateinit var mSessionManager: SessionManager
    private var sheetBehavior: BottomSheetBehavior<*>? = null
    private val TAG = "ProductDetailsFragment"
    private lateinit var mProductId: String
    private lateinit var mDescription: String
    lateinit var mDatabase: UdoomAppDatabase
    /**
     * Quantity of this product already in the cart, taken from the cart observer; the second
     * picker adds it to the new choice so the stored row holds the total.
     */
    private var alreadyAddedProductQuantity: Int = 0
    /**
     * Sizes offered in the pickers; empty until getProductDetails replaces it with the server's
     * list.
     */
    var mSizes: MutableList<String> = ArrayList()
    private lateinit var mSupplierID: String
    /**
     * Mirror of the observed cart count, 0 when the count is null or not positive; the cart icon
     * navigates only when it is above 0.
     */
    var cartCount: Int = 0
    /**
     * Set to false by the cart observer once any checked cart item has a supplier other than this
     * product's; nothing in this fragment sets it back to true, and while it is false the add
     * button asks before clearing the cart.
     */
    var isSameSupplier: Boolean = true
    /**
     * Authorization header value, built in onViewCreated as Bearer followed by the stored session
     * token.
     */
    var token = ""

    private lateinit var viewModel: CatalogDetailsViewModel
    var mImageList: MutableList<String> = ArrayList()
    /**
     * Becomes true only after a successful details response has supplied the sizes; until then
     * both pickers show Please try again.
     */
    var apiCallOK: Boolean = false
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is scoped to this fragment rather than to its activity.
        viewModel = ViewModelProvider(this).get(CatalogDetailsViewModel::class.java)

        return inflater.inflate(R.layout.fragement_product_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is a field that outlives the view, so it is emptied before each rebuild;
        // otherwise returning to this screen would append the same images again.
        mImageList.clear()
        mSessionManager = SessionManager(requireContext())

        token = "Bearer ${mSessionManager.tokenFromSession}"
        mDatabase = UdoomAppDatabase.getDatabase(requireContext())

        mProductId = "${requireArguments().getString("ID")}"
        mDescription = "${requireArguments().getString("Description")}"
        mImages = "${requireArguments().getString("Images")}"

        // The Images argument is a bracketed, comma-separated list: [u1,u2] becomes u1,u2 and then
        // the entries u1 and u2. Splitting always yields at least one entry, so an empty argument
        // leaves one empty entry.
        mImages = mImages.replace("[", "")
        mImages = mImages.replace("]", "")

        for (image in mImages.split(",")) {
            mImageList.add(image)
        }
        if (mImageList.size > 0)
            Glide.with(this).load(mImageList[0]).fitCenter().into(view.findViewById<ImageView>(R.id.image_product_details));

        mProductName = "${requireArguments().getString("Name")}"
        mStartingPriceAfterDiscount =
            "${requireArguments().getString("StartingPriceAfterDiscount")}"
        mStartingPriceBeforeDiscount =
            "${requireArguments().getString("StartingPriceBeforeDiscount")}"

        mDiscountPercentage = "${requireArguments().getString("DiscountPercentage")}"
        mOtherNote = "${requireArguments().getString("OtherNote")}"
        mDeliveryNote = "${requireArguments().getString("DeliveryNote")}"
        mSupplierID = "${requireArguments().getString("SupplierID")}"
        mSupplierName = "${requireArguments().getString("SupplierName")}"

        view.findViewById<TextView>(R.id.product_name_de).text = mProductName
        view.findViewById<TextView>(R.id.product_price_after_dis_de)
            .text = "Tk ${mStartingPriceAfterDiscount}"
        val tvBeforePrice = view.findViewById<TextView>(R.id.product_price_before_dis_de)
        tvBeforePrice.text = mStartingPriceBeforeDiscount

        // Only a non-empty old price is shown, drawn struck through by adding the strike flag to
        // the view's existing paint flags.
        if (mStartingPriceBeforeDiscount != "") {
            tvBeforePrice.paintFlags = tvBeforePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            tvBeforePrice.text = mStartingPriceBeforeDiscount
        } else {
            tvBeforePrice.visibility = View.GONE
        }

        view.findViewById<RecyclerView>(R.id.rvImages).layoutManager = LinearLayoutManager(requireActivity())
        view.findViewById<RecyclerView>(R.id.rvImages).adapter = ImagesRvAdapter(mImageList)

        // A value of 20 shows as (20% off); an empty value hides the label.
        if (mDiscountPercentage != "") {
            view.findViewById<TextView>(R.id.product_dis_percentage_de).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.product_dis_percentage_de)
                .text = "(${mDiscountPercentage}% off)"
        } else {
            view.findViewById<TextView>(R.id.product_dis_percentage_de).visibility = View.GONE
        }
        if (mOtherNote != "") {
            view.findViewById<TextView>(R.id.product_otherNote_de).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.product_otherNote_de).text = mOtherNote
        } else {
            view.findViewById<TextView>(R.id.product_otherNote_de).visibility = View.GONE
        }
        if (mDeliveryNote != "") {
            view.findViewById<TextView>(R.id.product_deliveryNote_de).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.product_deliveryNote_de).text = "  " + mDeliveryNote
        } else {
            view.findViewById<TextView>(R.id.product_deliveryNote_de).visibility = View.GONE
        }

        view.findViewById<TextView>(R.id.catalog_details_description_des).text = mDescription

        view.findViewById<Toolbar>(R.id.toolbar_product_details)
            .setNavigationIcon(R.drawable.ic_arrow_back_black)
        view.findViewById<Toolbar>(R.id.toolbar_product_details).setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // With an empty cart or items from one supplier the picker opens directly; once the
        // observer has found another supplier's item, the user must confirm clearing the cart
        // first.
        view.findViewById<Button>(R.id.add_to_cart).setOnClickListener {
            if (isSameSupplier) {
                addToCart()
            } else {
                AlertDialog.Builder(requireContext(), R.style.MyAlertDialogTheme)
                    .setMessage("Your cart contains products from different VENDOR \n \n Do you want to discard them and add products from this Vendor?")
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton("YES") { dialogInterface: DialogInterface, i: Int ->
                        dialogInterface.dismiss()
                        // Clears the cart and reopens the picker after a delay, through
                        // clearCartAndAddNewProduct.
                        clearCartAndAddNewProduct()
                    }.create()
                    .show()
            }
        }

        // This entry point builds the same sheet as addToCart, except that the quantity written is
        // the new choice plus alreadyAddedProductQuantity: with 2 already in the cart and 3
        // chosen, the row stores 5.
        view.findViewById<Button>(R.id.btn_add_another).setOnClickListener {

            if (apiCallOK) {
                val dialogView = layoutInflater.inflate(R.layout.bottom_sheet_size, null)
                val dialog = BottomSheetDialog(requireContext())
                // Local to this sheet, so each opening starts again at 1.
                var quantity = 1
                val sizeAdapter = SizeAdapter(mSizes)
                dialogView.findViewById<TextView>(R.id.tvQuantity).text = "Quantity " + quantity
                dialogView.findViewById<RecyclerView>(R.id.rv_size).layoutManager =
                    LinearLayoutManager(
                        requireContext(),
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                dialogView.findViewById<RecyclerView>(R.id.rv_size).adapter = sizeAdapter
                // With exactly one size the choice is preset, so confirm works without a tap on
                // the size list.
                if (mSizes.size == 1) {
                    sizeAdapter.selectedSize = mSizes[0]
                    sizeAdapter.notifyDataSetChanged()
                }
                dialogView.findViewById<AppCompatImageView>(R.id.imageViewPlus)
                    .setOnClickListener {
                        // Plus first raises any value below 1 to 1, so from 0 the next value is 2.
                        if (quantity < 1) {
                            quantity = 1
                        }
                        quantity = quantity + 1
                        if (quantity > 0) {
                            dialogView.findViewById<TextView>(R.id.tvQuantity).text =
                                "Quantity " + quantity
                        }
                    }
                dialogView.findViewById<AppCompatImageView>(R.id.imageViewMinus)
                    .setOnClickListener {
                        if (quantity < 1) {
                            quantity = 1
                        }
                        // Minus can reach 0, for example 1 becomes 0; the label then keeps the
                        // previous value, and confirm raises 0 back to 1.
                        quantity = quantity - 1
                        if (quantity > 0) {
                            dialogView.findViewById<TextView>(R.id.tvQuantity).text =
                                "Quantity " + quantity
                        }
                    }

                dialogView.findViewById<Button>(R.id.btn_confirm_addCart).setOnClickListener {
                    // An empty selectedSize means no size has been chosen yet.
                    if (sizeAdapter.selectedSize != "") {
                        if (quantity < 1) {
                            quantity = 1
                        }
                        // The insert runs on AsyncTask's executor, off the main thread; the toast
                        // and dismiss below do not wait for it to finish.
                        AsyncTask.execute {
                            mDatabase.homeDao
                                .insertProductForCart(
                                    CartEntity(
                                        mProductId,
                                        (quantity + alreadyAddedProductQuantity).toString(),
                                        sizeAdapter.selectedSize,
                                        mSupplierID,
                                        mSupplierName
                                    )
                                )
                        }
                        Toast.makeText(
                            requireContext(),
                            "Product added to cart",
                            Toast.LENGTH_LONG
                        ).show()
                        dialog.dismiss()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            "Please select size",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                dialog.setContentView(dialogView)
                dialog.show()
            } else {
                Toast.makeText(requireContext(), "Please try again", Toast.LENGTH_LONG).show()
            }
        }

        // Runs on each change of the cart list. Non-matching items show the not-added panel and
        // may clear isSameSupplier; the first item with this product's ID shows the already-added
        // panel, records its quantity and ends the loop, so items after it are not checked for
        // supplier.
        viewModel.cartProducts.observe(viewLifecycleOwner, Observer {
            if (it != null && it.isNotEmpty()) {
                for (product in it) {
                    if (product.productID != mProductId) {
                        view.findViewById<RelativeLayout>(R.id.rv_already_not_added).visibility =
                            View.VISIBLE
                        view.findViewById<RelativeLayout>(R.id.rv_already_added).visibility =
                            View.GONE

                        if (product.supplierID != mSupplierID && isSameSupplier) {
                            isSameSupplier = false
                        }
                    } else {
                        view.findViewById<RelativeLayout>(R.id.rv_already_not_added).visibility =
                            View.GONE
                        view.findViewById<RelativeLayout>(R.id.rv_already_added).visibility =
                            View.VISIBLE

                        // The cart row holds quantity as a string, so it is converted with toInt
                        // here.
                        alreadyAddedProductQuantity = product.quantity.toInt()
                        break
                    }
                }
            } else {
                // A null or empty cart shows the not-added panel.
                view.findViewById<RelativeLayout>(R.id.rv_already_not_added).visibility =
                    View.VISIBLE
                view.findViewById<RelativeLayout>(R.id.rv_already_added).visibility = View.GONE
            }
        })

        // A null or non-positive count hides the badge and zeroes cartCount, so 0 hides it and 4
        // shows 4; if the view model has no count data at all, no observer is registered and
        // cartCount stays 0.
        viewModel.cartCount?.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                if (it > 0) {
                    view.findViewById<TextView>(R.id.countCart2).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.countCart2).text = it.toString()
                    cartCount = it
                } else {
                    cartCount = 0
                    view.findViewById<TextView>(R.id.countCart2).visibility = View.GONE
                }
            } else {
                cartCount = 0
                view.findViewById<TextView>(R.id.countCart2).visibility = View.GONE
            }
        })
        // The icon checks cartCount and shows a toast for an empty cart, while the badge and
        // checkout button below navigate without that check.
        view.findViewById<AppCompatImageView>(R.id.cart_icon2).setOnClickListener {
            if (cartCount > 0) {
                NavHostFragment.findNavController(this)
                    .navigate(R.id.action_productDetailsFragment_to_cartFragment)
            } else {
                Toast.makeText(requireContext(), "No products in cart", Toast.LENGTH_LONG).show()
            }
        }

        view.findViewById<TextView>(R.id.countCart2).setOnClickListener {

            NavHostFragment.findNavController(this)
                .navigate(R.id.action_productDetailsFragment_to_cartFragment)
        }

        view.findViewById<CircularProgressButton>(R.id.btn_checkout).setOnClickListener {
            NavHostFragment.findNavController(this)
                .navigate(R.id.action_productDetailsFragment_to_cartFragment)
        }

        // The button animates while the library downloads the image URLs; the callback then stops
        // the animation and starts the share intent with the description and files, its type set
        // to JPEG.
        view.findViewById<CircularProgressButton>(R.id.share_now_de).setOnClickListener {
            view.findViewById<CircularProgressButton>(R.id.share_now_de).startAnimation()
            OmegaIntentBuilder(requireContext())
                .share()
                .text(mDescription)
                .filesUrls(mImageList)
                .download { success, contextIntentHandler ->
                    view.findViewById<CircularProgressButton>(R.id.share_now_de)
                        .revertAnimation()

                    contextIntentHandler.getIntent().setType("image/jpeg")
                    contextIntentHandler.startActivity()
                }
        }

        // A second share button with the same behaviour, reverting its own animation.
        view.findViewById<CircularProgressButton>(R.id.share_now_catalog_details)
            .setOnClickListener {
                view.findViewById<CircularProgressButton>(R.id.share_now_catalog_details)
                    .startAnimation()
                OmegaIntentBuilder(requireContext())
                    .share()
                    .text(mDescription)
                    .filesUrls(mImageList)
                    .download { success, contextIntentHandler ->
                        view.findViewById<CircularProgressButton>(
                            R.id.share_now_catalog_details
                        ).revertAnimation()

                        contextIntentHandler.getIntent().setType("image/jpeg")
                        contextIntentHandler.startActivity()
                    }
            }

        view.findViewById<TextView>(R.id.copy).setOnClickListener {
            copyToClipboard(mDescription)
            Toast.makeText(requireContext(), "Copy is successful", Toast.LENGTH_SHORT).show()

        }


        // Request code 25 must match the check in onRequestPermissionsResult, which starts the
        // download once the write permission is granted.
        view.findViewById<Button>(R.id.btn_download).setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    25
                )
            } else {
                try {
                    startSaveImage()
                } catch (e: SecurityException) {
                    e.printStackTrace()
                }
            }
        }

        // Called last, after the views it writes to exist; its callback fills the seller fields
        // and enables the pickers.
        getProductDetails()
    }

    /**
     * Must be called on the main thread, since it touches a view and shows a toast; both callers
     * are a click listener and the permission result. Images are fetched one after another, and
     * each is saved or reported on its own, so the bar is hidden and a toast shown after the first
     * result even while others remain.
     */
    private fun startSaveImage() {

        view!!.findViewById<ProgressBar>(R.id.pb_details).visibility = View.VISIBLE
        Toast.makeText(requireContext(), "Download started", Toast.LENGTH_SHORT).show()


        // Downloads run on the IO dispatcher, so saveImage runs off the main thread and every view
        // update it makes is posted to the main looper. An image that can't be downloaded or
        // decoded is reported and skipped.
        GlobalScope.launch(Dispatchers.IO) {
            for (imagePath in mImageList) {
                try {
                    // use closes the stream once decodeStream returns; decodeStream gives null for
                    // data it cannot decode, and the non-null assertion below turns that into an
                    // exception caught with the download errors.
                    val bitmap: Bitmap? = URL(imagePath).openStream().use { input: InputStream ->
                        BitmapFactory.decodeStream(input)
                    }
                    saveImage(bitmap!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                    downloadFailed()
                }
            }
        }
    }

    /** Hides the bar and says the download failed, if the screen is still shown. */
    private fun downloadFailed() {
        // Posted to the main looper because callers run on the IO coroutine, where views and
        // toasts must not be touched.
        Handler(Looper.getMainLooper()).post {
            if (view == null) return@post
            view!!.findViewById<ProgressBar>(R.id.pb_details).visibility = View.GONE
            Toast.makeText(requireContext(), "Download failed", Toast.LENGTH_LONG).show()
        }
    }


    /**
     * Runs on the IO thread from startSaveImage. It writes the bitmap as a full-quality JPEG named
     * by the current time in milliseconds, such as 1234.jpg, into an Uddom folder, then registers
     * the file with the media store so it appears in the gallery.
     */
    internal fun saveImage(image: Bitmap) {
        var savedImagePath: String? = null
        val imageFileName = System.currentTimeMillis().toString() + ".jpg"
        // Above Android Q, that is from API 30, the folder sits under the public Pictures
        // directory; on Q and below it sits directly under the external storage root.
        var storageDir: File? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/Uddom")
        } else {
            File(Environment.getExternalStorageDirectory().path + "/Uddom")
        }
        var success = true
        // mkdirs runs only when the folder is missing; if it fails, nothing is written and only
        // the progress bar is hidden, with no toast.
        if (!storageDir!!.exists()) {
            success = storageDir.mkdirs()
        }
        if (success) {
            val imageFile = File(storageDir, imageFileName)
            savedImagePath = imageFile.absolutePath
            try {
                val fOut = FileOutputStream(imageFile)
                // Quality 100 is the highest JPEG setting; a write error is reported through
                // downloadFailed and ends the save of this image.
                image.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                fOut.close()
            } catch (e: Exception) {
                e.printStackTrace()
                downloadFailed()
                return
            }

            // Add the image to the system gallery
            try {
                // The row points the media store at the file through the DATA column; any failure
                // here is ignored, so the success toast still shows.
                val values = ContentValues()
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                values.put(MediaStore.MediaColumns.DATA, savedImagePath)

                requireContext().contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            } catch (e: java.lang.Exception) {
            }



            // Back on the main thread, the toast reports the absolute path of the written file.
            Handler(Looper.getMainLooper()).post {
                if (view == null) return@post
                view!!.findViewById<ProgressBar>(R.id.pb_details).visibility = View.GONE
                Toast.makeText(
                    requireContext(),
                    "Download success path: " + savedImagePath,
                    Toast.LENGTH_LONG
                ).show()
            }


        } else {
            Handler(Looper.getMainLooper()).post {
                if (view == null) return@post
                view!!.findViewById<ProgressBar>(R.id.pb_details).visibility = View.GONE

            }
        }
    }


    /**
     * Called from the supplier-conflict dialog's YES button.
     */
    internal fun clearCartAndAddNewProduct() {
        AsyncTask.execute {
            mDatabase.homeDao.clearCart()
        }
        Toast.makeText(
            requireContext(),
            "Existing products is deleted from cart",
            Toast.LENGTH_LONG
        ).show()

        // Handler() binds to the calling thread's looper, the main one for this dialog callback;
        // addToCart is posted 700 ms later rather than called at once, giving the background clear
        // time to run before the picker opens.
        Handler().postDelayed({
            addToCart()
        }, 700)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


    }

    /**
     * Retrofit delivers both callbacks on the main thread, so views are set directly. A response
     * that is not successful changes nothing, and any exception inside onResponse, including one
     * from a destroyed view, is swallowed by the catch.
     */
    private fun getProductDetails() {

        UddomApi.homeApiServiceNew.productDetails(token, mProductId)
            .enqueue(object : Callback<Response<ProductDetails>> {
                override fun onResponse(
                    call: Call<Response<ProductDetails>>,
                    response: retrofit2.Response<Response<ProductDetails>>
                ) {

                    try {
                        if (response.isSuccessful) {
                            Log.e(TAG, "response successful for ID $mProductId ")
                            Log.e(TAG, response.body().toString())
                            view!!.findViewById<TextView>(R.id.seller_name).text =
                                response.body()!!.data?.supplierName
                            view!!.findViewById<TextView>(R.id.seller_comment).text =
                                response.body()!!.data?.supplierInfo

                            // A null size list throws here and the catch drops it; apiCallOK is
                            // set only after this assignment, so such a response leaves the
                            // pickers disabled.
                            mSizes = response.body()!!.data?.sizes!!
                            apiCallOK = true
                            val maximumMarginText =
                                response.body()?.data?.maximumResellerMargin
                            // Only a value other than -1 makes the margin line visible; for
                            // example 150 displays as Maximum margin for this product is 150Tk.
                            if (maximumMarginText != "-1") {
                                view!!.findViewById<TextView>(R.id.maximumMarginText).text =
                                    "Maximum margin for this product is ${response.body()?.data?.maximumResellerMargin + "Tk"}"
                                view!!.findViewById<TextView>(R.id.maximumMarginText).visibility =
                                    View.VISIBLE
                            }
                        }
                    } catch (e: Exception) {

                    }

                }

                // Network failures are only logged; apiCallOK stays false, so the add buttons keep
                // showing Please try again.
                override fun onFailure(
                    call: Call<Response<ProductDetails>>,
                    t: Throwable
                ) {
                    Log.e(TAG, "response fail for ID $mProductId errormsg: " + t)

                }
            })
    }


    /**
     * Puts the text on the system clipboard as a plain-text clip under the fixed label label; the
     * service lookup is asserted non-null.
     */
    private fun copyToClipboard(text: CharSequence) {
        val clipboard: ClipboardManager =
            ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)!!
        val clip = ClipData.newPlainText("label", text)
        clipboard.setPrimaryClip(clip)

    }


    /**
     * Handles only request code 25 from the download button. A grant starts the download, while a
     * denial or an empty result array, which Android returns when the request is interrupted,
     * shows a toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 25) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startSaveImage()
            } else {
                Toast.makeText(requireContext(), "Permission not granted", Toast.LENGTH_LONG)
                    .show()
            }
        }
    }


    /**
     * Opens the size and quantity sheet and, on confirm, writes one cart row with the chosen size
     * and quantity, without adding any amount already in the cart. It needs apiCallOK and mSizes
     * from getProductDetails; its plus, minus and clamp rules match the sheet behind
     * btn_add_another.
     */
    fun addToCart() {
        if (apiCallOK) {
            val dialogView = layoutInflater.inflate(R.layout.bottom_sheet_size, null)
            val dialog = BottomSheetDialog(requireContext())
            var quantity = 1
            val sizeAdapter = SizeAdapter(mSizes)
            dialogView.findViewById<TextView>(R.id.tvQuantity).text = "Quantity " + quantity
            dialogView.findViewById<RecyclerView>(R.id.rv_size).layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            dialogView.findViewById<RecyclerView>(R.id.rv_size).adapter = sizeAdapter
            if (mSizes.size == 1) {
                sizeAdapter.selectedSize = mSizes[0]
                sizeAdapter.notifyDataSetChanged()
            }
            dialogView.findViewById<AppCompatImageView>(R.id.imageViewPlus).setOnClickListener {
                if (quantity < 1) {
                    quantity = 1
                }
                quantity = quantity + 1
                if (quantity > 0) {
                    dialogView.findViewById<TextView>(R.id.tvQuantity).text = "Quantity " + quantity
                }
            }
            dialogView.findViewById<AppCompatImageView>(R.id.imageViewMinus).setOnClickListener {
                if (quantity < 1) {
                    quantity = 1
                }
                quantity = quantity - 1
                if (quantity > 0) {
                    dialogView.findViewById<TextView>(R.id.tvQuantity).text = "Quantity " + quantity
                }
            }

            dialogView.findViewById<Button>(R.id.btn_confirm_addCart).setOnClickListener {
                if (sizeAdapter.selectedSize != "") {
                    if (quantity < 1) {
                        quantity = 1
                    }
                    // The insert runs off the main thread; a chosen quantity of 3 is stored as the
                    // text 3, together with this product's size, supplier ID and supplier name.
                    AsyncTask.execute {
                        mDatabase.homeDao
                            .insertProductForCart(
                                CartEntity(
                                    mProductId,
                                    quantity.toString(),
                                    sizeAdapter.selectedSize,
                                    mSupplierID,
                                    mSupplierName
                                )
                            )
                    }
                    Toast.makeText(
                        requireContext(),
                        "Product added to cart",
                        Toast.LENGTH_LONG
                    ).show()
                    dialog.dismiss()
                } else {
                    Toast.makeText(
                        requireContext(),
                        "Please select size",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            dialog.setContentView(dialogView)
            dialog.show()
        } else {
            Toast.makeText(requireContext(), "Please try again", Toast.LENGTH_LONG).show()
        }
    }

}
