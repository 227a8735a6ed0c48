package bd.com.uddom.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

//Entity to store api status into database
@Entity
data class APIUpdatesEntity(
    @PrimaryKey var APIID: String,
    var Endpoint: String,
    var Type: String,
    var CurrentVersion: String = "",
    var OldVersion: String = "",
    var ForceUpdate: String
)
