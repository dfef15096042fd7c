// Stand-in for the face-scan SDK com.jalvolia.sdk, which no registry here serves (see README, "stubs/").
package com.jalvolia.sdk

class JalvoLiaOvalCustomization {
    var progressColor1: Int = 0
    var progressColor2: Int = 0
    var progressRadialOffset: Int = 0
    var progressStrokeWidth: Int = 0
    var strokeColor: Int = 0
    var strokeWidth: Int = 0
}
