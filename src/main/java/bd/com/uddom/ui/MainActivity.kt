package bd.com.uddom.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import bd.com.uddom.R

/**
 * The launcher: hosts the nav_main graph, which starts on the login screen.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
