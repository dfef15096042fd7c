package app.mvi.presenter

import display.ViewContract

/**
 * --- Presenter Interface ---
 * The [ViewContract] that [ViewStateRouter] dispatches results to.
 */
internal interface Presenter : ViewContract
