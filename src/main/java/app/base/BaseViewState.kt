package app.base

/**
 * The common part of every screen state, under the name its callers here use.
 */
typealias BaseViewState = base.BaseViewState
