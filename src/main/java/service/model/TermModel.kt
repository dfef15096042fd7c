/*
 * Pairs two required strings, bytes and termType, that describe one term.
 */
package service.model

data class TermModel(
    val bytes: String,
    val termType: String
)
