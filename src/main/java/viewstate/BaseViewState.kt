package viewstate

/** The screens' base view state ([base.BaseViewState]), under the package these states name. */
typealias BaseViewState = base.BaseViewState
