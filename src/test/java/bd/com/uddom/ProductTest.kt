/*
 * Drives the app under Robolectric through the catalog and product screens. It checks what reaches
 * the share chooser, the clipboard, the CartEntity table, the toasts and the Pictures folder.
 * Before each test, home() starts the activity kept in a, empties the cart and logs in. The tests
 * then act mostly through row, awaitRows, openProduct and addToCart, and wait mainly with
 * idleUntil. cart() reads Room's SQLite directly, so the assertions see what was stored rather
 * than what a screen shows. Catalog and product data are compared with Backend.server, the stub
 * the app talks to.
 */
package bd.com.uddom

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.data.CategoryDetailsBaseClass
import bd.com.uddom.data.UdoomAppDatabase
import bd.com.uddom.data.entity.ProductShortDetails
import bd.com.uddom.ui.CatalogDetailsFragment
import bd.com.uddom.ui.HomeNavHostFragment
import bd.com.uddom.ui.MainActivity
import bd.com.uddom.ui.ProductDetailsFragment
import bd.com.uddom.ui.adapters.CatalogDetailsRVAdapter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Sharing, catalog details, product details and the cart's one-supplier rule. */
@RunWith(RobolectricTestRunner::class)
class ProductTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use calls getDatabase again; openHelper gives plain SQL access for
     * clearing and reading CartEntity.
     */
    private val db get() = UdoomAppDatabase.getDatabase(app).openHelper
    /**
     * The activity from startApp(), set anew before every test by home().
     */
    private lateinit var a: MainActivity

    @Before
    fun home() {
        a = startApp()
        // Emptied before logging in so that cart() lists only the rows the running test adds; the
        // one-supplier test needs this empty start.
        db.writableDatabase.execSQL("DELETE FROM CartEntity")
        a.logIn()
        // Drains every queued activity start, so that sharedIntent() later peeks only at starts
        // the test itself triggers.
        while (shadowOf(app).nextStartedActivity != null) Unit // the login's phone-number picker
    }

    /** The cart rows in Room: "productID quantity size supplierID". */
    private fun cart() = db.readableDatabase.query("SELECT productID, quantity, size, supplierID FROM CartEntity").use { c ->
        generateSequence { if (c.moveToNext()) (0..3).joinToString(" ") { c.getString(it) } else null }.toList()
    }

    /**
     * Text of the first item of the primary clip; the !! throws if nothing has been copied yet.
     */
    private fun clipboard() = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()

    /**
     * Waits for any started activity, pops it, checks that it is a chooser and returns the intent
     * it wraps; because the start is consumed, a second call waits for a new one.
     */
    private fun sharedIntent(): Intent {
        idleUntil("the share chooser") { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun shareACatalogsImagesAndTextFromHome() {
        // Home rows from index 4 on are catalogs (openProduct uses 4 + catalog), so waiting for 5
        // rows makes the first catalog reachable.
        val row = a.view<RecyclerView>(R.id.home_paren_rv).awaitRows(5).row(4)
        // The catalog is found by the name the row shows; first throws if the stub server has no
        // catalog of that name.
        val catalog = Backend.server.catalog.catalogs.first { it.name == row.findViewById<TextView>(R.id.textView2).text }
        row.findViewById<View>(R.id.share_now).performClick()

        val share = sharedIntent()
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        assertEquals("image/jpeg", share.type)
        assertEquals(catalog.description, share.getStringExtra(Intent.EXTRA_TEXT))
        val uris = share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The chooser carries one stream per product of the catalog.
        assertEquals(catalog.products.size, uris.size)
        val png = File("stubs/server/placeholder.png").readBytes()
        for (uri in uris) { // content://<FileProvider>/shared_images/<file in the cache>
            assertEquals(listOf("bd.com.uddom.fileprovider", "shared_images"), listOf(uri.authority, uri.pathSegments[0]))
            // Every cached file must hold exactly the bytes of the stub's placeholder.png.
            assertArrayEquals(png, File(app.cacheDir, uri.lastPathSegment!!).readBytes())
        }
    }

    @Test
    fun catalogDetailsCopyShareAndOpenAProduct() {
        a.view<RecyclerView>(R.id.home_paren_rv).awaitRows(5).row(4).performClick()
        idleUntil("catalog details") { a.shown is CatalogDetailsFragment }
        // Five rows: a header at 0 and four products at 1 to 4.
        val rows = a.view<RecyclerView>(R.id.rv_catalog_details).awaitRows(5, "products")
        val head = rows.row(0)
        assertEquals("Cotton Saree Collection Vol. 1", head.findViewById<TextView>(R.id.catalog_details_title).text)
        assertEquals(View.GONE, head.findViewById<View>(R.id.progress_bar_catdetails).visibility)
        val description = head.findViewById<TextView>(R.id.catalog_details_description).text.toString()
        // Only a prefix is required, since the header may show a shortened description; copy and
        // share below must use exactly that shown text.
        assertTrue(Backend.server.catalog.catalogs[0].description.startsWith(description))

        head.findViewById<View>(R.id.tv_cat_details_copy).performClick()
        assertEquals(description, clipboard())
        assertEquals("Copy successful", ShadowToast.getTextOfLatestToast())
        head.findViewById<View>(R.id.tv_cat_details_share).performClick()
        assertEquals(description, sharedIntent().getStringExtra(Intent.EXTRA_TEXT))

        val names = (1..4).map { rows.row(it).findViewById<TextView>(R.id.product_name).text.toString() }
        assertEquals(listOf("Tangail Cotton Saree", "Block Print Saree", "Handloom Check Saree", "Jamdani Style Saree"), names)
        // The list shows a "Starting from" price, while the details screen shows the same Tk 873
        // bare.
        assertEquals("Starting from Tk 873", rows.row(2).findViewById<TextView>(R.id.product_price_after_dis).text)
        rows.row(2).performClick()
        idleUntil("product details") { a.shown is ProductDetailsFragment }
        assertEquals("Block Print Saree", a.view<TextView>(R.id.product_name_de).text)
        assertEquals("Tk 873", a.view<TextView>(R.id.product_price_after_dis_de).text)

        // Back on the catalog, its share holds each of its four images once.
        a.back()
        idleUntil("catalog details") { a.shown is CatalogDetailsFragment }
        // If the images were added again when the view is rebuilt, this would be 8 instead of 4.
        assertEquals(4, (a.shown as CatalogDetailsFragment).mImageList.size)
    }

    @Test
    fun aRecycledProductRowShowsNoOldPriceOfAnother() {
        // Only the argument taken from before differs between the two items: "1000" for the first,
        // empty for the second.
        fun product(before: String) = CategoryDetailsBaseClass("singleProduct",
            ProductShortDetails(1, listOf(), "", before, "", "900", "", "", "Saree", "S101", "Dhaka Fashion House"))
        val adapter = CatalogDetailsRVAdapter()
        adapter.setCatalogDataList(listOf(product("1000"), product("")))
        // One holder, bound to position 0 and then to position 1, stands for a row that
        // RecyclerView recycles from the first product to the second.
        val row = adapter.createViewHolder(FrameLayout(a), 2)
        adapter.bindViewHolder(row, 0)
        adapter.bindViewHolder(row, 1)
        val old = row.itemView.findViewById<TextView>(R.id.product_price_before_dis)
        // After the second bind the old-price view must be hidden or blank, so "1000" from the
        // first bind may not linger.
        assertTrue(old.visibility != View.VISIBLE || old.text.isEmpty())
    }

    @Test
    fun productDetailsSizeAndQuantitySheetCopyAndDownload() {
        // Catalog 2 is home row 6; product 0 is row 1 of that catalog's list, product 10031.
        a.openProduct(catalog = 2) // Printed Lawn Set: Tk 1250, no discount, sizes S to XL
        val product = Backend.server.catalog.products.getValue(10031)
        assertEquals("Printed Lawn Set", a.view<TextView>(R.id.product_name_de).text)
        assertEquals("Tk 1250", a.view<TextView>(R.id.product_price_after_dis_de).text)
        assertEquals(View.GONE, a.view<View>(R.id.product_price_before_dis_de).visibility)
        assertEquals(View.GONE, a.view<View>(R.id.product_dis_percentage_de).visibility)
        assertEquals("Dhaka Fashion House", a.view<TextView>(R.id.seller_name).text)
        assertEquals("Maximum margin for this product is 250Tk", a.view<TextView>(R.id.maximumMarginText).text)
        // Three images; the download below expects the same three files.
        assertEquals(3, a.view<RecyclerView>(R.id.rvImages).adapter!!.itemCount)

        // The sheet: a size is required; plus twice and minus once make 2.
        a.click(R.id.add_to_cart)
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.btn_confirm_addCart).performClick()
        // Confirming without a size only toasts and leaves the sheet open.
        assertEquals("Please select size", ShadowToast.getTextOfLatestToast())
        assertTrue(sheet.isShowing)
        val sizes = sheet.findViewById<RecyclerView>(R.id.rv_size)
        assertEquals(listOf("S", "M", "L", "XL"), (0..3).map { sizes.row(it).findViewById<TextView>(R.id.tvsize).text.toString() })
        // Row 1 is M, the size that the cart row below records.
        sizes.row(1).findViewById<View>(R.id.rl_size).performClick()
        // Quantity starts at 1, so plus, plus, minus gives 1 + 1 + 1 - 1 = 2.
        listOf(R.id.imageViewPlus, R.id.imageViewPlus, R.id.imageViewMinus).forEach { sheet.findViewById<View>(it).performClick() }
        assertEquals("Quantity 2", sheet.findViewById<TextView>(R.id.tvQuantity).text)
        sheet.findViewById<View>(R.id.btn_confirm_addCart).performClick()
        assertFalse(sheet.isShowing)
        idleUntil("the cart row") { cart() == listOf("10031 2 M S101") }
        idleUntil("the cart badge") { a.view<View>(R.id.countCart2).visibility == View.VISIBLE }
        // The badge reads 1 although the stored quantity is 2, so it counts cart rows, not pieces.
        assertEquals("1", a.view<TextView>(R.id.countCart2).text)

        a.click(R.id.copy)
        assertEquals(product.description, clipboard())

        // Download: the storage permission is asked for, then the images land in Pictures/Uddom.
        a.click(R.id.btn_download)
        val asked = shadowOf(a).lastRequestedPermission
        // Exactly one permission is requested.
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        // The login's phone-number picker, dismissed, answers first (one queue per fragment manager).
        a.activityResultRegistry.dispatchResult(shadowOf(a).lastIntentSenderRequest.requestCode, Activity.RESULT_CANCELED, null)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // 0 is PackageManager.PERMISSION_GRANTED; this result is what lets the images be saved.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Uddom")
        // One image after another: the last one's toast comes once every file is written.
        idleUntil("the downloaded images") {
            val files = folder.listFiles()
            // The greatest file name is taken as the last file saved, and the success toast must
            // name its full path.
            files?.size == 3 && ShadowToast.getTextOfLatestToast() == "Download success path: ${files.maxOf { it.name }.let { File(folder, it) }}"
        }
        assertTrue(folder.listFiles()!!.all { it.name.endsWith(".jpg") && it.length() > 0 })
    }

    @Test
    fun aCartHoldsOneSuppliersProductsAndAsksBeforeClearingIt() {
        a.addToCart() // Tangail Cotton Saree, Dhaka Fashion House
        // Back twice: from product details to catalog details, then to home.
        repeat(2) { a.back() }
        idleUntil("home") { a.shown is HomeNavHostFragment }
        // This product's supplier differs from the first one's, as the S102 in the final cart row
        // shows.
        a.openProduct(catalog = 1) // Rajshahi Silk Saree, Chattogram Textile Mart

        a.click(R.id.add_to_cart)
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        // A different supplier makes ADD TO CART ask before anything is added.
        assertTrue(shadowOf(ask).message.startsWith("Your cart contains products from different VENDOR"))
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ask.isShowing)
        // Declining leaves the earlier row untouched; the size "Free Size" holds a space, so rows
        // are compared as whole strings.
        assertEquals(listOf("10011 1 Free Size S101"), cart())

        a.click(R.id.add_to_cart)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Existing products is deleted from cart", ShadowToast.getTextOfLatestToast())
        // The size sheet appears only after time passes, so the clock is moved 700 ms before the
        // sheet is fetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        // Confirmed without picking a size; the new row records Free Size and replaces the old
        // supplier's row.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm_addCart).performClick()
        idleUntil("the new cart") { cart() == listOf("10021 1 Free Size S102") }
    }

    @Test
    fun downloadsThatFailAreToldAndLateOnesDontCrash() {
        // openProduct returns the fragment, whose mImageList is changed directly below.
        val details = a.openProduct(catalog = 2) // three images
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Uddom")
        fun download(toasts: Int) {
            // Counts toasts rather than reading only the last one, since one download shows
            // several: one per image plus one more, as the totals passed below show.
            val before = ShadowToast.shownToastCount()
            a.click(R.id.btn_download)
            idleUntil("the download's toasts") { ShadowToast.shownToastCount() == before + toasts }
        }
        // A file stands where the folder goes: nothing is written, and no success is told.
        folder.parentFile!!.mkdirs()
        // An empty file at the folder's path makes creating the folder fail.
        folder.writeText("")
        // Three images, so 1 + 3 toasts.
        download(1 + 3)
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast())
        // An image the server no longer has: told, and the other three are still saved.
        folder.delete()
        // Placed first, so the failing image comes before the three good ones; the list now holds
        // 4, hence 1 + 4.
        details.mImageList.add(0, Backend.server.baseUrl + "gone.png")
        download(1 + 4)
        // Three files are saved, and the missing image is skipped.
        assertEquals(3, folder.listFiles()!!.size)
        // The user leaves while the images are downloading.
        a.view<View>(R.id.btn_download).performClick()
        a.onBackPressed()
        // Runs the back navigation's fragment transaction now instead of later.
        a.navHost.childFragmentManager.executePendingTransactions()
        // Six files: the three from before plus three more, because the missing image stays in the
        // list but yields no file.
        idleUntil("the images saved") { folder.listFiles()!!.size == 6 }
        // Real time for background work to post its last callbacks; idle() then runs them against
        // the removed fragment, and the test passes only if none of them throws.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
