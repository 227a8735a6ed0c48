/*
 * Builds the home screen as one RecyclerView list: four fixed header rows (top category menu,
 * banner, all-catalogs button, small banner), followed by catalog rows loaded page by page. Header
 * rows 0 and 1 are replaced in place when the top-category network call and the banner LiveData
 * return. Catalog pages arrive through one shared observer that appends rows and republishes the
 * whole list to the adapter. The scroll listener, the paging status LiveData and the isSuccessful
 * flag together allow only one catalog request to be pending at a time. The lifecycle order
 * matters: onCreate gets the view model, onCreateView makes the adapter, onViewCreated attaches
 * it, and onActivityCreated wires the data sources.
 */
package bd.com.uddom.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.R
import bd.com.uddom.apis.UddomApi
import bd.com.uddom.apis.endpoints.Response
import bd.com.uddom.apis.endpoints.SingleTopCategory
import bd.com.uddom.data.HomeRecylerviewBaseClass
import bd.com.uddom.data.entity.HomeCatalogsEntity
import bd.com.uddom.databinding.HomeFragmentBinding
import bd.com.uddom.ui.adapters.HomeRecycleAdapter
import bd.com.uddom.utility.SessionManager
import bd.com.uddom.viewmodel.HomeViewModel
import retrofit2.Call
import retrofit2.Callback

class HomeFragment : Fragment() {
    companion object {
        fun newInstance(): HomeFragment = HomeFragment()
    }

    /**
     * Only isSuccessful is read here, and it acts as a gate: true means no catalog page is
     * pending, so the next one may be requested.
     */
    data class LastLoadMoreInformation(var fromPosition: Int = 0, var isSuccessful: Boolean = false)

    private lateinit var viewModel: HomeViewModel
    private lateinit var homeFragmentBinding: HomeFragmentBinding
    lateinit var homeRecycleAdapter: HomeRecycleAdapter
    /**
     * Positions 0 to 3 hold the header rows and catalogs are appended after them, so size minus 4
     * is the number of catalogs loaded so far.
     */
    var mHomeAdapterData: MutableList<HomeRecylerviewBaseClass> = ArrayList()
    var lastLoadMoreInformation: LastLoadMoreInformation = LastLoadMoreInformation()
    var index = 0
    var cartCount = 0
    /**
     * Holds the session token with a "Bearer " prefix, and is passed to every banner, menu and
     * catalog request.
     */
    var token: String = ""

