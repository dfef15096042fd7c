package app.nps

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so CalnoRixPostRequest() builds with every field null.
 */
data class CalnoRixPostRequest(
    @SerializedName("hash") val hash: String? = null,
    @SerializedName("nota") val grade: Int? = null,
    @SerializedName("justificativa") val justification: String? = null,
)
