// Stand-in for the auto image slider library, which no registry serves: only the indicator
// animation this app picks. SliderView just keeps it.
package com.smarteist.autoimageslider.IndicatorView.animation.type

enum class IndicatorAnimationType {
    WORM
}
