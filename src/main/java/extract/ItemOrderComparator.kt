/*
 * Comparator that orders invoice months by expiry date in milliseconds, earliest first. Each
 * element is cast to InvoiceMonth before it is compared.
 */
package extract

import invoice.InvoiceMonth
import app.format.DateUtils

class ItemOrderComparator<T> : Comparator<T> {
    override fun compare(
        first: T,
        second: T
    ): Int {
        return compareValues(
            DateUtils.toMillis(
                (first as InvoiceMonth).expireDate
            ), DateUtils.toMillis(
                (second as InvoiceMonth).expireDate
            )
        )
    }
}
