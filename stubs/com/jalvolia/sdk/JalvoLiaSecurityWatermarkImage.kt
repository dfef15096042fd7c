// Stand-in for the face-scan SDK com.jalvolia.sdk, which no registry here serves (see README, "stubs/").
package com.jalvolia.sdk

enum class JalvoLiaSecurityWatermarkImage { JALVOLIA }
