package accountaccess

import app.fragments.postSuccess

/** Publica o evento de fechamento do [CardSetupViewModel]. */
class CloseEventNotifier(val owner: CardSetupViewModel) : () -> Unit {
    /**
     * Posts Unit on every call, so each invocation emits again.
     */
    override fun invoke() { postSuccess(owner.closeEvent.value, Unit) }
}
