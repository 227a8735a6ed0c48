/*
 * Provides the home screen's data: banners, category menus, paged catalogs, catalog products, cart
 * queries and API version tracking, all read through the database held in the companion. Each
 * getter attaches a database query to a shared MediatorLiveData. When the query comes back empty
 * for banners or catalogs, a Retrofit call fetches the data and inserts it on a background thread,
 * and a later emission is published and the source detached. insertAPIsUpdate compares server API
 * versions with stored ones and clears the matching cached table, so later getters refetch.
 * getInstance must run before an instance is built, because a property initializer reads
 * mDatabase.
 */
package bd.com.uddom

import android.os.AsyncTask
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import bd.com.uddom.apis.UddomApi
import bd.com.uddom.apis.endpoints.HomeCatalogsRequestBodyNew
import bd.com.uddom.apis.endpoints.HomeCatalogsResponse
import bd.com.uddom.apis.endpoints.Response
import bd.com.uddom.data.UdoomAppDatabase
import bd.com.uddom.data.entity.APIUpdatesEntity
import bd.com.uddom.data.entity.CartEntity
import bd.com.uddom.data.entity.HomeBannerEntity
import bd.com.uddom.data.entity.HomeCatalogsEntity
import bd.com.uddom.data.entity.HomeTopCatSubCatsEntity
import bd.com.uddom.data.entity.ProductShortDetails

import retrofit2.Call
import retrofit2.Callback

class HomeRepository {

    /**
     * Shared across all getAllBannersForHome calls; each call adds another database source to it,
     * and every caller observes this one object.
     */
    internal val mLiveDataBanners = MediatorLiveData<List<HomeBannerEntity>>()
    private val mLiveDataHomeTopCatsOrSubCats =
        MediatorLiveData<List<HomeTopCatSubCatsEntity>>()
    /**
     * Shared by every catalog page request, so it holds only the latest page published, not an
     * accumulated list.
     */
    internal val mLiveDataHomeCatalogs = MediatorLiveData<List<HomeCatalogsEntity>>()
    private val mLiveDataSingleCatalogProducts =
        MediatorLiveData<List<ProductShortDetails>>()

    internal val TAG = "HomeRepository"
    internal val TAG1 = "HomeRepository22"

