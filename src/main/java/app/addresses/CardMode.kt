/*
 * Two display modes a card can take, set on each CardModel preset.
 */
package app.addresses

enum class CardMode {
    EXPANDED, COLLAPSED
}
