/*
 * Shows one catalog as a list with a header row built from the navigation arguments, followed by
 * product rows fetched by catalog ID, plus a cart badge and a share button. onViewCreated does all
 * the wiring. The adapter and its backing list are fields, so they outlive a recreated view, and
 * the guards on adding the header and on fetching depend on that. Fetched products are appended to
 * the same list that holds the header, and the adapter is then given that list again. The cart
 * count from the view model is mirrored in cartCount, which decides whether the cart icon
 * navigates.
 */
package bd.com.uddom.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment

import bd.com.uddom.R
import bd.com.uddom.apis.UddomApi
import bd.com.uddom.apis.endpoints.Response
import bd.com.uddom.data.CategoryDetailsBaseClass
import bd.com.uddom.data.entity.ProductShortDetails
import bd.com.uddom.ui.adapters.CatalogDetailsRVAdapter
import bd.com.uddom.utility.SessionManager
import bd.com.uddom.viewmodel.CatalogDetailsViewModel

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

import com.omega_r.libs.omegaintentbuilder.OmegaIntentBuilder
import com.omega_r.libs.omegaintentbuilder.downloader.DownloadCallback
import com.omega_r.libs.omegaintentbuilder.handlers.ContextIntentHandler

import retrofit2.Call
import retrofit2.Callback

class CatalogDetailsFragment : Fragment() {
    private lateinit var viewModel: CatalogDetailsViewModel
    private val TAG = "CatalogDetailsFragment"


