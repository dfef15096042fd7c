/*
 * Holds one FAQ entry's name and code; every other field may be null.
 */
package faq3

data class FaqModel(
    val name: String,
    val code: Int,
    val id: Int?,
    val categoryCode: Int?,
    val situation: Int?,
    val description: String?
)
