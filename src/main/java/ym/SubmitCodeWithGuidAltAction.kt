/*
 * Sends the captured code to verifyCode with guid, or with fallbackGuid when guid is null, so a
 * null guid and fallback "x" send "x".
 */
package ym

import br.com.garnovel.feature_card_authentication.common.fragments.confirm_email_code.AuthConfirmCodeEmailFragment

class SubmitCodeWithGuidAltAction(val fragment: AuthConfirmCodeEmailFragment, val guid: String?, val fallbackGuid: String, val code: String): Function0<Unit> {
    public override operator fun invoke() {
        fragment.viewModel.verifyCode(guid ?: fallbackGuid, code)
    }
}
