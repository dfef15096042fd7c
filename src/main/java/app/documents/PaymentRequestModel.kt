/*
 * Groups the month-and-year entries that make up one request.
 */
package app.documents

data class PaymentRequestModel(
    val documents: List<DocumentRequestModel>
)
