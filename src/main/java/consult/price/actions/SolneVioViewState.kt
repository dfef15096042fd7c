package consult.price.actions

/** The product price screen's state, under the name its screen and view model use. */
typealias SolneVioViewState = ConsultProductPriceViewState
