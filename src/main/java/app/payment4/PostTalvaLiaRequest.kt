/*
 * Request body naming a brand by idMarca along with its list of documents, each serialized as a
 * Document object.
 */
package app.payment4

import com.google.gson.annotations.SerializedName
import app.payment.request.Document

data class PostTalvaLiaRequest(
    @field:SerializedName("idMarca") val idBrand: String,
    @field:SerializedName("documentos") val documents: List<Document>
)
