// Stand-in for the face-scan SDK com.jalvolia.sdk, which no registry here serves (see README, "stubs/").
package com.jalvolia.sdk

import android.graphics.Typeface

class JalvoLiaResultScreenCustomization {
    var activityIndicatorColor: Int = 0
    var animationRelativeScale: Float = 1f
    var backgroundColors: Int = 0
    var customActivityIndicatorAnimation: Int = 0
    var customActivityIndicatorImage: Int = 0
    var customActivityIndicatorRotationInterval: Int = 0
    var customResultAnimationSuccess: Int = 0
    var customResultAnimationUnsuccess: Int = 0
    var customStaticResultAnimationSuccess: Int = 0
    var customStaticResultAnimationUnsuccess: Int = 0
    var foregroundColor: Int = 0
    var messageFont: Typeface? = null
    var resultAnimationBackgroundColor: Int = 0
    var resultAnimationForegroundColor: Int = 0
    var resultAnimationSuccessBackgroundImage: Int = 0
    var resultAnimationUnsuccessBackgroundImage: Int = 0
    var showUploadProgressBar: Boolean = false
    var uploadProgressFillColor: Int = 0
    var uploadProgressTrackColor: Int = 0
}
