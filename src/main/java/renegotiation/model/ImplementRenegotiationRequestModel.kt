/*
 * Holds only a nullable hash string that defaults to empty.
 */
package renegotiation.model

data class ImplementRenegotiationRequestModel(
	val hash: String? = ""
)
