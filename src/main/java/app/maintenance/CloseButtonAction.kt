package app.maintenance

/**
 * Unlike BackButtonAction, this runs no extra action after dismissing.
 */
internal val CloseButtonAction: BackNavigationBottomSheet.() -> Unit = {
    logButtonClick("close")
    dismiss()
}
