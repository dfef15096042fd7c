package order

/** The order item detail, under the name its readers use. */
typealias OrderItemDetail = OrderItemDetailModel
