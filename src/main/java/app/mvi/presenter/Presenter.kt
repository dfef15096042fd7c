package app.mvi.presenter

import coil.transition.TransitionTarget

/**
 * --- Presenter Interface ---
 * The [TransitionTarget] that [ViewStateRouter] dispatches results to.
 */
internal interface Presenter : TransitionTarget
