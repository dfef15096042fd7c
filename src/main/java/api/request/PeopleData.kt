package api.request

/** The personal data part of a card request body: the chosen options' guids and the card password. */
data class PeopleData(
    val guidCivilEstate: String?,
    val guidEducationLevel: String?,
    val cardPassword: String?,
    val guidIncomeSource: String?,
    val guidProfession: String?,
    val guidSalaryRange: String?,
    val salaryRangeValue: Double?
)
