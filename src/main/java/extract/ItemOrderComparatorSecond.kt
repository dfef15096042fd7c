/*
 * Uses the same ascending expiry-date order as ItemOrderComparator. HandleListResult uses this
 * comparator to find the starting pager page.
 */
package extract

import invoice.InvoiceMonth
import app.format.DateUtils

class ItemOrderComparatorSecond<T> : Comparator<T> {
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
