/*
 * Dismisses the sheet's privacyPolicyLink if one is set, allowing state loss, then clears the
 * reference.
 */
package app.maintenance

internal class DismissDialogAction(private val sheet: PermissionInfoDialog) : () -> Unit {
    override fun invoke() {
        sheet.privacyPolicyLink?.apply {
            dismissAllowingStateLoss()
            sheet.privacyPolicyLink = null
        }
    }
}
