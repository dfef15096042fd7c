/*
 * Request body that pairs a document list with the target brand id.
 */
package app.talvalia

import app.documents.DocumentRequestModel

data class TalvaLiaRequestModel(
        val documents: List<DocumentRequestModel>,
        val idBrand: String
)
