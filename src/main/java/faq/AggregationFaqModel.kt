/*
 * Groups FAQ categories and questions with one search link.
 */
package faq

data class AggregationFaqModel(
        val categories: List<Category>,
        val questions: List<Question>,
        val searchLink: String )
