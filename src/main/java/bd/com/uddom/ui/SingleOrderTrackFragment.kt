/*
 * Shows one order's details and its step-by-step tracking history. onActivityCreated fills the
 * header from string arguments and builds the bearer token and user id from the session. Only
 * after that does it call getOrderStepHistory, which reads those lateinit fields and would fail on
 * uninitialized properties if called earlier. The history request runs asynchronously, and its
 * reply hides the progress bar and hands the returned steps to a SingleOrderTrackAdapter in a
 * vertical list.
 */
package bd.com.uddom.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import bd.com.uddom.R
import bd.com.uddom.apis.UddomApi
import bd.com.uddom.apis.endpoints.OrderTrack
import bd.com.uddom.ui.adapters.SingleOrderTrackAdapter
import bd.com.uddom.utility.SessionManager
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.fragment_single_order_details.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SingleOrderTrackFragment : Fragment() {
    private lateinit var mSessionManager: SessionManager
    private lateinit var token: String
    private lateinit var mOrderId: String
    private lateinit var mUserID: String
    private lateinit var mName: String
    private lateinit var mImage: String
    private lateinit var mdes: String
    private lateinit var mPrice: String
    private lateinit var mStuts: String
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_single_order_details, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        toolbar_track_details.setNavigationIcon(R.drawable.ic_arrow_back_black)
        toolbar_track_details.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        mSessionManager = SessionManager(requireContext())
        // For example, a session token abc becomes "Bearer abc" in the request.
        token = "Bearer " + mSessionManager.tokenFromSession
        // Missing arguments become the text "null" through toString rather than failing; note the
        // status comes from the key "stus".
        mOrderId = requireArguments().getString("OrderID").toString()
        mUserID = mSessionManager.userDetails.get("user_id").toString()
        mName = requireArguments().getString("name").toString()
        mImage = requireArguments().getString("image").toString()
        mdes = requireArguments().getString("des").toString()
        mPrice = requireArguments().getString("price").toString()
        mStuts = requireArguments().getString("stus").toString()
        textView48.text=mName
        Glide.with(requireContext())
            .load(mImage)
            .centerCrop()
            .into(imageView8)
        textView49.text=mdes
        textView50.text=mPrice
        textView51.text=mStuts

        getOrderStepHistory()
    }

    private fun getOrderStepHistory(){
        // Stays visible until either callback runs; both paths hide it again.
        progressBar3.visibility= View.VISIBLE
        UddomApi.homeApiServiceNew.getSingleOrderSteps(token, mUserID,mOrderId).enqueue(object :
            Callback<OrderTrack> {
            override fun onFailure(call: Call<OrderTrack>, t: Throwable) {
                // The catch drops any exception, for example when the reply arrives after the view
                // is gone and requireContext or the view lookup throws.
                try {
                    progressBar3.visibility= View.GONE
                    Toast.makeText(requireContext(),t.toString(),Toast.LENGTH_SHORT).show()
                }catch (e:java.lang.Exception){}

            }
            override fun onResponse(
                call: Call<OrderTrack>,
                response: Response<OrderTrack>
            ) {
                try {
                    progressBar3.visibility= View.GONE
                    // A non-2xx reply only hides the progress bar and leaves the list empty; a 2xx
                    // reply with no body throws at !! and lands in the catch, with the same
                    // visible result.
                    if(response.isSuccessful){
                        steps.layoutManager= LinearLayoutManager(requireContext())
                        steps.adapter=SingleOrderTrackAdapter(response.body()!!.steps)
                    }
                }catch (e:java.lang.Exception){}
            }
        })
    }

}
