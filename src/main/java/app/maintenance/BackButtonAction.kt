package app.maintenance

/**
 * Dismisses first, then runs extraAction if one is set; null skips it.
 */
internal val BackButtonAction: BackNavigationBottomSheet.() -> Unit = {
    logButtonClick("back")
    dismiss()
    extraAction?.invoke()
}
