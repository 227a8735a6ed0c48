/*
 * Checks that a version bump for one API drops only that API's cached table, and that Converters
 * round-trips lists of image strings. count and storedVersion run on onRoomThread, because Room
 * rejects queries on the main thread by default. API id "3" is the stored version that follows
 * "Home/GetCatalogs".
 */
package bd.com.uddom

import bd.com.uddom.data.Converters
import bd.com.uddom.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The data layer: cached tables dropped on a version change, and Converters. */
@RunWith(RobolectricTestRunner::class)
class HomeDataTest {
    private fun count(table: String) =
        onRoomThread { roomDatabase.query("select count(*) from $table", null).use { it.moveToFirst(); it.getInt(0) } }

    private fun storedVersion(apiId: String) = onRoomThread { roomDatabase.aPIDao.getAPIinformation(apiId)?.currentVersion }

    @Before
    fun setUp() = freshRepository()

    @Test
    fun aChangedVersionAtStartDropsThatCacheAndHomeFetchesItAgain() {
        Backend.server
        // The activity is built without startApp, so it can be destroyed later, as if the app were
        // closed.
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        val number = first.get().logIn()
        idleUntil("home's catalogs") { first.get().homeList.adapter!!.itemCount == 24 }
        idleUntil("the stored versions") { storedVersion("3") != null }
        val version = storedVersion("3")!!.toInt()
        settle()
        // Destroying the activity and then calling freshRepository stands for a process restart
        // with Room's file kept.
        first.pause().stop().destroy()

        Backend.server.bumpVersion("Home/GetCatalogs")
        freshRepository()
        val activity = startApp()
        idleUntil("the new version") { storedVersion("3") == "${version + 1}" }
        // Only the catalogs table is emptied; banners stay cached.
        idleUntil("the dropped catalogs") { count("HomeCatalogsEntity") == 0 }
        assertTrue(count("HomeBannerEntity") > 0)

        activity.logIn(number)
        // 24 rows are the 4 header rows plus the 20 refetched catalogs.
        idleUntil("catalogs fetched again") { activity.homeList.adapter!!.itemCount == 24 && count("HomeCatalogsEntity") == 20 }
    }

    @Test
    fun convertersRoundTripImageLists() {
        val converters = Converters()
        // The empty list is included, so an empty value must also survive the round trip.
        for (images in listOf(listOf("http://h/a.png", "http://h/b.png"), listOf("one"), emptyList())) {
            assertEquals(images, converters.toList(converters.fromList(images)))
        }
    }
}
