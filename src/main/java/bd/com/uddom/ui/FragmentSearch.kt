/*
 * Runs a product search screen: a query typed in the text field is sent to the home catalogs
 * endpoint, and the returned catalogs fill a RecyclerView through the adapter. A search starts
 * either from the keyboard's search action or from the search icon, and both paths go through the
 * same empty check before calling searchProduct. The token is built from the session in
 * onActivityCreated, so searchProduct relies on that having run first. mCatalogs is a field of the
 * fragment, so it outlives the view. When the view is created again, earlier results are shown
 * again without a new request.
 */
package bd.com.uddom.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.R
import bd.com.uddom.apis.UddomApi
import bd.com.uddom.apis.endpoints.HomeCatalogsRequestBodyNew
import bd.com.uddom.apis.endpoints.HomeCatalogsResponse
import bd.com.uddom.data.entity.HomeCatalogsEntity
import bd.com.uddom.ui.adapters.ExpolreRVadapter
import bd.com.uddom.utility.SessionManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FragmentSearch : Fragment() {

    /**
     * Holds the latest search results and stays empty until a search succeeds. Each successful
     * response replaces the whole list, including with an empty one.
     */
    var mCatalogs: MutableList<HomeCatalogsEntity> = mutableListOf()
    /**
     * This is rebuilt every time onActivityCreated runs, and searchProduct and the saved-results
     * branch both use it.
     */
    lateinit var mExpolreRVadapter: ExpolreRVadapter

    /**
     * Stays empty until onActivityCreated sets it, and it is sent as the authorization value on
     * each search.
     */
    private var token = ""

    private lateinit var mSessionManager: SessionManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.e("oook", "onActivityCreated: search")

        mSessionManager = SessionManager(requireContext())
        // Read once for each view creation, so a token changed later in the session is picked up
        // only when the view is created again.
        token = "Bearer " + mSessionManager.getTokenFromSession()

        val backBtn = requireView().findViewById<ImageView>(R.id.imageView9)
        // Hides the keyboard before going back so it does not stay open over the previous screen.
        backBtn.setOnClickListener {
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
                view?.windowToken, 0
            )
            requireActivity().onBackPressed()
        }

        mExpolreRVadapter = ExpolreRVadapter(2)

        val edittext = requireView().findViewById<EditText>(R.id.editText)
        // Returning true consumes the search action, and returning false lets other actions keep
        // their default behaviour.
        edittext.setOnEditorActionListener { _, actionId, _ ->
            // Identifier of the action. This will be either the identifier you supplied,
            // or EditorInfo.IME_NULL if being called due to the enter key being pressed.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val text = requireView().findViewById<EditText>(R.id.editText)
                // The check only rejects an empty field, so a query of just spaces, such as " ",
                // is still sent.
                if (text.text.toString().isNotEmpty()) {
                    searchProduct(requireView().findViewById<EditText>(R.id.editText).text.toString())
                    (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
                        view?.windowToken, 0
                    )
                } else {
                    Toast.makeText(requireContext(), "Search query is empty", Toast.LENGTH_SHORT).show()
                }
                true
            } else
                false
        }

        // The search icon follows the same empty check, search and keyboard hiding as the keyboard
        // action.
        requireView().findViewById<ImageView>(R.id.imageView10).setOnClickListener {
            val text = requireView().findViewById<EditText>(R.id.editText)
            if (text.text.toString().isNotEmpty()) {
                searchProduct(requireView().findViewById<EditText>(R.id.editText).text.toString())
                (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
                    view?.windowToken, 0
                )
            } else{
                Toast.makeText(requireContext(), "Search query is empty", Toast.LENGTH_SHORT).show()
            }
        }

        // If results from an earlier search are kept, they are bound again. Otherwise the field
        // takes focus so the user can type at once.
        if (mCatalogs.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rv_search).apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = mExpolreRVadapter
                mExpolreRVadapter.setExploreDataList(mCatalogs)
            }
        } else {
            edittext.requestFocus()
            // Posting delays the call until the focused field is attached to the window, which
            // showSoftInput needs.
            edittext.post { showKeyboard(edittext) }
        }
    }

    private fun searchProduct(query: String) {
        // Shows the spinner and hides the no-results text while the request is pending.
        requireView().findViewById<ProgressBar>(R.id.progressBar6).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.textView58).visibility = View.GONE
        // The call is asynchronous, and Retrofit on Android delivers the callbacks on the main
        // thread, so they can touch views.
        UddomApi.homeApiServiceNew.getHomeCatalogsNew(
            token,
            HomeCatalogsRequestBodyNew(
                "0",
                "0",
                "0",
                "0",
                0.toString(),
                100.toString(),
                query
            )
        ).enqueue(object : Callback<HomeCatalogsResponse> {
            override  fun onResponse(call: Call<HomeCatalogsResponse>, response: Response<HomeCatalogsResponse>) {
                // requireView throws if the view is gone before the reply arrives, and the catch
                // then drops the update.
                try {
                    requireView().findViewById<ProgressBar>(R.id.progressBar6).visibility = View.GONE
                    // On an unsuccessful response only the spinner is hidden, and the list and
                    // no-results text keep their previous state.
                    if (response.isSuccessful) {
                        val catalogsResponse = response.body()
                        requireView().findViewById<RecyclerView>(R.id.rv_search).apply {
                            layoutManager = LinearLayoutManager(requireContext())
                            adapter = mExpolreRVadapter
                            // A null body or null catalogs becomes an empty list.
                            mCatalogs = catalogsResponse?.catalogs.orEmpty().toMutableList()
                            // For example, a reply with zero catalogs clears the adapter and shows
                            // textView58. Any other reply hides textView58 and shows the items.
                            if (mCatalogs.isNotEmpty()) {
                                requireView().findViewById<TextView>(R.id.textView58).visibility = View.GONE
                                mExpolreRVadapter.setExploreDataList(mCatalogs)
                            } else {
                                mExpolreRVadapter.setExploreDataList(mCatalogs)
                                requireView().findViewById<TextView>(R.id.textView58).visibility = View.VISIBLE
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override  fun onFailure(call: Call<HomeCatalogsResponse>, t: Throwable) {
                try {
                    requireView().findViewById<ProgressBar>(R.id.progressBar6).visibility = View.GONE
                    // The message shown is the throwable's toString, which includes its class
                    // name.
                    Toast.makeText(requireContext(), t.toString(), Toast.LENGTH_SHORT).show()
                } catch (e: java.lang.Exception) {
                }
            }
        })
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard without forcing it, and the request has effect only
     * while the view has focus.
     */
    fun showKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.showSoftInput(
            view,
            InputMethodManager.SHOW_IMPLICIT
        )
    }
}
