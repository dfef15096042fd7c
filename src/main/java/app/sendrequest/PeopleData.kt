/*
 * Holds profile guids, a salary range value and cardPassword for a request; every field is
 * nullable.
 */
package app.sendrequest

data class PeopleData (

	val guidIncomeSource : String?,
	val guidProfession : String?,
	val guidEducationLevel : String?,
	val guidCivilEstate : String?,
	val guidSalaryRange : String?,
	val salaryRangeValue : Double?,
	val cardPassword : String?
)
