package state

/** The screens' base view state ([base.BaseViewState]), under the package this state names. */
typealias BaseViewState = base.BaseViewState
