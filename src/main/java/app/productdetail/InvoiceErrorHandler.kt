/*
 * A curried handler: given an InvoiceViewModel, it returns a callback that posts a Throwable to
 * orderFlow.
 */
package app.productdetail

import app.fragments.postException

val InvoiceErrorHandler =
    { vm: InvoiceViewModel ->
        { e: Throwable -> vm.orderFlow.postException(e) }
    }
