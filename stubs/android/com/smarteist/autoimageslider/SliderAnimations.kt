// Stand-in for the auto image slider library, which no registry serves: only the page transform
// this app picks. SliderView just keeps it.
package com.smarteist.autoimageslider

enum class SliderAnimations {
    SIMPLETRANSFORMATION
}
