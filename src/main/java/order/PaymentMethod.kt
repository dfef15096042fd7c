/*
 * Lists payment methods, each tied to its own integer code, running from 1 to 13 without gaps in
 * declaration order.
 */
package order

enum class PaymentMethod(val code: Int) {
    CREDIT_CARD(1),
    BANK_DEPOSIT(2),
    PAYMENT_SLIP(3),
    GARNOVEL_CARD(4),
    DEBIT_CARD(5),
    ELECTRONIC_FINANCING(6),
    PAG_FACIL_BRADESCO(7),
    REFUND(8),
    VALUE_ADJUSTMENT(9),
    PENDENCY(10),
    GARNOVEL_TRAVEL_SUPPLIER(11),
    PIC_PAY(12),
    PIX(13)
}
