/*
 * Inflates the credits screen and sets up its toolbar with a back arrow, a fixed title, and a
 * navigation click that triggers the activity's back handling, just like the system back button.
 */
package bd.com.uddom.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

class FragmentUddomCredits : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(bd.com.uddom.R.layout.fragment_uddom_credits, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This setup runs in onActivityCreated because requireView only works after onCreateView
        // has returned the inflated layout.
        requireView().findViewById<Toolbar>(bd.com.uddom.R.id.normal_toolbar).setNavigationIcon(bd.com.uddom.R.drawable.ic_arrow_back_black)
        requireView().findViewById<Toolbar>(bd.com.uddom.R.id.normal_toolbar).title = "Uddom Credits"

        requireView().findViewById<Toolbar>(bd.com.uddom.R.id.normal_toolbar).setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
    }
}
