/*
 * Shows the signed-in user's statement list. After the activity is created, it sets up the
 * back-arrow toolbar and builds a bearer token from the session. It then requests the statements
 * for the stored user id without blocking and fills a RecyclerView when the call succeeds. The
 * progress bar is shown before the request and hidden in both callbacks. The session manager and
 * token are lateinit fields set in onActivityCreated, so getStatements must only run after they
 * are assigned there.
 */
package bd.com.uddom.ui

import android.os.Bundle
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
import bd.com.uddom.apis.endpoints.StatementResponse
import bd.com.uddom.ui.adapters.StatementAdapter
import bd.com.uddom.utility.SessionManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FragmentMyPayments:Fragment() {

    private lateinit var mSessionManager:SessionManager
    /**
     * Holds "Bearer " followed by the session token; getStatements reads it, so it must be
     * assigned first.
     */
    private lateinit var token:String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_payments,container,false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mSessionManager = SessionManager(requireContext())
        token = "Bearer ${mSessionManager.getTokenFromSession()}"

        requireView().findViewById<Toolbar>(R.id.normal_toolbar).setNavigationIcon(R.drawable.ic_arrow_back_black)
        requireView().findViewById<Toolbar>(R.id.normal_toolbar).setTitle("My Statement")
        requireView().findViewById<Toolbar>(R.id.normal_toolbar).setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        getStatements()
    }

    private fun getStatements(){
        requireView().findViewById<ProgressBar>(R.id.progressBar7).visibility = View.VISIBLE
        // Reads user_id from the session's detail lookup and passes the result to the API
        // unchanged.
        val userId = mSessionManager.getUserDetails()["user_id"]
        val api = UddomApi.homeApiServiceNew
        // enqueue returns at once; a callback can arrive after the fragment's view has been
        // destroyed.
        api.getStatements(token, userId).enqueue(object :Callback<StatementResponse>{
            override fun onResponse(
                call: Call<StatementResponse>,
                response: Response<StatementResponse>
            ) {
                // Any exception is swallowed, including a requireView failure after the view is
                // gone or a null body hitting !!, so the screen is left as it was.
                try {
                    requireView().findViewById<ProgressBar>(R.id.progressBar7).visibility = View.GONE
                    // On a non-2xx response the progress bar is hidden, the list stays empty and
                    // no message is shown.
                    if(response.isSuccessful){
                        requireView().findViewById<RecyclerView>(R.id.rv_statement).apply {
                            layoutManager = LinearLayoutManager(requireContext())
                            val statements = response.body()!!.statement
                            adapter = StatementAdapter(statements)
                        }
                    }
                }catch (e:Exception){}
            }

            override fun onFailure(call: Call<StatementResponse>, t: Throwable) {
                // Returns early when the view is already destroyed, because requireView and
                // requireContext would throw here.
                if (view == null) return
                requireView().findViewById<ProgressBar>(R.id.progressBar7).visibility = View.GONE
                // The toast shows the throwable's toString text.
                Toast.makeText(requireContext(), "$t", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
