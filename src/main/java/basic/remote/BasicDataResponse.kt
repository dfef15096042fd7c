package basic.remote

import api.response.GenericComboResponse

/** The web service's basic data: its two option lists. */
data class BasicDataResponse(
    val primaryList: List<GenericComboResponse>? = null,
    val secondaryList: List<GenericComboResponse>? = null
)
