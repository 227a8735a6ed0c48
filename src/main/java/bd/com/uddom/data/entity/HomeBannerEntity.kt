package bd.com.uddom.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json

//entity for top promotional banner
@Entity
data class HomeBannerEntity(
    @PrimaryKey var BannerID: String,
    @Json(name = "BannerImageName") var bannerImageName: String,
    @Json(name = "BannerType") var bannerType: String,
    var BannerUrl: String,
    @Json(name = "QueryString") var queryString: String,
    @Json(name = "Status") var status: String
)
