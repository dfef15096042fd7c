// Stand-in for the face-scan SDK com.jalvolia.sdk, which no registry here serves (see README, "stubs/").
package com.jalvolia.sdk

/** What a session hands its processor: the face scan and the audit trail images, each Base64. */
class JalvoLiaSessionResult(
    val status: JalvoLiaSessionStatus,
    val sessionId: String,
    val faceScanBase64: String,
    val auditTrailCompressedBase64: Array<String>,
    val lowQualityAuditTrailCompressedBase64: Array<String>
)
