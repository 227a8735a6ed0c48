/*
 * Shows a two-pane category menu: a list of top categories and a list of the selected category's
 * sub-items. When the view is created, it builds both adapters, fetches the menu with the session
 * token, fills the left list and shows the first category's sub-items. Tapping a category, or
 * scrolling the right list to its end, replaces the right list's contents, and the toolbar is
 * configured after the activity is created.
 */
package bd.com.uddom.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bd.com.uddom.R
import bd.com.uddom.apis.UddomApi
import bd.com.uddom.apis.endpoints.CatMenuResponse
import bd.com.uddom.apis.endpoints.MenuItemCategory
import bd.com.uddom.ui.adapters.CatAdapterForMegaMenu
import bd.com.uddom.ui.adapters.SubAndSubSubsCatAdapter
import bd.com.uddom.utility.SessionManager

import java.net.HttpURLConnection

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoryMenuFragment : Fragment(R.layout.frament_category_menu) {

    companion object {
        fun newInstance() = CategoryMenuFragment()
    }

    private lateinit var mSessionManager: SessionManager
    private lateinit var catAdapterForMegaMenu: CatAdapterForMegaMenu
    private lateinit var subSubsCatAdapter: SubAndSubSubsCatAdapter
    /**
     * Stays empty until a successful response arrives, so the scroll listener can tell whether the
     * menu has loaded.
     */
    private var categories: List<MenuItemCategory> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The super call inflates the layout passed to the Fragment constructor, so this override
        // adds nothing of its own.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mSessionManager = SessionManager(requireContext())
        // A missing token becomes an empty string, which makes the request header just "Bearer ".
        var token = mSessionManager.getTokenFromSession()

        if (token==null){
            token = ""
        }

        // The click handler reads subSubsCatAdapter, which is assigned a few lines below; a click
        // can only arrive after that assignment because the RecyclerViews are not bound until
        // then.
        catAdapterForMegaMenu = CatAdapterForMegaMenu(object : CatAdapterForMegaMenu.OnCatClick{
            override fun onClick(cat: MenuItemCategory, position: Int) {
                Log.e("GGGG", "onClick: clicked Cat ${cat.categoryName}", )
                subSubsCatAdapter.updateSubItems(cat.categoryID, cat.subCategories)
            }
        })

        subSubsCatAdapter = SubAndSubSubsCatAdapter()

        requireView().findViewById<RecyclerView>(R.id.rv_cats).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = catAdapterForMegaMenu
        }


        requireView().findViewById<RecyclerView>(R.id.rv_sub_subSubs).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = subSubsCatAdapter
        }



        requireView().findViewById<ProgressBar>(R.id.pb_menu).visibility = View.VISIBLE


        // The request runs asynchronously, so both callbacks may fire after the view has been
        // destroyed.
        UddomApi.getHomeApiServiceNew().getCategoryMenuItems("Bearer $token")
            .enqueue(object : Callback<CatMenuResponse> {
                override fun onResponse(
                    call: Call<CatMenuResponse>,
                    response: Response<CatMenuResponse>
                ) {
                    // requireView throws once the view is gone; the empty catch swallows that case
                    // along with any other exception here.
                    try {
                        requireView().findViewById<ProgressBar>(R.id.pb_menu).visibility =
                            View.GONE
                        // Only an exact 200 is handled; other 2xx codes, such as 204, leave both
                        // lists empty with the spinner hidden.
                        if (response.isSuccessful && response.code() == HttpURLConnection.HTTP_OK) {
                            val catMenuResponse = response.body()
                            if (catMenuResponse != null) {


                                // Kept for the scroll listener, which indexes into this list to
                                // pick the next category.
                                categories = catMenuResponse.categories

                                catAdapterForMegaMenu.updateCategories(catMenuResponse.categories)

                                // The first category's sub-items are shown by default; an empty
                                // category list throws here and is swallowed by the catch.
                                subSubsCatAdapter.updateSubItems(
                                    catMenuResponse.categories[0].categoryID,
                                    catMenuResponse.categories[0].subCategories
                                )

                            }
                        }

                    } catch (_: Exception) {
                    }
                }

                override fun onFailure(call: Call<CatMenuResponse>, t: Throwable) {
                    // Returning early avoids requireContext and requireView throwing after the
                    // view is destroyed.
                    if (this@CategoryMenuFragment.view == null) return
                    Toast.makeText(requireContext(), t.toString(), Toast.LENGTH_SHORT).show()
                    requireView().findViewById<ProgressBar>(R.id.pb_menu).visibility =
                        View.GONE
                }

            })

        // When the sub-category list is scrolled to its end, advance to the next category (wrapping around)
        requireView().findViewById<RecyclerView>(R.id.rv_sub_subSubs).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // canScrollVertically(1) is false at the bottom, or when the list is too short to
                // scroll. The idle check makes this fire once, after scrolling settles. Before the
                // categories have loaded there is nothing to advance to.
                if (!recyclerView.canScrollVertically(1) && newState==RecyclerView.SCROLL_STATE_IDLE && categories.isNotEmpty()){

                    // This wraps around; for example, with 3 categories and index 2 selected, 2+1
                    // is not less than 3, so newPos becomes 0.
                    val newPos = if(catAdapterForMegaMenu.selectedItemPosition+1<categories.size){
                        catAdapterForMegaMenu.selectedItemPosition+1

                    }else{
                        0
                    }

                    // The left adapter's selection is updated first so that both panes point at
                    // the same category.
                    catAdapterForMegaMenu.updateSelectedItemPos(newPos)

                    subSubsCatAdapter.updateSubItems(
                        categories[newPos].categoryID,
                        categories[newPos].subCategories
                    )


                }



            }
        })

    }

    /**
     * This runs after onViewCreated, so requireView already has the toolbar from the inflated
     * layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.normal_toolbar)
            .setNavigationIcon(R.drawable.ic_arrow_back_black)
        requireView().findViewById<Toolbar>(R.id.normal_toolbar)
            .title = "Categories"
        // The back arrow delegates to the activity's back handling instead of popping the fragment
        // directly.
        requireView().findViewById<Toolbar>(R.id.normal_toolbar)
            .setNavigationOnClickListener { requireActivity().onBackPressed() }
    }


}
