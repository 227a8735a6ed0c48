/*
 * Shows an HTML description taken from the fragment arguments in a text view, under a toolbar
 * whose back arrow acts like the system back button.
 */
package bd.com.uddom.ui

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import bd.com.uddom.R

class FragmentHowToDetails : Fragment() {


    private var mDescription: String = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragmement_howto_details, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView()
            .findViewById<Toolbar>(R.id.toolbar_howto_details)!!
            .setNavigationIcon(R.drawable.ic_arrow_back_black)

        requireView()
            .findViewById<Toolbar>(R.id.toolbar_howto_details)!!
            .setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
        // A missing "description" key gives null, which toString turns into the literal text
        // "null".
        mDescription = requireArguments().getString("description").toString()

        // From API 24 the overload that takes flags is used, and COMPACT mode separates block
        // elements with single line breaks; older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requireView().findViewById<TextView>(R.id.textView53).text=Html.fromHtml(mDescription, Html.FROM_HTML_MODE_COMPACT)
        } else {
            requireView().findViewById<TextView>(R.id.textView53).text=Html.fromHtml(mDescription)
        }

    }
}
