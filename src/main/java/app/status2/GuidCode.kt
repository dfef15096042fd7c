/*
 * Pairs a guid with a code, read from the JSON keys guidCodigo and codigo.
 */
package app.status2

import com.google.gson.annotations.SerializedName

class GuidCode(
    @SerializedName("guidCodigo") val guid:String,
    @SerializedName("codigo") val code:String)
