package bd.com.uddom.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import bd.com.uddom.HomeRepository
import bd.com.uddom.R
import bd.com.uddom.apis.UddomApi
import bd.com.uddom.apis.endpoints.Response
import bd.com.uddom.data.UdoomAppDatabase
import bd.com.uddom.data.entity.APIUpdatesEntity
import bd.com.uddom.utility.SessionManager
import retrofit2.Call
import retrofit2.Callback

/**
 * The launcher: hosts the nav_main graph, which starts on the login screen. On start it asks the
 * server for the API versions, so a changed version drops that endpoint's cached table.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val mSessionManager = SessionManager(this)
        UddomApi.getHomeApiServiceNew().listOfAPIs("Bearer " + mSessionManager.tokenFromSession, "${mSessionManager.getUserDetails()["user_id"]}")
            .enqueue(object : Callback<Response<APIUpdatesEntity>> {
                override fun onResponse(call: Call<Response<APIUpdatesEntity>>, response: retrofit2.Response<Response<APIUpdatesEntity>>) {
                    response.body()?.dataList?.let {
                        HomeRepository.getInstance(UdoomAppDatabase.getDatabase(this@MainActivity)).insertAPIsUpdate(it)
                    }
                }

                override fun onFailure(call: Call<Response<APIUpdatesEntity>>, t: Throwable) {
                }
            })
    }
}