    private lateinit var mSessionManager: SessionManager
    /**
     * These live on the fragment instance, not the view. When the view is recreated and
     * onActivityCreated runs again, they stop the headers from being added twice and the first
     * page from being requested again.
     */
    private var alreadyAdded = false
    private var initialLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {

        // The view model is scoped to this fragment, so its LiveData outlives each view instance.
        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
            inflater: LayoutInflater, containewr: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager attaches the returned root itself.
        homeFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.home_fragment, containewr, false)
        // A fresh adapter is made per view, while mHomeAdapterData is kept, so each
        // setHomeDataList call hands over the full list.
        homeRecycleAdapter = HomeRecycleAdapter()
        return homeFragmentBinding.root
    }

    private lateinit var layoutManager: LinearLayoutManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        layoutManager = LinearLayoutManager(activity)
        layoutManager.isSmoothScrollbarEnabled = true

        requireView().findViewById<RecyclerView>(R.id.home_paren_rv).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.home_paren_rv).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.home_paren_rv).adapter = homeRecycleAdapter
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mSessionManager = SessionManager(requireContext())
        token = "Bearer " + mSessionManager.tokenFromSession

        // This insertion order fixes the indexes that set(0), set(1) and the size - 4 offset rely
        // on.
        if (!alreadyAdded) {
            mHomeAdapterData.add(HomeRecylerviewBaseClass("topCatMenu", arrayListOf<Any>()))
            mHomeAdapterData.add(HomeRecylerviewBaseClass("banner", arrayListOf<Any>()))
            mHomeAdapterData.add(HomeRecylerviewBaseClass("allCatalogsButton", "allCatalogsView"))
            mHomeAdapterData.add(HomeRecylerviewBaseClass("smallBanner", "${UddomApi.serverUrl}UReseller/ImagesForECommerce/Banner/SmallBanner.png"))
            alreadyAdded = true
        }

        // Bound to viewLifecycleOwner so updates stop when the view is destroyed. A null count is
        // treated like zero, and cartCount mirrors the badge for the click handler below.
        viewModel.cartCount?.observe(viewLifecycleOwner, Observer { count ->
            if (count != null) {
                if (count > 0) {
                    requireView().findViewById<TextView>(R.id.countCart).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.countCart).text = count.toString()
                    cartCount = count
                } else {
                    requireView().findViewById<TextView>(R.id.countCart).visibility = View.GONE
                    cartCount = 0
                }
            } else {
                cartCount = 0
                requireView().findViewById<TextView>(R.id.countCart).visibility = View.GONE
            }
        })

        requireView().findViewById<AppCompatImageView>(R.id.cart_icon).setOnClickListener {
            // The icon navigates only when the cart has items. The badge itself navigates without
            // a check, since it is shown only when the count is above zero.
            if (cartCount > 0)
                NavHostFragment.findNavController(this).navigate(R.id.action_homeNavHostFragment_to_cartFragment)
            else
                Toast.makeText(requireContext(), "No products in cart", Toast.LENGTH_LONG).show()
        }

        requireView().findViewById<TextView>(R.id.countCart).setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.action_homeNavHostFragment_to_cartFragment)
        }

        requireView().findViewById<ImageView>(R.id.search_icon).setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.action_homeNavHostFragment_to_fragmentSearch)

        }

        // Replaces the empty banner placeholder at row 1. post queues the adapter update on the
        // view's message queue instead of running it at once.
        viewModel.allBanners(token).observe(viewLifecycleOwner, Observer { bannerList ->
            mHomeAdapterData.set(1, HomeRecylerviewBaseClass("banner", bannerList))
            requireView().findViewById<RecyclerView>(R.id.home_paren_rv).post {
                homeRecycleAdapter.setHomeDataList(mHomeAdapterData)
            }
        })

        token = "Bearer " + mSessionManager.tokenFromSession
        Log.e("TAG000", "topmenu:token loaded");

        UddomApi.homeApiServiceNew.getCategoryMenuTop(token)
                .enqueue(object : Callback<bd.com.uddom.apis.endpoints.Response<SingleTopCategory>> {
                    override fun onResponse(call: Call<bd.com.uddom.apis.endpoints.Response<SingleTopCategory>>, response: retrofit2.Response<bd.com.uddom.apis.endpoints.Response<SingleTopCategory>>) {
                        // The callback can arrive after the view is gone, and requireView would
                        // then throw, so the result is dropped.
                        if (view == null) return
                        Log.e("TAG000", "topmenu: $response");
                        response.body()?.let {
                            it.dataList?.let {
                                // A null body or dataList leaves row 0 as the empty placeholder.
                                mHomeAdapterData.set(0, HomeRecylerviewBaseClass("topCatMenu", it))
                                requireView().findViewById<RecyclerView>(R.id.home_paren_rv).post {
                                    homeRecycleAdapter.setHomeDataList(mHomeAdapterData)
                                }
                            }
                        }
                        Log.e("TAG000", "topmenu: ${response.body()?.dataList}");
                    }

                    override fun onFailure(call: Call<bd.com.uddom.apis.endpoints.Response<SingleTopCategory>>, t: Throwable) {
                        Log.e("TAG000", "failed: $t");
                    }
                })

        // The same observer instance is attached to each page's LiveData. A non-empty page appends
        // one row per catalog, and an empty page just refreshes. Both reopen the gate. A null
        // value leaves the gate closed.
        val catalogObserver = Observer<List<HomeCatalogsEntity>> { catalogs ->
            catalogs?.let {
                if (it.isNotEmpty()) {
                    for (catalog in it) {
                        mHomeAdapterData.add(HomeRecylerviewBaseClass("singleCatalog", catalog))
                    }
                    requireView().findViewById<RecyclerView>(R.id.home_paren_rv).post {
                        homeRecycleAdapter.setHomeDataList(mHomeAdapterData)
                    }
                    lastLoadMoreInformation.isSuccessful = true
                    // Indexing the last element is only reached when the list is non-empty.
                    Log.e("HomeRepository22", "from home gettingSize ${it.size} lastID ${it[it.size - 1].ID}")
                } else {
                    requireView().findViewById<RecyclerView>(R.id.home_paren_rv).post {
                        homeRecycleAdapter.setHomeDataList(mHomeAdapterData)
                    }
                    lastLoadMoreInformation.isSuccessful = true
                    Log.e("HomeRepository22", "from home gettingSize empty list and view refreshed")
                }
            }
        }
        Log.e("HomeRepository22", "add method called")

        requireView().findViewById<RecyclerView>(R.id.home_paren_rv).addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(view, dx, dy)
                // Only downward scrolls can trigger loading.
                if (dy > 0) {
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val pastItems = layoutManager.findFirstVisibleItemPosition()

                    // Triggers when the visible window reaches the end. For example, 8 visible
                    // children with the first at position 14 and 22 items in total gives 8 + 14 >=
                    // 22. pastItems is -1 when nothing is laid out, which the second test
                    // excludes.
                    if (visibleItemCount + pastItems >= totalItemCount && pastItems >= 0) {
                        if (lastLoadMoreInformation.isSuccessful) {
                            // The gate closes before the request, so the many onScrolled calls
                            // during one fling send one request. With 24 rows, the offset is 20
                            // and the page size is 20.
                            lastLoadMoreInformation.isSuccessful = false
                            // the first four items are the fixed header rows
                            viewModel.getCatalogs(mHomeAdapterData.size - 4, 20, token).observe(viewLifecycleOwner, catalogObserver)
                            Log.e("TAG", "LOADDDSSS CALLED")
                        }
                    }

                }
            }

        })

        // "alreadyDone" tells the adapter the list has ended and leaves the gate closed, so no
        // further pages are requested. "networkFail" reopens the gate, so the next scroll to the
        // end retries. Other statuses are ignored.
        viewModel.catalogPagingStatus.observe(viewLifecycleOwner, Observer { status ->
            when (status) {
                "alreadyDone" -> {
                    homeRecycleAdapter.isAlreadyEndList = true
                    requireView().findViewById<RecyclerView>(R.id.home_paren_rv).post {
                        homeRecycleAdapter.setHomeDataList(mHomeAdapterData)
                    }
                }
                "networkFail" -> {
                    lastLoadMoreInformation.isSuccessful = true
                }
            }
        })

        // The first page starts at offset 0, since only the four headers exist yet. The gate is
        // closed first so scrolling cannot send a second request meanwhile.
        if (initialLoad) {
            initialLoad = false
            lastLoadMoreInformation.isSuccessful = false
            viewModel.getCatalogs(mHomeAdapterData.size - 4, 20, token).observe(viewLifecycleOwner, catalogObserver)
        }
    }

    /**
     * Returns whether any row has the key, paired with the count of rows scanned. That count
     * always equals the list size, wherever the key sits.
     */
    private fun keyPresentOnList(key: String): Pair<Boolean, Int> {
        var keyPresent = false
        var position = 0
        for (item in mHomeAdapterData) {
            position++
            if (item.key == key) {
                keyPresent = true
            }
        }
        return Pair(keyPresent, position)
    }

    /**
     * Logs the page size and last ID. It needs a non-null, non-empty list, because of the !! and
     * the size - 1 index.
     */
    class MyObserver : Observer<List<HomeCatalogsEntity>> {
        override fun onChanged(t: List<HomeCatalogsEntity>?) {
            Log.e("HomeRepository22", "from home ${t!!.size} lastID ${t[t.size - 1].ID}")
        }

    }

}
