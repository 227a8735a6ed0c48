// Stand-in for the auto image slider library, which no registry serves: only the members this
// app calls. A FrameLayout holding a ViewPager that shows sliderAdapter's pages; startAutoCycle()
// moves to the next page every scrollTimeInSec seconds. autoCycleDirection 2 goes back and forth
// between the ends, any other value goes forward and wraps round. The indicator and transform
// animations are only kept.
package com.smarteist.autoimageslider

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType

class SliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewPager = ViewPager(context)
    private val cycleHandler = Handler(Looper.getMainLooper())
    private var cycling = false
    private var forward = true

    private var indicatorAnimation: IndicatorAnimationType? = null
    private var sliderAnimation: SliderAnimations? = null

    var sliderAdapter: SliderViewAdapter<*>? = null
        set(value) {
            field = value
            viewPager.adapter = value
        }

    var autoCycleDirection = 0

    var scrollTimeInSec = 2

    private val cycle = object : Runnable {
        override fun run() {
            showNextPage()
            cycleHandler.postDelayed(this, scrollTimeInSec * 1000L)
        }
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setIndicatorAnimation(animation: IndicatorAnimationType) {
        indicatorAnimation = animation
    }

    fun setSliderTransformAnimation(animation: SliderAnimations) {
        sliderAnimation = animation
    }

    fun startAutoCycle() {
        cycling = true
        cycleHandler.removeCallbacks(cycle)
        cycleHandler.postDelayed(cycle, scrollTimeInSec * 1000L)
    }

    private fun showNextPage() {
        val count = viewPager.adapter?.count ?: 0
        if (count < 2) return
        val current = viewPager.currentItem
        if (autoCycleDirection == 2) {
            if (current == count - 1) forward = false
            if (current == 0) forward = true
            viewPager.currentItem = if (forward) current + 1 else current - 1
        } else {
            viewPager.currentItem = (current + 1) % count
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (cycling) startAutoCycle()
    }

    override fun onDetachedFromWindow() {
        cycleHandler.removeCallbacks(cycle)
        super.onDetachedFromWindow()
    }
}
