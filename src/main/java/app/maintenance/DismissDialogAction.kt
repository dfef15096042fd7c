package app.maintenance

/**
 * No-op when privacyPolicyLink is null; clearing it makes repeat calls no-ops.
 */
internal val DismissDialogAction: BottomSheetHolder.() -> Unit = {
    privacyPolicyLink?.apply {
        dismissAllowingStateLoss()
        privacyPolicyLink = null
    }
}
