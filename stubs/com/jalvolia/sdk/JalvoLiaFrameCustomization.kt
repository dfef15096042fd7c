// Stand-in for the face-scan SDK com.jalvolia.sdk, which no registry here serves (see README, "stubs/").
package com.jalvolia.sdk

class JalvoLiaFrameCustomization {
    var backgroundColor: Int = 0
    var borderColor: Int = 0
    var borderWidth: Int = 0
    var cornerRadius: Int = 0
    var elevation: Int = 0
}
