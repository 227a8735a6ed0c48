// Stand-in for the simplepass loading button library, which no registry serves: only the members
// this app calls. While busy the button is disabled and shows "…"; revertAnimation() gives back
// its text and enables it again.
package br.com.simplepass.loadingbutton.customViews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class CircularProgressButton : AppCompatButton {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    // The text shown before startAnimation(); null while the button is not busy.
    private var idleText: CharSequence? = null

    fun startAnimation() {
        if (idleText == null) {
            idleText = text
        }
        text = "…"
        isEnabled = false
    }

    fun revertAnimation() {
        if (idleText != null) {
            text = idleText
            idleText = null
        }
        isEnabled = true
    }
}
