/*
 * Holds the address part of a request; every field is nullable, so any may be absent.
 */
package app.sendrequest

data class Address (

	val cepStreet : String?,
	val cepNeighborhood : String?,
	val number : String?,
	val complement : String?,
	val guidCep : String?
)
