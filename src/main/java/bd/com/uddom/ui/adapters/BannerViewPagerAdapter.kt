/*
 * Feeds a pager with one banner fragment per entry in banners, each built from that entry's image
 * name; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page gets resumed.
 */
package bd.com.uddom.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import bd.com.uddom.data.entity.HomeBannerEntity
import bd.com.uddom.ui.SingleHomeBannerFragment

class BannerViewPagerAdapter(
    var fm: FragmentManager,
    val banners: List<HomeBannerEntity>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment = SingleHomeBannerFragment(banners[position].bannerImageName)
    override fun getCount(): Int {
        return banners.size
    }
}
