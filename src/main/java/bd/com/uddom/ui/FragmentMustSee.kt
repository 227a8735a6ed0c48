/*
 * Lists training videos in a RecyclerView through TrainingRvAdapter, loading them from the server
 * on first view creation and keeping them in a field so later view creations bind without a new
 * request. onViewCreated must set the bearer token before getVideos runs, since the request reads
 * it. The callbacks run after the network call returns; they hide the progress bar, then bind the
 * videos or show the error in a toast.
 */
package bd.com.uddom.ui

import android.os.Bundle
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
import bd.com.uddom.apis.endpoints.VideosResponse
import bd.com.uddom.ui.adapters.TrainingRvAdapter
import bd.com.uddom.utility.SessionManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FragmentMustSee : Fragment() {
    private lateinit var mSessionManager: SessionManager
    /**
     * Public and initially empty; it is replaced only by the list from a successful response.
     */
    var videosList: List<VideosResponse.SingleVideoResponse> = ArrayList()
    private lateinit var token: String
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_must_see, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSessionManager = SessionManager(requireContext())
        token= "Bearer ${mSessionManager.getTokenFromSession()}"
        // A recreated view reuses the loaded list; an empty list, including one the server
        // returned empty, means fetching again.
        if(videosList.isNotEmpty()){
            requireView().findViewById<RecyclerView>(R.id.rv_must_see).layoutManager = LinearLayoutManager(requireContext())
            requireView().findViewById<RecyclerView>(R.id.rv_must_see).adapter = TrainingRvAdapter(
                videosList
            )
        }else{
            getVideos()
        }
    }

    private fun getVideos() {
        requireView().findViewById<ProgressBar>(R.id.progressBar4).visibility=View.VISIBLE
        UddomApi.getHomeApiServiceNew()
            .getVideos(token)
            .enqueue(object : Callback<VideosResponse> {
                override fun onResponse(
                    call: Call<VideosResponse>,
                    response: Response<VideosResponse>
                ) {
                    // Exceptions raised here, such as requireView throwing after the view is
                    // destroyed or a null body hitting the !! check, are caught and ignored.
                    try {
                        requireView().findViewById<ProgressBar>(R.id.progressBar4).visibility=View.GONE
                        if (response.isSuccessful) {
                        videosList = response.body()!!.videos

                        requireView().findViewById<RecyclerView>(R.id.rv_must_see).layoutManager = LinearLayoutManager(requireContext())
                        requireView().findViewById<RecyclerView>(R.id.rv_must_see).adapter = TrainingRvAdapter(videosList)
                        }
                    }catch (exception:Exception){

                    }
                }

                // Network errors and failures to process the response land here; the toast shows
                // the throwable's toString, which is its class name and message.
                override fun onFailure(call: Call<VideosResponse>, t: Throwable) {
                    try {
                        requireView().findViewById<ProgressBar>(R.id.progressBar4).visibility=View.GONE
                        Toast.makeText(requireContext(), t.toString(), Toast.LENGTH_SHORT).show()
                    }catch (e:Exception){

                    }

                }
            })


    }


}
