package card.home

/** What the card home screen asks its navigator to do. */
interface CardHomeActions {
    fun requestCard()
    fun accessCard()
    fun retry()
    fun dismiss()
}
