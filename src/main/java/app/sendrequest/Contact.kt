/*
 * Holds a request's contact guid and email; both fields may be null.
 */
package app.sendrequest

data class Contact (

	val guidRequestSecurityContact : String?,
    val email :  String?
)
