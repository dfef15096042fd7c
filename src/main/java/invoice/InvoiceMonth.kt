/*
 * Describes one invoice month; it does not override equals, so instances compare by identity.
 */
package invoice

class InvoiceMonth(
    val amount: Double,
    val expireDate: String,
    val month: String,
    val status: InvoiceStatus,
    val isCurrent: Boolean,
    val closeDate: String
) {
    /**
     * This shorter form sets month and closeDate to empty strings and isCurrent to false.
     */
    constructor(amount: Double, expireDate: String, status: InvoiceStatus) : this(
        amount,
        expireDate,
        "",
        status,
        false,
        ""
    )
}
