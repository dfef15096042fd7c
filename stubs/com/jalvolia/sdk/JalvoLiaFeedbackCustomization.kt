// Stand-in for the face-scan SDK com.jalvolia.sdk, which no registry here serves (see README, "stubs/").
package com.jalvolia.sdk

import android.graphics.Typeface

class JalvoLiaFeedbackCustomization {
    var backgroundColors: Int = 0
    var cornerRadius: Int = 0
    var elevation: Int = 0
    var enablePulsatingText: Boolean = false
    var textColor: Int = 0
    var textFont: Typeface? = null
}
