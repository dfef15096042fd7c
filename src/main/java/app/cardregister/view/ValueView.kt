package app.cardregister.view

interface ValueView : BaseView {

    /**
     * cardValue may be null, so implementations must handle a missing value.
     */
    fun showValue(cardValue: String?)
}
