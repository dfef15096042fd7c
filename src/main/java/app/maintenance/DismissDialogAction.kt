package app.maintenance

/**
 * No-op when privacyPolicyLink is null; clearing it makes repeat calls no-ops.
 */
internal class DismissDialogAction(private val dialog: PermissionInfoDialog) : () -> Unit {
    override fun invoke() {
        dialog.privacyPolicyLink?.apply {
            dismissAllowingStateLoss()
            dialog.privacyPolicyLink = null
        }
    }
}
