/*
 * Exposes home-screen data from a HomeRepository held in a companion field shared by every
 * instance. The first instance builds the repository from the app database, and later instances
 * reuse it. Cart count, top category menus and catalog paging status are fetched once at
 * construction, while banners and catalog pages are fetched on each call with a token.
 */
package bd.com.uddom.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bd.com.uddom.HomeRepository
import bd.com.uddom.data.UdoomAppDatabase
import bd.com.uddom.data.entity.HomeBannerEntity
import bd.com.uddom.data.entity.HomeCatalogsEntity
import bd.com.uddom.data.entity.HomeTopCatSubCatsEntity

class HomeViewModel(app: Application) : AndroidViewModel(app) {

    var cartCount: LiveData<Int>?

    var allHomeCatMenus: LiveData<List<HomeTopCatSubCatsEntity>>

    var catalogPagingStatus: MutableLiveData<String>

    /**
     * Sets up the shared repository and loads the home data from it.
     */
    init {

        // Every later !! relies on this check; nothing in this class clears the field, so it stays
        // set once the first instance has run.
        if (mRepository == null) {
            mRepository = HomeRepository.getInstance(UdoomAppDatabase.getDatabase(app))
        }

        cartCount = mRepository!!.getCartCount()

        allHomeCatMenus = mRepository!!.getHomeTopCatsMenu()

        catalogPagingStatus = mRepository!!.catalogPagingStatus()
    }

    fun allBanners(token: String): LiveData<List<HomeBannerEntity>> {

        return mRepository!!.getAllBannersForHome(token)
    }

    /**
     * index and count are passed to the repository unchanged.
     */
    fun getCatalogs(index: Int, count: Int, token: String): LiveData<List<HomeCatalogsEntity>> {
        return mRepository!!.getHomeCatalogsUsingIndexCount(index, count, token)
    }

    companion object {

        //  For Singleton instantiation

        var mRepository: HomeRepository? = null

    }
}
