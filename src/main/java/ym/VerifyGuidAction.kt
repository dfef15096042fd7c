/*
 * Action that asks the fragment's view model for info on the guid captured at construction.
 */
package ym

import br.com.garnovel.feature_card_authentication.common.fragments.confirm_email_code.AuthConfirmCodeEmailFragment

class VerifyGuidAction(val fragment: AuthConfirmCodeEmailFragment, val guid: String): Function0<Unit> {
    public override operator fun invoke() {
        fragment.viewModel.requestInfo(guid)
    }
}
