package extract

import invoice.InvoiceMonth
import app.format.DateUtils

class ItemOrderComparator<T> : Comparator<T> {
    override fun compare(
        p1: T,
        p2: T
    ): Int {
        // Ascending by expiry millis; a non-InvoiceMonth argument throws ClassCastException.
        return compareValues(
            DateUtils.toMillis(
                (p1 as InvoiceMonth).expireDate
            ), DateUtils.toMillis(
                (p2 as InvoiceMonth).expireDate
            )
        )
    }
}
