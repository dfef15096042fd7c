/*
 * Gson status model; any missing key keeps the no-arg defaults, 0 and an empty description.
 */
package app.status2

import com.google.gson.annotations.SerializedName

class StatusResponse {

    @SerializedName("statusCodigo")
    var statusCode:Int = 0

    @SerializedName("descricao")
    var description:String = ""
}
