/*
 * An Application subclass that, at process start, lets AppCompat load vector drawables from
 * resources.
 */
package bd.com.uddom

import android.app.Application

import androidx.appcompat.app.AppCompatDelegate

class MyAPP : Application() {
    override fun onCreate() {
        super.onCreate()

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

}
