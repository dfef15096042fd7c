/*
 * Pairs an app key with one set of payload fields, visible only inside this module.
 */
package br.com.rentalia.liveness3d.data.model

import androidx.annotation.Keep

@Keep
internal data class Liveness3dPayload(
    val appKey: String,
    val fields: Liveness3dPayloadFields
)
