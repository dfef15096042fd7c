/*
 * Wraps the single nullable hash string Gson reads from the key hash.
 */
package survey

import com.google.gson.annotations.SerializedName

data class SearchNpsResponse (

    @SerializedName("hash")
    val hash: String?)
