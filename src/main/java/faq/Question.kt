/*
 * Pairs a questions text with its answer, plus numeric id and code.
 */
package faq

data class Question(
        val id:  Int,
        val code:  Int,
        val questions: String,
        val answer: String )
