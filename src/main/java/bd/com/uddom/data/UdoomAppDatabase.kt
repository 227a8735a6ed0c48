/*
 * Room database over the API version, home banner, catalog, top category and cart tables, with
 * Converters storing List<String> columns as text. Callers get one shared instance from
 * getDatabase and reach the tables through aPIDao and homeDao. If the schema changes without a
 * migration, Room drops and recreates the tables, so cached and cart rows are lost.
 */
package bd.com.uddom.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import bd.com.uddom.data.dao.APIDao
import bd.com.uddom.data.dao.HomeDao
import bd.com.uddom.data.entity.APIUpdatesEntity
import bd.com.uddom.data.entity.CartEntity
import bd.com.uddom.data.entity.HomeBannerEntity
import bd.com.uddom.data.entity.HomeCatalogsEntity
import bd.com.uddom.data.entity.HomeTopCatSubCatsEntity

//Main base class to make object for dao
@androidx.room.Database(
    entities = [APIUpdatesEntity::class, HomeBannerEntity::class,
        HomeCatalogsEntity::class, HomeTopCatSubCatsEntity::class,
        CartEntity::class],
    version = 3,
    exportSchema = false
)
@TypeConverters(value = [Converters::class])
abstract class UdoomAppDatabase : RoomDatabase() {
    companion object {
        @Volatile
        private var INSTANCE: UdoomAppDatabase? = null

        fun getDatabase(context: Context): UdoomAppDatabase {
            // The first, lock-free read handles the usual case. The second check inside
            // synchronized stops two threads that both saw null from each building a database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                // The application context keeps the singleton from holding onto a shorter-lived
                // Activity.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    UdoomAppDatabase::class.java,
                    "UddomAppDatabase"
                )
                    .fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }

    abstract val aPIDao: APIDao
    abstract val homeDao: HomeDao

}
