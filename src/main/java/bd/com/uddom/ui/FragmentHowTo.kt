/*
 * Shows learning topics in a RecyclerView, fetched from the server with the session token and kept
 * in a field so a recreated view can bind them without asking again. onViewCreated builds the
 * bearer token first, which getHowToData reads, then either binds the cached list or starts the
 * request. The Retrofit callbacks hide the progress bar, then either bind the new topics or show
 * the failure text in a toast.
 */
package bd.com.uddom.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.R
import bd.com.uddom.apis.UddomApi
import bd.com.uddom.apis.endpoints.HowToResponse
import bd.com.uddom.apis.endpoints.SingleHowTo
import bd.com.uddom.ui.adapters.HowToAdapter
import bd.com.uddom.utility.SessionManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FragmentHowTo : Fragment() {
    /**
     * Stays empty until a successful response arrives; it belongs to the fragment instance, so it
     * outlives a destroyed view while the fragment itself is kept.
     */
    private var howToDatas: List<SingleHowTo> = ArrayList()
    private lateinit var mSessionManager: SessionManager
    private lateinit var token: String
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_how_to, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e("HowTO","called ${howToDatas.size}")
        mSessionManager = SessionManager(requireContext())
        token= "Bearer ${mSessionManager.getTokenFromSession()}"
        if(howToDatas.isEmpty()){
            getHowToData()
        }else{
            requireView().findViewById<RecyclerView>(R.id.howto).layoutManager = LinearLayoutManager(requireContext())
            requireView().findViewById<RecyclerView>(R.id.howto).adapter = HowToAdapter(howToDatas)
        }

    }

    private fun getHowToData() {
        requireView().findViewById<ProgressBar>(R.id.progressBar5).visibility=View.VISIBLE
        UddomApi.getHomeApiServiceNew()
            .getLearningTopics(token)
            .enqueue(object : Callback<HowToResponse> {
                override fun onResponse(
                    call: Call<HowToResponse>,
                    response: Response<HowToResponse>
                ) {
                    // Any exception in this block, such as requireView throwing once the view is
                    // gone or a null body failing the !! check, is caught and ignored.
                    try {

                    requireView().findViewById<ProgressBar>(R.id.progressBar5).visibility=View.GONE
                    // A non-2xx response only hides the progress bar; the list stays empty, so the
                    // next view creation sends the request again, as it does when the server
                    // returns an empty list.
                    if (response.isSuccessful) {
                        howToDatas = response.body()!!.topics


                        requireView().findViewById<RecyclerView>(R.id.howto).layoutManager = LinearLayoutManager(requireContext())
                        requireView().findViewById<RecyclerView>(R.id.howto).adapter = HowToAdapter(howToDatas)
                        Log.e("HowTO","called data ${howToDatas.size}")
                    }
                }catch (exception:Exception){

                }
                }

                override fun onFailure(call: Call<HowToResponse>, t: Throwable) {
                    try {
                        requireView().findViewById<ProgressBar>(R.id.progressBar5).visibility=View.GONE
                        Toast.makeText(requireContext(), t.toString(), Toast.LENGTH_SHORT).show()
                    }catch (e:Exception){

                    }
                }
            })


    }


}
