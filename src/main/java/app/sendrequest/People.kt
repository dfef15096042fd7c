/*
 * Holds a person's name, sex as an Int and birth date; all are nullable.
 */
package app.sendrequest

data class People (

	val name : String?,
	val sex : Int?,
	val birthDate : String?
)