    /**
     * Created with the fragment rather than with its view, so it keeps its rows when the view is
     * recreated from the back stack.
     */
    private val catalogDetailsRVAdapter = CatalogDetailsRVAdapter()
    /**
     * Backing list for the adapter: index 0 is the "description" header, and later entries are
     * "singleProduct" rows appended by the fetch. Its size tells onViewCreated whether products
     * are already loaded.
     */
    private var mCatalogAdapterData: MutableList<CategoryDetailsBaseClass> = mutableListOf()
    /**
     * Last cart count seen from the view model, set to 0 when the value is null or not positive;
     * the cart icon click handler reads it.
     */
    var cartCount: Int = 0
    lateinit var mCatalogID: String
    lateinit var mCatalogName: String
    lateinit var mCatalogDescription: String
    lateinit var mCatalogNoOfProducts: String
    lateinit var mImages: String
    var mImageList: MutableList<String> = mutableListOf()
    private lateinit var mSessionManager: SessionManager
    var token = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        // Scoped to this fragment, so the same view model instance comes back each time the view
        // is recreated while the fragment lives.
        viewModel = ViewModelProvider(this).get(CatalogDetailsViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragement_catlog_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.toolbar_catalog_details)
            .setNavigationIcon(R.drawable.ic_arrow_back_black)
        requireView().findViewById<Toolbar>(R.id.toolbar_catalog_details)
            .setNavigationOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    requireActivity().onBackPressed()
                }
            })

        mSessionManager = SessionManager(requireContext())
        // With no stored token this stays empty, and the request header below becomes just "Bearer
        // ".
        token = mSessionManager.getTokenFromSession() ?: ""



        // A missing key reads as null, and the string template turns it into the text "null", so
        // these fields always hold some string.
        mCatalogID = "${requireArguments().getString("ID")}"
        mCatalogName = "${requireArguments().getString("Name")}"
        mCatalogDescription = "${requireArguments().getString("Description")}"
        mCatalogNoOfProducts = "${requireArguments().getString("NoOfProducts")}"
        mImages = "${requireArguments().getString("Images")}"
        // The list-style text is flattened and split on commas. For example, "[a.jpg, b.jpg]"
        // gives "a.jpg" and " b.jpg" with its leading space kept. An empty value still yields one
        // empty entry. The list outlives the view, so it is cleared first for a recreated view.
        mImages = mImages.replace("[", "")
        mImages = mImages.replace("]", "")
        mImageList.clear()
        mImages.split(",").forEach {
            mImageList.add(it)
        }


        requireView().findViewById<RecyclerView>(R.id.rv_catalog_details).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = catalogDetailsRVAdapter
        }

        // Because of the templates above, a missing description arrives as "null" rather than
        // empty, so this only replaces an explicitly empty value.
        if (mCatalogDescription.isEmpty())
            mCatalogDescription = "empty description"

        if (mCatalogDescription.isNotEmpty() && mCatalogName.isNotEmpty()) {
            // Adds the header only once, so a recreated view does not get a second header row.
            if (mCatalogAdapterData.isEmpty())
                // Name and description are joined with a comma; for example, "Shoes" and "Summer
                // line" give "Shoes,Summer line".
                mCatalogAdapterData.add(
                    CategoryDetailsBaseClass(
                        "description",
                        "$mCatalogName,$mCatalogDescription"
                    )
                )
        }

        catalogDetailsRVAdapter.setCatalogDataList(mCatalogAdapterData)

        // Fetches only while the list holds just the header. After loading 5 products the size is
        // 6, so a recreated view reuses them. If the server returned none, the size stays 1 and
        // the next view creation fetches again.
        if (mCatalogAdapterData.size <2)
        UddomApi.getHomeApiServiceNew()
            .getProductsByCatalog("Bearer $token",mCatalogID)
            .enqueue(object : Callback<Response<ProductShortDetails>> {
                override fun onResponse(
                    call: Call<Response<ProductShortDetails>>,
                    response: retrofit2.Response<Response<ProductShortDetails>>
                ) {
                    // Runs for any HTTP response, including error codes; success is checked below.
                    Log.e(
                        TAG,
                        "getAllProductsUsingCatalogId($mCatalogID) get data from server is successful"
                    )
                    // Any exception here, such as the one !! throws for a missing body, is caught,
                    // and the list keeps whatever rows were added before it.
                    try {
                        if (response.isSuccessful) {
                            Log.e(
                                TAG,
                                response.body()!!.toString()
                            )

                            // A null dataList adds nothing, but the adapter is still refreshed
                            // below.
                            response.body()!!.dataList?.let { products ->
                                products.forEach { product ->
                                    Log.e("blabla", "$product")

                                    mCatalogAdapterData.add(
                                        CategoryDetailsBaseClass(
                                            "singleProduct",
                                            product
                                        )
                                    )
                                }
                            }
                            // Passes the same list instance again so the adapter picks up the
                            // appended rows.
                            catalogDetailsRVAdapter.setCatalogDataList(
                                mCatalogAdapterData
                            )
                        }
                    } catch (e: Exception) {}
                }

                // On failure only a log entry is written; the list keeps just the header, so the
                // fetch repeats on the next view creation.
                override fun onFailure(call: Call<Response<ProductShortDetails>>, t: Throwable) {
                    Log.e(
                        TAG,
                        "getAllProductsUsingCatalogId($mCatalogID) get data from server is Fail $t"
                    )
                }
            })
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. A positive
        // count shows the badge with the number, while null, zero or a negative value hides it and
        // resets cartCount.
        viewModel.cartCount?.observe(viewLifecycleOwner, Observer { count ->
            if (count != null) {
                if (count > 0) {
                    requireView().findViewById<TextView>(R.id.countCart1).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.countCart1).text = "$count"
                    cartCount = count
                } else {
                    cartCount = 0
                    requireView().findViewById<TextView>(R.id.countCart1).visibility = View.GONE
                }
            } else {
                cartCount = 0
                requireView().findViewById<TextView>(R.id.countCart1).visibility = View.GONE
            }
        })

        requireView().findViewById<AppCompatImageView>(R.id.cart_icon1).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                // Navigates only when the mirrored count is positive; otherwise a toast is shown.
                if (cartCount>0)
                    NavHostFragment.findNavController(this@CatalogDetailsFragment).navigate(R.id.action_catalogDetailsFragment_to_cartFragment)
                else
                    Toast.makeText(requireContext(),"No products in cart",Toast.LENGTH_LONG).show()
            }
        })

        requireView().findViewById<TextView>(R.id.countCart1).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                // No count check is made here, because the badge is visible only when the count is
                // positive and a GONE view receives no clicks.
                NavHostFragment.findNavController(this@CatalogDetailsFragment).navigate(R.id.action_catalogDetailsFragment_to_cartFragment)
            }
        })

        requireView().findViewById<CircularProgressButton>(R.id.share_now_catalog_details_1)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    try {

                        // The spinner runs while the files download and is reverted in the
                        // download callback.
                        requireView().findViewById<CircularProgressButton>(R.id.share_now_catalog_details_1)
                            .startAnimation()
                        // Shares the description text, with each mImageList entry passed as a file
                        // URL to download before the share intent is started.
                        OmegaIntentBuilder(requireContext()).share()
                            .text(mCatalogDescription)
                            .filesUrls(mImageList)
                            .download(object : DownloadCallback {
                                override fun onDownloaded(
                                    success: Boolean,
                                    contextIntentHandler: ContextIntentHandler
                                ) {
                                    try {
                                        requireView().findViewById<CircularProgressButton>(R.id.share_now_catalog_details_1)
                                            .revertAnimation()
                                        // Sets the MIME type to image/jpeg before the share
                                        // activity is started.
                                        contextIntentHandler.intent.setType("image/jpeg")
                                        contextIntentHandler.startActivity()
                                    } catch (e: Exception) {
                                    }

                                }

                            })

                    } catch (e:Exception){}
                }
            })


    }

}
