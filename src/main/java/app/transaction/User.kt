/*
 * Wraps a single user code string in an immutable value type.
 */
package app.transaction

data class User(
	val userCode: String
)