    companion object {
        /**
         * Set by getInstance before the first construction; the allHomeBanners initializer reads
         * it, so building an instance before it is set throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mDatabase: UdoomAppDatabase

        @Volatile
        private var instance: HomeRepository? = null

        // The database is replaced on every call, even when the instance already exists.
        fun getInstance(database: UdoomAppDatabase): HomeRepository {
            // Fast path: an existing instance is returned without taking the lock.
            val currentInstance = instance
            mDatabase = database
            return currentInstance ?: synchronized(this) {
                HomeRepository().also { instance = it }
            }
        }
    }

    /**
     * Evaluated once at construction, so it keeps the query from whichever database mDatabase held
     * at that moment.
     */
    val allHomeBanners: LiveData<List<HomeBannerEntity>> = mDatabase.homeDao.getAllBanners()


    private val catalogPagingStatusValue: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * Serves banners from the database first. When the query emits an empty list, banners are
     * requested from the server and a non-empty reply is inserted on a background thread. A later
     * non-empty emission takes the else branch, which detaches the source and publishes the rows.
     * The token is used only for the API call.
     */
    fun getAllBannersForHome(token: String): LiveData<List<HomeBannerEntity>> {

        Log.e(TAG, "getAllBannersForHome() called ")
        val allBannersNew = mDatabase.homeDao.getAllBanners()
        mLiveDataBanners.addSource(
            allBannersNew
        ) { itemsNew ->
            if (itemsNew == null || itemsNew.isEmpty()) {
                Log.e(TAG, "getAllBannersForHome() mLiveDataBanners value is null")
                UddomApi.getHomeApiServiceNew().listOfBanners(
                    token,
                    ""
                )
                    .enqueue(object :
                        Callback<Response<HomeBannerEntity>> {
                        override fun onResponse(
                            call: Call<Response<HomeBannerEntity>>,
                            response: retrofit2.Response<Response<HomeBannerEntity>>
                        ) {
                            Log.e(
                                TAG,
                                "getAllBannersForHome() get data from server is successful"
                            )
                            try {
                                // This check backs the non-null assertions below: here the body
                                // and its dataList are non-null and non-empty.
                                if (!response.body()?.dataList.isNullOrEmpty()) {

                                    // The database write runs off the callback's thread, so the
                                    // callback does not wait for the insert.
                                    AsyncTask.execute {
                                        mDatabase.homeDao
                                            .insertAllBanner(response.body()!!.dataList!!)
                                    }


                                }
                            } catch (e: Exception) {

                            }


                        }

                        override fun onFailure(
                            call: Call<Response<HomeBannerEntity>>,
                            t: Throwable
                        ) {
                            Log.e(
                                TAG,
                                "getAllBannersForHome() get data from server is Fail $t"
                            )
                        }

                    })
            } else {
                // Detaching first means later database changes no longer overwrite the list
                // published for this call.
                mLiveDataBanners.removeSource(allBannersNew)
                mLiveDataBanners.value = itemsNew
                Log.e(TAG, "getAllBannersForHome() mLiveDataBanners value OK")

            }

        }

        return mLiveDataBanners


    }

    /**
     * Nothing is fetched here, unlike banners. An empty query only logs, and the source stays
     * attached until rows appear. Once a value has been published, later calls skip adding a
     * source and return the cached list.
     */
    fun getHomeTopCatsMenu(): LiveData<List<HomeTopCatSubCatsEntity>> {


        Log.e(TAG, "getHomeTopCatsMenu() called ")
        val allHomeTopCats = mDatabase.homeDao.getAllTopCatsAndSubCats()

        if (mLiveDataHomeTopCatsOrSubCats.value == null) {

            mLiveDataHomeTopCatsOrSubCats.addSource(
                allHomeTopCats
            ) { items ->
                if (items == null || items.isEmpty()) {
                    Log.e(TAG, "getHomeTopCatsMenu() mLiveDataHomeTopCatsOrSubCats value is null")
                } else {
                    mLiveDataHomeTopCatsOrSubCats.removeSource(allHomeTopCats)
                    mLiveDataHomeTopCatsOrSubCats.value = items
                    Log.e(TAG, "getHomeTopCatsMenu() mLiveDataHomeTopCatsOrSubCats value OK")
                }

            }
        }


        return mLiveDataHomeTopCatsOrSubCats
    }

    /**
     * Set once the server answers with no catalogs, and nothing in this class resets it. For the
     * rest of this instance's life, an empty page is published instead of fetched.
     */
    private var alreadyLastItemLoadedCatalogs = false

    /**
     * Loads one page of catalogs, named by index and count. It reads the database first and calls
     * the server only when that page is empty; paging progress is reported through
     * catalogPagingStatus.
     */
    fun getHomeCatalogsUsingIndexCount(
        index: Int, count: Int,
        token: String
    ): LiveData<List<HomeCatalogsEntity>> {

        // Clearing the value first means observers see null until the new page is published.
        mLiveDataHomeCatalogs.value = null
        Log.e(
            TAG1,
            "getHomeCatalogsUsingIndexCount() called from index $index : count $count"
        )

        val catalogsUsingIndexCountNew = mDatabase.homeDao.getCatalogsUsingIndexCount(
            index,
            count
        )

        if (mLiveDataHomeCatalogs.value != null) {
            if (!(mLiveDataHomeCatalogs.value!!.size < index + 1)) {
                return mLiveDataHomeCatalogs
            }
        }

        // Local to this call and captured by the observer. Once a fetched page has been handed to
        // the insert, the next emission is published even if empty, so the same page is not
        // requested twice by this call.
        var isAlreadyGetData = false
        mLiveDataHomeCatalogs.addSource(
            catalogsUsingIndexCountNew
        ) { itemsNew ->
            if ((itemsNew == null || itemsNew.isEmpty()) && !alreadyLastItemLoadedCatalogs
                && !isAlreadyGetData
            ) {
                Log.e(TAG1, "getHomeCatalogsUsingIndexCount() need data from API")
                // catalogPagingStatus moves from "notYet" to "alreadyDone" when the server has no
                // more catalogs, or to "networkFail" when the call fails.
                catalogPagingStatus().value = "notYet"
                // Index and count travel as strings. For index 20 and count 10, the body carries
                // "20" and "10" after four "0" fields, followed by the "#HomeCatalogs" tag.
                UddomApi.getHomeApiServiceNew().getHomeCatalogsNew(
                    token,
                    HomeCatalogsRequestBodyNew(
                        "0", "0", "0", "0", "$index",
                        "$count", "#HomeCatalogs"
                    )
                )
                    .enqueue(object :
                        Callback<HomeCatalogsResponse> {
                        override fun onResponse(
                            call: Call<HomeCatalogsResponse>,
                            response: retrofit2.Response<HomeCatalogsResponse>
                        ) {

                            try {
                                // A null body (an error status) throws here. The catch reports it
                                // as "networkFail", as onFailure does, so the next scroll retries.
                                if (!response.body()!!.catalogs.isEmpty()) {
                                    AsyncTask.execute {
                                        mDatabase.homeDao.insertAllHomeCatalogs(response.body()!!.catalogs)
                                    }
                                    // The source stays attached, so the query's next emission
                                    // after the insert is published through the else branch.
                                    isAlreadyGetData = true

                                } else {
                                    // An empty reply marks the end of the catalog list.
                                    alreadyLastItemLoadedCatalogs = true
                                    catalogPagingStatus().value = "alreadyDone"
                                    Log.e(
                                        TAG1,
                                        "getHomeCatalogsUsingIndexCount() reach last point"
                                    )
                                }

                            } catch (e: Exception) {
                                catalogPagingStatus().value = "networkFail"
                                // Detaching stops this call's observer, so a later call for the
                                // same index starts a new request.
                                mLiveDataHomeCatalogs.removeSource(catalogsUsingIndexCountNew)
                            }


                        }

                        override fun onFailure(
                            call: Call<HomeCatalogsResponse>,
                            t: Throwable
                        ) {
                            // Cancels all calls queued or running on the dispatcher of
                            // UddomApi.client, not only this one.
                            UddomApi.client.dispatcher.cancelAll()
                            catalogPagingStatus().value = "networkFail"
                            mLiveDataHomeCatalogs.removeSource(catalogsUsingIndexCountNew)
                            Log.e(
                                TAG1,
                                "getHomeCatalogsUsingIndexCount() get data from server is Fail " + t
                            )
                        }

                    })
            } else {

                Log.e(TAG1, "mLiveDataHomeCatalogs.value")
                // Publishes the page and detaches the query, so each call publishes once. A null
                // or empty page is also published here after the end was reached or the data was
                // already fetched.
                mLiveDataHomeCatalogs.value = itemsNew

                mLiveDataHomeCatalogs.removeSource(catalogsUsingIndexCountNew)


            }
        }

        return mLiveDataHomeCatalogs

    }

    /**
     * Adds a new, locally created MutableLiveData as a source of the shared products LiveData.
     * Only a non-empty list is published, after which that source is detached. catalogID appears
     * only in log messages.
     */
    fun getAllProductsUsingCatalogId(
        catalogID: String
    ): LiveData<List<ProductShortDetails>> {

        Log.e(TAG, "getAllProductsUsingCatalogId($catalogID) called ")
        val dataBundle = MutableLiveData<List<ProductShortDetails>>()

        mLiveDataSingleCatalogProducts.addSource(
            dataBundle
        ) { items ->
            if (items.isEmpty()) {

                Log.e(
                    TAG,
                    "getAllProductsUsingCatalogId($catalogID) mLiveDataBanners value is null"
                )

            } else {
                mLiveDataSingleCatalogProducts.removeSource(dataBundle)
                mLiveDataSingleCatalogProducts.value = items
                Log.e(
                    TAG,
                    "getAllProductsUsingCatalogId($catalogID) mLiveDataBanners value OK"
                )

            }

        }

        return mLiveDataSingleCatalogProducts

    }

    /**
     * Returns the stored version for apiID, or an empty string when no row or no version is
     * stored.
     */
    private fun getApiOldVersion(apiID: String): String =
        mDatabase.aPIDao.getAPIinformation(apiID)?.currentVersion ?: ""

    private fun insertSingleAPIinformation(singeAPIUpdatesEntity: APIUpdatesEntity) {
        mDatabase.aPIDao.insertSingleAPIversions(singeAPIUpdatesEntity)
    }


    /**
     * Works on a background thread through AsyncTask. For each entry whose version differs from
     * the stored one, it saves the new version. For the three home endpoints it also deletes the
     * cached table, so the banner and catalog getters later find an empty query and call the
     * server. Example: stored "3" and incoming "4" for Home/GetCatalogs clears the catalogs table.
     */
    fun insertAPIsUpdate(aPIs: List<APIUpdatesEntity>) {
        AsyncTask
            .execute {
                for (singeAPIUpdatesEntity: APIUpdatesEntity in aPIs) {
                    val oldVersion = getApiOldVersion(singeAPIUpdatesEntity.aPIID)
                    Log.e(
                        TAG,
                        "${singeAPIUpdatesEntity.endpoint}  oldversion $oldVersion new ${singeAPIUpdatesEntity.currentVersion}"
                    )
                    // Equal versions skip the entry entirely, leaving its cached table untouched.
                    if (oldVersion != singeAPIUpdatesEntity.currentVersion) {

                        insertSingleAPIinformation(singeAPIUpdatesEntity)
                        when (singeAPIUpdatesEntity.endpoint) {
                            "Home/GetBannerList" -> {
                                mDatabase.homeDao.deleteOldBanners()
                                Log.e(
                                    TAG,
                                    "${singeAPIUpdatesEntity.endpoint}  old table deleted"
                                )
                            }
                            "Home/GetCatMenus" -> {
                                mDatabase.homeDao.deleteOldTopCatsAndSubCats()
                                Log.e(
                                    TAG,
                                    "${singeAPIUpdatesEntity.endpoint}  old table deleted"
                                )
                            }
                            "Home/GetCatalogs" -> {
                                mDatabase.homeDao.deleteOldHomeCatalogs()
                                Log.e(
                                    TAG,
                                    "${singeAPIUpdatesEntity.endpoint}  old table deleted"
                                )
                            }
                        }

                        Log.e(
                            TAG,
                            "${singeAPIUpdatesEntity.endpoint}  inserted updated data to api table"
                        )

                    }

                }
            }
    }

    fun getCartCount(): LiveData<Int> {
        return mDatabase.homeDao.getCartDataCount()
    }

    fun getCartIds(): LiveData<List<String>> {
        return mDatabase.homeDao.getCartIDs()
    }

    fun getCartProducts(): LiveData<List<CartEntity>> {
        return mDatabase.homeDao.getAllCartProducts()
    }

    /**
     * Runs the DAO call on the caller's thread; unlike insertAPIsUpdate, no background thread is
     * used.
     */
    fun clearCartProduct() {
        mDatabase.homeDao.clearCart()
    }

    /**
     * Returns the one lazily created status LiveData, so every catalog call reports into the same
     * object and is observed through it.
     */
    fun catalogPagingStatus(): MutableLiveData<String> {
        return catalogPagingStatusValue
    }

}
