/*
 * Wraps a single non-null Long that Gson writes under the annotated key.
 */
package app.live.dto

import com.google.gson.annotations.SerializedName

data class SeltaDorZenreRixRequest(
    @SerializedName("sorteio")
    val zenreRixNumber: Long
)
