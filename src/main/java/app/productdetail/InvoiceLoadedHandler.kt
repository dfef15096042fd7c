/*
 * A curried handler: given an InvoiceViewModel, it returns a callback that posts loaded
 * OrderDetails to orderFlow.
 */
package app.productdetail

import app.fragments.postSuccess
import order.OrderDetails

val InvoiceLoadedHandler =
    { vm: InvoiceViewModel ->
        { details: OrderDetails -> vm.orderFlow.postSuccess(details) }
    }
