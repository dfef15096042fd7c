package order

/** The payment detail, under the name its readers use. */
typealias PaymentDetail = PaymentDetailModel
