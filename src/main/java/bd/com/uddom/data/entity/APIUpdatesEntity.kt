package bd.com.uddom.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json

//Entity to store api status into database
@Entity
data class APIUpdatesEntity(
    @PrimaryKey @Json(name = "APIID") var aPIID: String,
    @Json(name = "Endpoint") var endpoint: String,
    @Json(name = "Type") var type: String,
    @Json(name = "CurrentVersion") var currentVersion: String = "",
    var OldVersion: String = "",
    var ForceUpdate: String
)
