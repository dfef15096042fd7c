/*
 * Holds a credential key with its expiry, which Gson maps from the JSON names given in each
 * SerializedName annotation.
 */
package io.unico.sdk.capture

import com.google.gson.annotations.SerializedName

data class ExpiringCredential(

    @SerializedName("key")
    val key: String,

    @SerializedName("expiresAt")
    val expiresAt: String,

    @SerializedName("expiresAtTimestamp")
    val expiresAtTimestamp: Long,

    @SerializedName("keyBody")
    val keyBody: String
)
