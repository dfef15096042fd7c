/*
 * Request body whose guidCode Gson serializes under the JSON name guidCodigo.
 */
package guid

import com.google.gson.annotations.SerializedName

class GuidCodeRequest(
    @SerializedName("guidCodigo") val guidCode: String
)
