/*
 * Gives four product kinds the fixed integer codes one through four.
 */
package insurance.query

enum class ProductType(val code: Int) {
    PREMIUM_PROTECTION(1),
    PREMIUM_WARRANTY(2),
    MULTI_INSURANCE(3),
    PREMIUM_TRUCK(4)
}
