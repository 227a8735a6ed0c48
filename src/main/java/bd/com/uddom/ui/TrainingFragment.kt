/*
 * Shows two child pages, FragmentHowTo and FragmentMustSee, in a ViewPager2 with a TabLayout whose
 * tab titles come from each page's position. The layout is inflated in onCreateView and wired in
 * onViewCreated, which builds a new adapter each time the view is created.
 */
package bd.com.uddom.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import bd.com.uddom.R
import bd.com.uddom.ui.adapters.ViewPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Training page of home: the "How to" topics and the "Must see" videos as two tabs.
 */
class TrainingFragment : Fragment() {

    companion object {
        fun newInstance() = TrainingFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // False because the fragment manager adds the returned view to container itself.
        return inflater.inflate(R.layout.fragment_training, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pages are nested under this fragment through childFragmentManager, and the adapter
        // is tied to the view's lifecycle.
        val adapter = ViewPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        // Add order sets the page index, and the tab labels depend on it: page 0 is "How to", any
        // other page is "Must see".
        adapter.addFragment(FragmentHowTo())
        adapter.addFragment(FragmentMustSee())

        val viewPager = requireView().findViewById<ViewPager2>(R.id.viewpager_training)
        viewPager.adapter = adapter

        TabLayoutMediator(requireView().findViewById<TabLayout>(R.id.tab_training), viewPager) { tab, position ->
            tab.text = if (position == 0) "How to" else "Must see"
        }.attach()
    }
}
