/*
 * Search situation that can be built without arguments: null status, empty name, id zero.
 */
package data.search

import app.status.ProcessStatus

data class SearchSituationDataModel(
    val situationCode: ProcessStatus? = null,
    val name: String = "",
    val id: Long = 0
)
