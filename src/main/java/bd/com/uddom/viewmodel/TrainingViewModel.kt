/*
 * Declares an AndroidViewModel that keeps the Application and adds nothing else.
 */
package bd.com.uddom.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class TrainingViewModel(app: Application) : AndroidViewModel(app)
