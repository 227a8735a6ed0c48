/*
 * Shows the signed-in user's order history in a swipe-to-refresh list, plus a cart badge and a
 * cart shortcut in the header. onActivityCreated creates the session manager and the adapter, and
 * wires the cart, refresh and retry handlers. onResume then builds the bearer token and either
 * loads orders or shows a login prompt. getMyOrders enqueues a Retrofit call and, on success,
 * passes the orders to the adapter and toggles an empty-state message and a retry button. A
 * destination listener, added when the user leaves for login, reloads the orders on return to the
 * home host and then unregisters itself.
 */
package bd.com.uddom.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bd.com.uddom.R
import bd.com.uddom.apis.UddomApi
import bd.com.uddom.apis.endpoints.GetMyOrdersResponse
import bd.com.uddom.ui.adapters.OrderListRVAdapter
import bd.com.uddom.utility.SessionManager
import bd.com.uddom.viewmodel.CatalogDetailsViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationFragment : Fragment() {

    private lateinit var controller: NavController
    /**
     * Scoped to this fragment; only its cartCount LiveData is read here.
     */
    private val viewModel: CatalogDetailsViewModel by viewModels()
    private lateinit var mOrderListRVAdapter: OrderListRVAdapter
    /**
     * Assigned in onResume and read by getMyOrders, so getMyOrders must not run before the first
     * onResume.
     */
    private lateinit var token: String
    private lateinit var mSessionManager: SessionManager
    /**
     * Mirrors the last observed cart count, stored as 0 for null or non-positive values; the cart
     * icon click checks it.
     */
    var cartCount: Int = 0

    companion object {
        fun newInstance() = NotificationFragment()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        Log.e("calleddddaaaaa","calleddddd!!!!!!!!!")
        return inflater.inflate(R.layout.notification_fragment, container, false)

    }

    override fun onStart() {
        super.onStart()
        Log.e("ddddas","calleddddd!!!!!!!!!")
    }

    override fun onPause() {
        super.onPause()
        Log.e("ddddas","pause calleddddd!!!!!!!!!")
    }

    override fun onResume() {
        super.onResume()
        Log.e("ddddas","resume calleddddd!!!!!!!!!")
        // Rebuilt on every resume so that a token saved while this screen was away is used; a null
        // session token is replaced so the header string can still be built.
        token = "Bearer " + (mSessionManager.getTokenFromSession() ?: "")
        // The branch is re-evaluated on each resume, so logging in or out elsewhere changes what
        // this screen shows when it returns.
        if(mSessionManager.isLoggedIn()){
            view?.findViewById<TextView>(R.id.textView47)?.visibility=View.GONE
            view?.findViewById<Button>(R.id.button2)?.visibility=View.GONE
            view?.findViewById<RecyclerView>(R.id.rv_orderlist_details)?.visibility=View.VISIBLE
            getMyOrders()
        }else{
            view?.findViewById<TextView>(R.id.textView47)?.text="Please login to uddom for orders history"
            view?.findViewById<TextView>(R.id.textView47)?.visibility=View.VISIBLE
            view?.findViewById<Button>(R.id.button2)?.visibility=View.VISIBLE
            view?.findViewById<Button>(R.id.buttonRefresh)?.visibility=View.GONE
            view?.findViewById<RecyclerView>(R.id.rv_orderlist_details)?.visibility=View.GONE
            // Set again on every logged-out resume; each call replaces the button's previous
            // listener.
            view?.findViewById<Button>(R.id.button2)?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    val controller: NavController = NavHostFragment.findNavController(this@NotificationFragment)
                    val bundle = bundleOf("routeTrack" to "Login")
                    controller.navigate(R.id.action_homeNavHostFragment_to_loginFragment, bundle)
                    val navController = findNavController()
                    // The listener goes on the fragment's NavController only after navigating to
                    // login, so the reload waits for the next destination change.
                    navController.addOnDestinationChangedListener(listener)
                }
            })
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Dismisses any soft keyboard attached to this fragment's window when the screen is set
        // up.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)

        // Must be created here, because onResume and getMyOrders both read it.
        mSessionManager = SessionManager(requireContext())

        mOrderListRVAdapter = OrderListRVAdapter()
        val rvOrderLists = requireView().findViewById<RecyclerView>(R.id.rv_orderlist_details)
        rvOrderLists.layoutManager = LinearLayoutManager(requireContext())
        rvOrderLists.adapter=mOrderListRVAdapter

        // The safe call skips observing entirely if the ViewModel exposes no LiveData. For
        // example, a count of 3 shows the badge with "3" and stores 3, while 0 or null hides the
        // badge and stores 0.
        viewModel.cartCount?.observe(viewLifecycleOwner, object : Observer<Int?> {
            override fun onChanged(count: Int?) {
                if (count != null) {
                    if (count > 0) {
                        view?.findViewById<TextView>(R.id.countCart19)?.visibility = View.VISIBLE
                        view?.findViewById<TextView>(R.id.countCart19)?.text = count.toString()
                        cartCount = count
                    } else {
                        cartCount = 0
                        view?.findViewById<TextView>(R.id.countCart19)?.visibility = View.GONE
                    }
                } else {
                    cartCount = 0
                    view?.findViewById<TextView>(R.id.countCart19)?.visibility = View.GONE
                }
            }
        })
        // Opens the cart only when cartCount is positive; otherwise a toast explains that the cart
        // is empty.
        view?.findViewById<AppCompatImageView>(R.id.cart_icon19)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (cartCount > 0) {
                    val controller: NavController = NavHostFragment.findNavController(this@NotificationFragment)
                    controller.navigate(R.id.action_homeNavHostFragment_to_cartFragment)
                } else
                    Toast.makeText(requireContext(), "No products in cart", Toast.LENGTH_LONG).show()
            }
        })

        // There is no count check here; the badge is hidden whenever the count is zero or null, so
        // it can only be tapped while items exist.
        view?.findViewById<TextView>(R.id.countCart19)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val controller: NavController = NavHostFragment.findNavController(this@NotificationFragment)
                controller.navigate(R.id.action_homeNavHostFragment_to_cartFragment)
            }
        })

        view?.findViewById<SwipeRefreshLayout>(R.id.refreshView)?.setColorSchemeResources(R.color.colorPrimary)
        // The pull gesture just calls getMyOrders, which manages the spinner itself.
        view?.findViewById<SwipeRefreshLayout>(R.id.refreshView)?.setOnRefreshListener {
            getMyOrders()
        }
        // The retry button is shown only after an empty result. It hides the message and itself
        // and reveals the list before loading again.
        view?.findViewById<Button>(R.id.buttonRefresh)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                view?.findViewById<TextView>(R.id.textView47)?.visibility=View.GONE
                view?.findViewById<Button>(R.id.button2)?.visibility=View.GONE
                view?.findViewById<Button>(R.id.buttonRefresh)?.visibility=View.GONE
                view?.findViewById<RecyclerView>(R.id.rv_orderlist_details)?.visibility=View.VISIBLE
                getMyOrders()
            }
        })
    }

    /**
     * Starts the spinner, then sends the token and the stored user_id asynchronously. Retrofit on
     * Android delivers the callbacks on the main thread. Every view lookup uses view?, so a
     * response arriving after the view is destroyed changes nothing on screen.
     */
    internal fun getMyOrders() {
        view?.findViewById<SwipeRefreshLayout>(R.id.refreshView)?.isRefreshing = true

        // The user id is looked up by the "user_id" key in the session's user details map.
        val getMyOrdersResponseCall: Call<GetMyOrdersResponse> = UddomApi.homeApiServiceNew.getMyOrders(token, mSessionManager.getUserDetails().get("user_id"))
        getMyOrdersResponseCall.enqueue(object : Callback<GetMyOrdersResponse?> {
            override fun onResponse(call: Call<GetMyOrdersResponse?>, response: Response<GetMyOrdersResponse?>) {
                try {
                    // The spinner is stopped before the status check, so it stops for error
                    // responses as well as successful ones.
                    view?.findViewById<SwipeRefreshLayout>(R.id.refreshView)?.isRefreshing = false
                } catch (e: Exception) {
                }
                // A non-2xx response leaves the list and the messages as they were.
                if (response.isSuccessful) {
                    try {
                        Log.e("NotificationFragment", response.body().toString())
                        // A null body throws here, and the empty catch below swallows it, leaving
                        // the screen unchanged.
                        val getMyOrdersResponse: GetMyOrdersResponse = response.body()!!
                        // The orders are handed over even when the list is empty, before the
                        // empty-state toggle.
                        mOrderListRVAdapter.setDataSet(getMyOrdersResponse.Orders)
                        // For example, zero orders shows "No previous order is found" and the
                        // retry button, while three orders hide both.
                        if (getMyOrdersResponse.Orders.isEmpty()) {
                            view?.findViewById<TextView>(R.id.textView47)?.visibility = View.VISIBLE
                           view?.findViewById<Button>(R.id.button2)?.visibility = View.GONE
                            view?.findViewById<Button>(R.id.buttonRefresh)?.visibility = View.VISIBLE
                            view?.findViewById<TextView>(R.id.textView47)?.text = "No previous order is found"
                        } else {
                            view?.findViewById<TextView>(R.id.textView47)?.visibility = View.GONE
                           view?.findViewById<Button>(R.id.button2)?.visibility = View.GONE
                            view?.findViewById<Button>(R.id.buttonRefresh)?.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            // A network or conversion failure is only logged and stops the spinner; the list and
            // messages keep their previous state.
            override fun onFailure(call: Call<GetMyOrdersResponse?>, t: Throwable) {
                Log.e("NotificationFragment", t.toString())
                try {
                    view?.findViewById<SwipeRefreshLayout>(R.id.refreshView)?.isRefreshing = false
                } catch (e: Exception) {
                }
            }
        })
    }

    // Reloads the orders after returning from login, then unregisters itself
    private var listener: NavController.OnDestinationChangedListener =
            object : NavController.OnDestinationChangedListener {
                // This acts only when the destination label equals "fragment_home_nav_host". It
                // reloads the orders only if a login has happened, and it always unregisters on
                // that destination. That means backing out of login without signing in stops any
                // later reload from here.
                override fun onDestinationChanged(navController: NavController, navDestination: NavDestination, arguments: Bundle?) {
                    Log.e("TAGppp", navDestination.label.toString())
                    if (navDestination.label.toString() == "fragment_home_nav_host" && mSessionManager.isLoggedIn()) {
                        Log.e("TAGppp", "data called")
                        view?.findViewById<TextView>(R.id.textView47)?.visibility = View.GONE
                        view?.findViewById<Button>(R.id.button2)?.visibility = View.GONE
                        view?.findViewById<RecyclerView>(R.id.rv_orderlist_details)?.visibility = View.VISIBLE
                        getMyOrders()
                    }
                    if (navDestination.label.toString() == "fragment_home_nav_host") {
                        // The no-argument Handler binds to the calling thread's looper. The 100 ms
                        // delay postpones hiding the keyboard until after the navigation has been
                        // dispatched.
                        Handler().postDelayed({
                            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                            imm?.hideSoftInputFromWindow(requireView().windowToken, 0)
                        }, 100)
                        // Removing the listener inside its own callback keeps it from running
                        // again for later home visits.
                        removeListener()
                    }
                }
            }

    /**
     * Unregisters the same listener instance that the login button added, looked up through this
     * fragment's NavController.
     */
    internal fun removeListener() {
        val navController = findNavController()
        navController.removeOnDestinationChangedListener(listener)
    }

}
