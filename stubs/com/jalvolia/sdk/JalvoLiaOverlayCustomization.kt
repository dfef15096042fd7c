// Stand-in for the face-scan SDK com.jalvolia.sdk, which no registry here serves (see README, "stubs/").
package com.jalvolia.sdk

class JalvoLiaOverlayCustomization {
    var backgroundColor: Int = 0
    var brandingImage: Int = 0
    var showBrandingImage: Boolean = false
}
