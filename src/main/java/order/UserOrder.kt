package order

/** A page of the user's orders, under the name the repositories use. */
typealias UserOrder = UserOrderModel
