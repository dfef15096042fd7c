/*
 * Maps where a purchase happened to an integer code and display text.
 */
package purchasehistory

enum class PurchaseLocal(val code: Int, val description: String) {
    STORE(0, "Loja física"),
    FUEL_STATION(1, "Posto Exemplo"),
    BOTH(2, "Ambos")
}
