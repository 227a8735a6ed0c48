/*
 * Shows a paged list of catalogs in a RecyclerView. It loads twenty items per request from the
 * home catalogs API, sending the category ids, menu id, sort string and filter criteria.
 * onViewCreated reads the arguments, wires the toolbar, cart badge, cart and filter navigation,
 * and then starts the first load unless mExploreDataList already holds items. Each response
 * appends to mExploreDataList and hands the whole list to the adapter. canLoadNextPage is cleared
 * when a request starts and set again when it ends, so the scroll listener waits for the pending
 * request. A filter change clears the list and reloads from index 0.
 */
package bd.com.uddom.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.R
import bd.com.uddom.apis.UddomApi
import bd.com.uddom.apis.endpoints.HomeCatalogsRequestBodyNew
import bd.com.uddom.apis.endpoints.HomeCatalogsResponse
import bd.com.uddom.apis.endpoints.SingleFilterCriteria
import bd.com.uddom.data.entity.HomeCatalogsEntity
import bd.com.uddom.ui.adapters.ExpolreRVadapter
import bd.com.uddom.utility.SessionManager
import bd.com.uddom.viewmodel.CatalogDetailsViewModel
import bd.com.uddom.viewmodel.OnFilterClick
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * With comingFrom 1 the toolbar is hidden and no other arguments are read, so catID, subCatID,
 * subSubCatId and catMenuId stay "0" and sortString stays empty.
 */
class ExploreFragment : Fragment() {

    /** Kept in the arguments, which the system gives back to a fragment it rebuilds. */
    private val comingFrom get() = arguments?.getInt("comingFrom") ?: 0
    private val TAG: String = "ExploreFragment"
    private lateinit var expolreRVadapter : ExpolreRVadapter
    private var sortString = ""
    /**
     * Holds the criteria last received from the filter listener, so pages appended by scrolling
     * use the same filter as the first filtered page.
     */
    private var mFilterItems: List<SingleFilterCriteria> = ArrayList()
    /**
     * Holds every loaded item in order, and its size is the start index of the next page: after
     * two pages of 20, the next request asks for index 40. As a fragment field it outlives the
     * view, so a rebuilt view reuses it instead of reloading.
     */
    private var mExploreDataList: MutableList<HomeCatalogsEntity> = mutableListOf()
    /**
     * True only between the end of one request and the start of the next; the scroll listener
     * checks it and clears it before asking for more.
     */
    private var canLoadNextPage = false;
    private lateinit var layoutManager: LinearLayoutManager
    private var catID = "0"
    private var subCatID = "0"
    private var subSubCatId = "0"
    /**
     * Mirrors the view model's cart count, so the cart icon click can choose between navigating to
     * the cart and showing a toast.
     */
    var cartCount: Int = 0;

    private var mSessionManager: SessionManager? = null;
    var token: String = "";
    var catMenuId = "0";

    companion object {
        /**
         * Only comingFrom is put in the arguments, so any other keys read from these arguments are
         * absent and keep their defaults.
         */
        fun newInstance(comingFrom: Int) = ExploreFragment().apply { arguments = bundleOf("comingFrom" to comingFrom) }
    }

