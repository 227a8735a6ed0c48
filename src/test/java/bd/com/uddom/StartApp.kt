/*
 * Runs the app once under Robolectric with native graphics on a 360 by 640 dp xxhdpi screen, then
 * reports what it shows. startApp() supplies the activity. The nav controller's current
 * destination and the activity's shown fragment name the screen. The window's decor view is
 * measured, laid out and drawn into an ARGB bitmap, which is written as a PNG under
 * target/screenshots.
 */
package bd.com.uddom

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): `mvn -B test -Dtest=StartApp`. Starts the shop server's replacement, points
 * the app at it, launches MainActivity, prints the screen it shows and saves a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        val activity = startApp()
        println("Shop server replacement at ${Backend.server.baseUrl}")
        val destination = activity.navHost.navController.currentDestination!!
        println("MainActivity shows: ${destination.label} (${activity.shown.javaClass.simpleName})")
        val decor = activity.window.decorView
        // Measures at the window's current size with EXACTLY specs and lays out before drawing, so
        // the bitmap, created at that same width and height, holds the final layout.
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(decor.height, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, decor.width, decor.height)
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val out = File("target/screenshots/start.png").apply { parentFile!!.mkdirs() }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${out.absolutePath}")
    }
}
