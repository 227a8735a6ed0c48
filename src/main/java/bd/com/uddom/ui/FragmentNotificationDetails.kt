/*
 * Shows a fixed notification-details screen: it inflates the layout and, once the activity is
 * created, gives the toolbar a back icon and title, with the navigation button passing to the
 * activity's back handling.
 */
package bd.com.uddom.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import bd.com.uddom.R

class FragmentNotificationDetails:Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_notification_details,container,false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // All three calls look up the same toolbar view and configure it in turn.
        requireView().findViewById<Toolbar>(R.id.normal_toolbar).setNavigationIcon(R.drawable.ic_arrow_back_black)
        requireView().findViewById<Toolbar>(R.id.normal_toolbar).setTitle("Notification Details")
        requireView().findViewById<Toolbar>(R.id.normal_toolbar).setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

    }
}