    private lateinit var viewModel: CatalogDetailsViewModel
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.explore_fragment, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        if(comingFrom ==1){
            requireView().findViewById<Toolbar>(R.id.toolbar_explore_details).visibility = View.GONE
        }else{
            requireView().findViewById<Toolbar>(R.id.toolbar_explore_details).setNavigationIcon(R.drawable.ic_arrow_back_black)

            requireView().findViewById<Toolbar>(R.id.toolbar_explore_details)
                .setNavigationOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        requireActivity().onBackPressed()
                    }
                })

            // Each key is optional; a missing key leaves the field's default, so an absent catID
            // is sent to the API as "0".
            requireArguments().getString("sortParam")?.let {
                sortString = it
            }
            requireArguments().getString("catID")?.let {
                catID = it
            }
            requireArguments().getString("subCatID")?.let {
                subCatID = it
            }
            requireArguments().getString("subSubCatId")?.let {
                subSubCatId = it
            }
            requireArguments().getString("menuId")?.let {
                catMenuId = it
            }

            Log.e(TAG, "onActivityCreated: " + sortString)
        }

        // Scoped to the activity, so every fragment of that activity gets this same instance,
        // including its cart count and filter listener.
        viewModel = ViewModelProvider(requireActivity())[CatalogDetailsViewModel::class.java]

        mSessionManager = SessionManager(requireContext())
        token = mSessionManager?.getTokenFromSession() ?: ""
        // A new adapter is made for each view; the retained list is given back to it below when
        // items were already loaded.
        expolreRVadapter = ExpolreRVadapter(comingFrom)

        layoutManager = LinearLayoutManager(activity);
        layoutManager.isSmoothScrollbarEnabled = true

        // The badge shows only for a positive count; cartCount follows it, 0 when there is none.
        viewModel.cartCount?.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                if (it > 0) {
                    requireView().findViewById<TextView>(R.id.countCart112).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.countCart112).text = it.toString()
                    cartCount = it
                } else {
                    cartCount = 0
                    requireView().findViewById<TextView>(R.id.countCart112).visibility =
                        View.GONE
                }
            } else {
                cartCount = 0
                requireView().findViewById<TextView>(R.id.countCart112).visibility =
                    View.GONE
            }

        })

        /**
         * Opening cart here
         */
        requireView().findViewById<AppCompatImageView>(R.id.cart_icon112)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Uses the last count seen by the observer.
                    if (cartCount > 0) {
                        NavHostFragment.findNavController(this@ExploreFragment)
                            .navigate(R.id.action_exploreFragment_to_cartFragment)
                    } else {
                        Toast.makeText(
                            requireContext(),
                            "No products in cart",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

            })
        // The badge navigates without checking cartCount, because it is only visible while the
        // count is positive.
        requireView().findViewById<TextView>(R.id.countCart112)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    NavHostFragment.findNavController(this@ExploreFragment)
                        .navigate(R.id.action_exploreFragment_to_cartFragment)
                }

            })



        // Clearing the list first makes the reload from index 0 show only the filtered results
        // instead of appending them to the old ones.
        viewModel.setOnFilterClickListener(object : OnFilterClick {
            override fun atFilterClick(filterItems:List<SingleFilterCriteria>) {
                mFilterItems = filterItems
                mExploreDataList.clear()
                requireView().findViewById<ProgressBar>(R.id.progressBarExploer).visibility = View.VISIBLE
                getCatalogsUsingIndexCount(0, 20,filterItems)
            }
        })

        requireView().findViewById<RecyclerView>(R.id.rv_explore).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_explore).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_explore).adapter = expolreRVadapter


        // On a first view the list is empty and page 0 is requested. When the view is rebuilt with
        // items kept, they go straight to the new adapter with no request.
        if (mExploreDataList.isEmpty()) {
            requireView().findViewById<ProgressBar>(R.id.progressBarExploer).visibility = View.VISIBLE
            getCatalogsUsingIndexCount(0, 20)
        } else {
            requireView().findViewById<ProgressBar>(R.id.progressBarExploer).visibility = View.GONE
            expolreRVadapter.setExploreDataList(mExploreDataList)
        }

        requireView().findViewById<TextView>(R.id.filtersTextView).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                findNavController().navigate(R.id.action_exploreFragment_to_filterBottomSheetDialogFragment)
            }

        })

        //implement pagination...
        requireView().findViewById<RecyclerView>(R.id.rv_explore)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (dy > 0) {
                        val visibleItemCount = layoutManager.childCount
                        val totalItemCount = layoutManager.itemCount
                        val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
                        // For example, with 20 items, 5 children visible and the first at position
                        // 15, 5 + 15 >= 20, so the next page from index 20 is requested.
                        // findFirstVisibleItemPosition gives -1 when nothing is laid out, and the
                        // next check rules that out.
                        if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                            if (pastVisibleItems >= 0) {
                                if (canLoadNextPage) {
                                    canLoadNextPage = false
                                    getCatalogsUsingIndexCount(mExploreDataList.size, 20, mFilterItems)
                                }
                            }
                        }
                    }
                }
            })
    }


    /**
     * The default empty filterItems is used by the first load. Every call clears canLoadNextPage,
     * and only the callbacks below set it true again.
     */
    private fun getCatalogsUsingIndexCount(index: Int, count: Int, filterItems:List<SingleFilterCriteria> = ArrayList() ) {
        Log.e(TAG, "getCatalogsUsingIndexCount pram catID= $catID")
        canLoadNextPage = false
        UddomApi.homeApiServiceNew.getHomeCatalogsNew(
            "Bearer ${token}",
            HomeCatalogsRequestBodyNew(catID, subCatID, subSubCatId,catMenuId, "$index", "$count",sortString,filterItems)
        ).enqueue(object : Callback<HomeCatalogsResponse> {
            override fun onResponse(
                call: Call<HomeCatalogsResponse>,
                response: Response<HomeCatalogsResponse>
            ) {
                // The view may be gone when the callback runs; requireView then throws, and the
                // catch skips the progress bar update.
                try {
                    requireView().findViewById<ProgressBar>(R.id.progressBarExploer).visibility = View.GONE
                } catch (e: Exception) {

                }
                // The lastID log indexes size - 1, so an empty catalogs list throws there and
                // control moves to the catch below before anything is added.
                try {
                    if (response.isSuccessful) {
                        Log.e(
                            TAG,
                            "getCatalogs res isOK total=${response.body()?.catalogs!!.size}"
                        )
                        Log.e(
                            TAG,
                            "lastID=${response.body()?.catalogs!![response.body()?.catalogs!!.size - 1].ID}"
                        )

                        // The page is appended and the whole accumulated list, not just the new
                        // items, is passed to the adapter.
                        mExploreDataList.addAll(response.body()?.catalogs!!.toMutableList())
                        expolreRVadapter.setExploreDataList(mExploreDataList)

                    }
                } catch (e: Exception) {
                    // an empty page ends the list
                    if (response.body()?.catalogs!!.isEmpty()) {
                        expolreRVadapter.isAlreadyEndList = true
                        expolreRVadapter.setExploreDataList(mExploreDataList)
                        // The toast appears only when more than ten items are already shown.
                        if (mExploreDataList.size > 10) try {
                            Toast.makeText(
                                requireContext(),
                                "No more data found for this request", Toast.LENGTH_SHORT
                            ).show()
                        } catch (e: Exception) {

                        }
                    }
                }
                // Reached after a normal response, which lets the next downward scroll request
                // another page.
                canLoadNextPage = true

            }

            // A failure re-enables paging, so the next scroll to the bottom retries from the same
            // index; the toast shows the throwable's text.
            override fun onFailure(call: Call<HomeCatalogsResponse>, t: Throwable) {
                canLoadNextPage = true
                try {
                    requireView().findViewById<ProgressBar>(R.id.progressBarExploer).visibility = View.GONE
                } catch (e: Exception) {

                }
                Log.e(
                    TAG,
                    "getCatalogsUsingIndexCount Failed($index,$count) reason: $t"
                )
                try {
                    Toast.makeText(requireContext(), t.toString(), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {

                }
            }

        })
    }
}
