// Stand-in for the face-scan SDK com.jalvolia.sdk, which no registry here serves (see README, "stubs/").
package com.jalvolia.sdk

class JalvoLiaVocalGuidanceCustomization {
    enum class VocalGuidanceMode { NO_VOCAL_GUIDANCE }

    var mode = VocalGuidanceMode.NO_VOCAL_GUIDANCE
}
