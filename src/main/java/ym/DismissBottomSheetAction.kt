/*
 * Dismisses the fragment's infoDialog, if one is set, allowing state loss.
 */
package ym

import br.com.garnovel.feature_card_authentication.common.fragments.confirm_email_code.AuthConfirmCodeEmailFragment

class DismissBottomSheetAction(val fragment: AuthConfirmCodeEmailFragment): Function0<Unit> {
    public override operator fun invoke() {
        fragment.infoDialog?.dismissAllowingStateLoss()
        // Clearing it makes a repeated call do nothing.
        fragment.infoDialog = null
    }
}
