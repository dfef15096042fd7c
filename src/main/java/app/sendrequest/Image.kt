/*
 * Pairs an image guid with its tokenJwt; both are required, non-null strings.
 */
package app.sendrequest

data class Image (

	val guid : String,
	val tokenJwt : String
)
