/*
 * Shows a bottom sheet that loads filter criteria from the server, lists them on one side and the
 * chosen criterion's sub-criteria on the other. Both lists are driven by adapters over the shared
 * mFilterCriteria list. Picking a criterion swaps the sub-criteria shown, and ticking sub-criteria
 * writes the updated list back at showingFilterPosition. Apply groups the checked sub-criteria and
 * hands them to the activity-scoped view model's listener before closing.
 */
package bd.com.uddom.ui.customview

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import bd.com.uddom.R
import bd.com.uddom.apis.UddomApi
import bd.com.uddom.apis.endpoints.FilterCriteria
import bd.com.uddom.apis.endpoints.FilterResponse
import bd.com.uddom.apis.endpoints.FilterSubCriteria
import bd.com.uddom.apis.endpoints.SingleFilterCriteria
import bd.com.uddom.ui.adapters.MainFiltersAdapter
import bd.com.uddom.ui.adapters.SubFilterAdapter
import bd.com.uddom.utility.SessionManager
import bd.com.uddom.viewmodel.CatalogDetailsViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.net.HttpURLConnection
import kotlinx.android.synthetic.main.bottomsheet_filter.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FilterBottomSheetDialogFragment : BottomSheetDialogFragment() {
    private lateinit var mainFiltersAdapter: MainFiltersAdapter
    private lateinit var subFiltersAdapter: SubFilterAdapter
    private lateinit var viewModel: CatalogDetailsViewModel
    /**
     * Index into mFilterCriteria of the criterion on screen; sub-filter edits are stored at this
     * index, so it must follow every change of the shown criterion.
     */
    var showingFilterPosition = 0
     /**
      * Holds the list object from the response itself, so checked flags changed by the sub-filter
      * adapter, reset and apply all act on the same objects. Empty until a load succeeds.
      */
     var mFilterCriteria: List<FilterCriteria> = ArrayList()
    private lateinit var subFilerClick: SubFilterAdapter.OnSubFilterClick
    private lateinit var mSessionManager: SessionManager

    /**
     * Empty when the session has no token, in which case the header is sent as "Bearer " alone.
     */
    var token = ""
    companion object {
        const val TAG = "CustomBottomSheetDialogFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Turns off dragging on the sheet; with isCancelable below, only the close button or apply
        // can close it.
        this.dialog.also {
            if (it is BottomSheetDialog) {
                it.behavior.apply {
                    isDraggable = false
                }
            }
        }
        // Back presses and taps outside the sheet no longer dismiss it.
        this.isCancelable = false
        return inflater.inflate(R.layout.bottomsheet_filter, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so the instance is shared with the screen that opened this
        // sheet; apply hands selections back through it.
        viewModel = ViewModelProvider(requireActivity()).get(CatalogDetailsViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as BottomSheetDialog?)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        mSessionManager  = SessionManager(requireContext())
        token = mSessionManager.getTokenFromSession() ?: ""
        close_btn.setOnClickListener {
            dismiss()
        }
        val filterClick = object : MainFiltersAdapter.OnClickMainFilter {
            override fun onClickMainFilter(position: Int) {
                showingFilterPosition = position
                mainFiltersAdapter.setDataAndPosition(mFilterCriteria, position)
                // Only the exact string "Multi" enables multiple choice; any other value is
                // treated as single choice.
                val isMulti = mFilterCriteria[position].choiceType == "Multi"
                subFiltersAdapter.setDataAndType(
                    mFilterCriteria[position].filterSubCriterias,
                    isMulti
                )
            }

        }
         subFilerClick = object : SubFilterAdapter.OnSubFilterClick {
            override fun onSubFilterClick(updateList: MutableList<FilterSubCriteria>) {
                // Stores the adapter's new list in the shown criterion so its selections survive
                // switching criteria and are seen by reset and apply. The rebind passes null in
                // place of the multi flag.
                mFilterCriteria[showingFilterPosition].filterSubCriterias = updateList
                subFiltersAdapter.setDataAndType(updateList, null)
            }

        }
        mainFiltersAdapter = MainFiltersAdapter(filterClick)
        subFiltersAdapter = SubFilterAdapter(subFilerClick)

        rv_main_filter.layoutManager = LinearLayoutManager(requireContext())
        rv_main_filter.adapter = mainFiltersAdapter
        getFilters()

        bt_reset.setOnClickListener {
            // Clears every criterion, not just the one shown, then shows the first criterion
            // again. With no criteria (not loaded), there is nothing to reset.
            if (mFilterCriteria.isEmpty()) return@setOnClickListener
            for (filterCriterion in mFilterCriteria) {
                for (filterSubCriteria in filterCriterion.filterSubCriterias) {
                    filterSubCriteria.isChecked = false
                }
            }
            mainFiltersAdapter.setDataAndPosition(mFilterCriteria, 0)
            val isMulti = mFilterCriteria[0].choiceType == "Multi"

            subFiltersAdapter.setDataAndType(
                mFilterCriteria[0].filterSubCriterias,
                isMulti
            )
        }
        bt_apply.setOnClickListener {
            // Groups checked sub-criteria by criterion. Example: criterion 3 with sub-criteria 7
            // and 9 checked and criterion 5 with none checked gives a single entry for 3 holding
            // [7, 9]. Entries are appended criterion by criterion, so find only matches the entry
            // made for the current one.
            val listToBeSave = mutableListOf<SingleFilterCriteria>()
            for (singleCriteria in mFilterCriteria) {
                for (filterSubCriteria in singleCriteria.filterSubCriterias) {
                    if (filterSubCriteria.isChecked) {
                        val singleFilterCriteria =
                            listToBeSave.find { it.criteriaID == singleCriteria.filterCriteriaID }
                        if (singleFilterCriteria != null) {
                            singleFilterCriteria.subCriteriaIDs.add(filterSubCriteria.filterSubCriteriaID)
                        } else {
                            listToBeSave.add(
                                SingleFilterCriteria(
                                    singleCriteria.filterCriteriaID,
                                    mutableListOf<Int>().apply {
                                        add(filterSubCriteria.filterSubCriteriaID)
                                    }
                                )
                            )
                        }
                    }
                }
            }
            Log.e("TESTDATA", "onViewCreated: " + listToBeSave.toString())
            // With nothing checked, or no listener set on the view model, nothing is sent and the
            // sheet just closes.
            if (listToBeSave.isNotEmpty())
                viewModel.onFilterClick?.atFilterClick(listToBeSave)
            dismiss()
        }
    }
    private fun getFilters(){
        progress_bar.visibility=View.VISIBLE
        UddomApi.homeApiServiceNew.getFiltersItems("Bearer $token").enqueue(object :
            Callback<FilterResponse> {
            override fun onResponse(call: Call<FilterResponse>, response: Response<FilterResponse>) {
                // The response may arrive after the view is destroyed; the synthetic view lookups
                // below need a live view, so such a response is ignored.
                if (view == null) return
                progress_bar.visibility=View.GONE
                // Only HTTP 200 with a body fills the lists; any other code just hides the
                // progress bar.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    val responseData = response.body()
                    if (responseData != null) {
                        try {
                            mFilterCriteria=responseData.filterCriterias
                            mainFiltersAdapter.setDataAndPosition(responseData.filterCriterias, 0)
                            showingFilterPosition = 0
                            // With an empty criteria list this index throws. The catch then skips
                            // the remaining setup, leaving the sub-filter list without an adapter.
                            val isMulti = responseData.filterCriterias[0].choiceType == "Multi"
                            // The sub-filter list gets its layout manager and adapter only here,
                            // after the first successful load.
                            rv_sub_filter.layoutManager = LinearLayoutManager(requireContext())
                            rv_sub_filter.adapter = subFiltersAdapter
                            subFiltersAdapter.setDataAndType(
                                responseData.filterCriterias[0].filterSubCriterias,
                                isMulti
                            )

                        }catch (e:Exception){

                        }

                    }

                }

            }
            // A network failure only hides the progress bar; the lists stay empty.
            override fun onFailure(call: Call<FilterResponse>, t: Throwable) {
                if (view == null) return
                progress_bar.visibility=View.GONE
            } })

    }
}
