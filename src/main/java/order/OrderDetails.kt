package order

/** The order details, under the name its readers use. */
typealias OrderDetails = OrderDetailsModel
