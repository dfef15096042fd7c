/*
 * Maps each payment method to an integer code and display text.
 */
package purchasehistory

enum class PaymentMethod(val code: Int, val description: String) {
    GARNOVEL_CARD(0, "Cartão Exemplo"),
    OTHER(1, "Outros meios de pagamento")
}
