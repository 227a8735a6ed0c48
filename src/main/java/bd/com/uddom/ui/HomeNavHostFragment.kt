/*
 * Hosts five tab pages in a ViewPager2 and keeps them in step with a bottom navigation bar.
 * Choosing a menu item jumps the pager to the matching page, and the pager's scroll callback marks
 * the matching item as checked. Swiping is turned off, so pages change only through the menu or
 * the "track" argument. After setup, the fragment logs in again with the stored number and
 * internal password, and writes the returned name, id, token and password back into
 * SessionManager.
 */
package bd.com.uddom.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import bd.com.uddom.R
import bd.com.uddom.apis.UddomApi
import bd.com.uddom.apis.endpoints.AuthData
import bd.com.uddom.apis.endpoints.Response
import bd.com.uddom.ui.adapters.ViewPagerAdapter
import bd.com.uddom.utility.SessionManager

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics

import retrofit2.Call
import retrofit2.Callback

class HomeNavHostFragment : Fragment() {

    /**
     * Each page fragment is created in setupViewPager, and the order it is added in fixes its page
     * index from 0 to 4.
     */
    private lateinit var homeFragment: HomeFragment
    private lateinit var exploreFragment: CategoryMenuFragment
    private lateinit var notificationFragment: NotificationFragment
    private  lateinit var trainingFragment: TrainingFragment
    private  lateinit var accountFragment: AccountFragment
    /**
     * Set in onViewCreated before authUserFromServer runs, because the network callback writes
     * through it.
     */
    private lateinit var mSessionManager: SessionManager
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home_nav_host, container, false)
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSessionManager = SessionManager(requireContext())
        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)

        val bottomNavigationView = requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // The rest of the setup only runs when the menu view is available
        val menuView = bottomNavigationView.getChildAt(0) as? ViewGroup ?: return
        // Zeroes the padding of each menu item's large label view; an item without that view is
        // skipped by the safe call.
        for (i in 0 until menuView.childCount) {
            val item = menuView.getChildAt(i)
            item.findViewById<View>(R.id.largeLabel)?.setPadding(0, 0, 0, 0)
        }

        requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation)
            .setOnNavigationItemSelectedListener {
                // Menu ids map to pages 0 to 4 in the same order setupViewPager adds the
                // fragments, and false turns off the scroll animation.
                when (it.itemId) {
                    R.id.bottomNavFragmentHome -> {
                        requireView().findViewById<ViewPager2>(R.id.viewpager2)
                            .setCurrentItem(0, false)
                    }
                    R.id.bottomNavFragmentExplore -> {
                        requireView().findViewById<ViewPager2>(R.id.viewpager2)
                            .setCurrentItem(1, false)
                    }
                    R.id.bottomNavFragmentNotification -> {
                        requireView().findViewById<ViewPager2>(R.id.viewpager2)
                            .setCurrentItem(2, false)
                    }
                    R.id.bottomNavFragmentTraining -> {
                        requireView().findViewById<ViewPager2>(R.id.viewpager2)
                            .setCurrentItem(3, false)
                    }
                    R.id.bottomNavFragmentAccount -> {
                        requireView().findViewById<ViewPager2>(R.id.viewpager2)
                            .setCurrentItem(4, false)
                    }
                }
                // Returning false stops the bar from marking the item itself; the check mark is
                // set by the page callback below instead.
                return@setOnNavigationItemSelectedListener false
            }


        requireView().findViewById<ViewPager2>(R.id.viewpager2).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // Jumps are never animated, so position is the target page, and the matching
                    // menu item gets checked, for example page 3 checks Training.
                    when (position) {
                        0 -> {
                            requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation)
                                .menu.findItem(R.id.bottomNavFragmentHome).isChecked = true
                        }
                        1 -> {
                            requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation)
                                .menu.findItem(R.id.bottomNavFragmentExplore).isChecked = true
                        }
                        2 -> {
                            requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation)
                                .menu.findItem(R.id.bottomNavFragmentNotification).isChecked = true
                        }
                        3 -> {
                            requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation)
                                .menu.findItem(R.id.bottomNavFragmentTraining).isChecked = true
                        }

                        4 -> {
                            requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation)
                                .menu.findItem(R.id.bottomNavFragmentAccount).isChecked = true
                        }
                    }
                }
            })

        // Turns off swiping, so a page can only be chosen through the menu or the track jump
        // below.
        requireView().findViewById<ViewPager2>(R.id.viewpager2).isUserInputEnabled = false
        // The adapter is attached before the track jumps, so the page indices they use exist.
        setupViewPager(requireView().findViewById(R.id.viewpager2))

        // The string template turns a missing or null "track" into "null", which matches no
        // branch, so the pager stays on page 0; requireArguments throws if the fragment has no
        // arguments at all.
        val track = "${requireArguments().getString("track")}"

        // "showOrder" and "3" both open page 2, and "2" opens page 1.
        if(track == "showOrder"){

            requireView().findViewById<ViewPager2>(R.id.viewpager2).setCurrentItem(2, false)

        }else if(track == "3"){

            requireView().findViewById<ViewPager2>(R.id.viewpager2).setCurrentItem(2, false)

        }else if(track == "2"){

            requireView().findViewById<ViewPager2>(R.id.viewpager2).setCurrentItem(1, false)

        }

        // A missing "user_number" becomes the text "null" here, while the internal password may
        // stay null and is passed as is.
        val mobileNumber = "${mSessionManager.getUserDetails()["user_number"]}"
        val internalPassword = mSessionManager.getOTPFromSession()

        authUserFromServer(mobileNumber, internalPassword)


    }

    /**
     * Builds the adapter from the activity's fragment manager and this fragment's lifecycle, and
     * adds the five pages in index order.
     */
    private fun setupViewPager(viewPager: ViewPager2) {
        val adapter: ViewPagerAdapter =
            ViewPagerAdapter(
                requireActivity().supportFragmentManager,
                lifecycle
            )


        homeFragment = HomeFragment.newInstance()
        exploreFragment = CategoryMenuFragment.newInstance()
        notificationFragment = NotificationFragment.newInstance()
        trainingFragment = TrainingFragment.newInstance()
        accountFragment = AccountFragment.newInstance()

        adapter.addFragment(homeFragment)
        adapter.addFragment(exploreFragment)
        adapter.addFragment(notificationFragment)
        adapter.addFragment(trainingFragment)
        adapter.addFragment(accountFragment)

        viewPager.adapter = adapter
    }


    /**
     * The call is asynchronous and the session is updated only when a response body arrives.
     */
    fun authUserFromServer(mobileNumber : String, internalPass : String? = null){

        UddomApi.getHomeApiServiceNew().userAuthentication(mobileNumber, internalPass)
            .enqueue(object : Callback<Response<AuthData>> {
                override fun onResponse(call: Call<Response<AuthData>>,response: retrofit2.Response<Response<AuthData>>) {
                    val body = response.body()
                    if (body != null) {
                        // A null or empty reseller name falls back to the mobile number, so ""
                        // becomes the number the user logged in with.
                        val resellerName = body.data?.userInfo?.resellerName?: mobileNumber
                         val resellerNameFinal = if(resellerName == "") {
                            mobileNumber
                         }else{
                             resellerName
                         }
                        // A missing reseller id is stored as "0".
                        val resellerID = body.data?.userInfo?.resellerID?: 0
                        mSessionManager.createLoginSession(resellerNameFinal, mobileNumber, resellerID.toString(),"", "",)
                        // The token and internal password are overwritten only when the server
                        // returns them, so otherwise the earlier session values stay.
                        body.data?.authToken?.let { mSessionManager.putTokenToSession(it) }
                        body.data?.userInfo?.internalPassword?.let { mSessionManager.putOTPToSession(it) }
                        Log.e("TAGLOGIN","onResponse: received")

                    }
                }

                // A network failure is only logged and leaves the session unchanged.
                override fun onFailure(call: Call<Response<AuthData>>, t: Throwable) {

                    Log.e("TAGLOGIN","onfail: "+ t)


                }
            })
    }

}
