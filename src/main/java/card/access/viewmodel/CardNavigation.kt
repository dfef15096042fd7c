package card.access.viewmodel

import app.home.UpdateType

/**
 * A navigation request of the card screens, posted by CardAccessViewModel and carried out by the
 * screen that observes CardAccessViewModel.navigation (through its CardRouter).
 */
sealed class CardNavigation {
    /** Leaves the card flow. */
    object Finish : CardNavigation()

    /** The system back button on a card screen. */
    object Back : CardNavigation()

    /** Opens the card destination with this code. */
    data class Destination(val code: Int) : CardNavigation()

    /** Starts the update flow of this type (password, due date, ...). */
    data class Update(val type: UpdateType) : CardNavigation()

    /** Opens the shop's offers. */
    object Offers : CardNavigation()

    /** Opens one FAQ answer. */
    data class Faq(val code: Int) : CardNavigation()

    /** Opens the list of FAQ categories. */
    object FaqList : CardNavigation()
}
