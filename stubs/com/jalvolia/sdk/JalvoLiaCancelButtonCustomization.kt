// Stand-in for the face-scan SDK com.jalvolia.sdk, which no registry here serves (see README, "stubs/").
package com.jalvolia.sdk

class JalvoLiaCancelButtonCustomization {
    enum class ButtonLocation { TOP_LEFT, TOP_RIGHT }

    var customImage: Int = 0
    private var location = ButtonLocation.TOP_LEFT

    fun setLocation(location: ButtonLocation) {
        this.location = location
    }
}
