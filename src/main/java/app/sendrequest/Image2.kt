package app.sendrequest

/**
 * contentEquals in SendRequestDataModel compares images using this value-based equality.
 */
data class Image2 (

	val guid : String,
	val tokenJwt : String
)
