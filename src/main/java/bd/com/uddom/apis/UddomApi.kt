package bd.com.uddom.apis

import bd.com.uddom.apis.endpoints.HomeApiService
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object UddomApi {
    /**
     * The server both base URLs (and the home page's small banner) sit on. Tests and the start
     * point it at the shop server's replacement before the first call.
     */
    var serverUrl = "https://203.0.113.10/"

    /**
     * Retrofit requires the base URL to end with a slash.
     */
    private val BASE_URL get() = "${serverUrl}Reseller/API/"

    private val BASE_URL_NEW get() = "${serverUrl}Shop.API/API/"

    private val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * Both Retrofit instances share this client and its connection pool.
     */
    val client = OkHttpClient.Builder().build()

    /**
     * Only type 1 selects the old base URL; any other value falls through to the new one.
     */
    private fun retrofit(type: Int): Retrofit =
        Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .baseUrl(if (type == 1) BASE_URL else BASE_URL_NEW)
            .build()

    /**
     * client for old API
     * **/
    val homeApiService: HomeApiService by lazy {
        retrofit(type = 1).create(HomeApiService::class.java)
    }

    /**
     * client for new API
     * **/
    @get:JvmName("homeApiServiceNew")
    val homeApiServiceNew: HomeApiService by lazy {
        retrofit(type = 2).create(HomeApiService::class.java)
    }

    fun getHomeApiServiceNew() = homeApiServiceNew
}
