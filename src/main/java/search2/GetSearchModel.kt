package search2

/**
 * All fields are nullable, so callers handle absent NPS, sytarex or link.
 */
data class GetSearchModel(
    val searchNps: SearchNpsModel?,
    val sytarex: List<SytarexModel>?,
    val researchLink: String?
)
