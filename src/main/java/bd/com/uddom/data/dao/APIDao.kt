package bd.com.uddom.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import bd.com.uddom.data.entity.APIUpdatesEntity

//Main interface for API functionality
@Dao
interface APIDao {
    //Get api information using ID from local database
    @Query("Select * from APIUpdatesEntity where APIID = :apiid ")
    fun getAPIinformation(apiid: String): APIUpdatesEntity?

    //Insert api information to local database
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSingleAPIversions(data: APIUpdatesEntity)
}
