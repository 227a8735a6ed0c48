package bd.com.uddom.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

//entity for top promotional banner
@Entity
data class HomeBannerEntity(
    @PrimaryKey var BannerID: String,
    var BannerImageName: String,
    var BannerType: String,
    var BannerUrl: String,
    var QueryString: String,
    var Status: String
)
