/*
 * Lists four product screen indexes; ordinals follow declaration order from zero.
 */
package app.product

enum class ProductScreenIndex {
    DONT_EXIST_INDEX,
    PRODUCT_DETAILS_INDEX,
    DATASHEET_INDEX,
    ASSESSMENT_INDEX
}
