// Stand-in for the face-scan SDK com.jalvolia.sdk, which no registry here serves (see README, "stubs/").
package com.jalvolia.sdk

import android.graphics.Typeface

class JalvoLiaGuidanceCustomization {
    var backgroundColors: Int = 0
    var buttonBackgroundDisabledColor: Int = 0
    var buttonBackgroundHighlightColor: Int = 0
    var buttonBackgroundNormalColor: Int = 0
    var buttonBorderColor: Int = 0
    var buttonBorderWidth: Int = 0
    var buttonCornerRadius: Int = 0
    var buttonFont: Typeface? = null
    var buttonTextDisabledColor: Int = 0
    var buttonTextHighlightColor: Int = 0
    var buttonTextNormalColor: Int = 0
    var foregroundColor: Int = 0
    var headerFont: Typeface? = null
    var readyScreenHeaderFont: Typeface? = null
    var readyScreenHeaderTextColor: Int = 0
    var readyScreenOvalFillColor: Int = 0
    var readyScreenSubtextFont: Typeface? = null
    var readyScreenSubtextTextColor: Int = 0
    var readyScreenTextBackgroundColor: Int = 0
    var readyScreenTextBackgroundCornerRadius: Int = 0
    var retryScreenHeaderFont: Typeface? = null
    var retryScreenHeaderTextColor: Int = 0
    var retryScreenImageBorderColor: Int = 0
    var retryScreenImageBorderWidth: Int = 0
    var retryScreenImageCornerRadius: Int = 0
    var retryScreenOvalStrokeColor: Int = 0
    var retryScreenSubtextFont: Typeface? = null
    var retryScreenSubtextTextColor: Int = 0
    var subtextFont: Typeface? = null
}
