/*
 * Validity strings, a client flag and message; the empty constructor gives blanks and false.
 */
package app.cardmodel

data class JumpJumpModel (
    val initialValidity: String,
    val finalValidity: String,
    val clientEnabled: Boolean,
    val ruleMessage: String
) {
    constructor(): this("", "", false, "")
}
