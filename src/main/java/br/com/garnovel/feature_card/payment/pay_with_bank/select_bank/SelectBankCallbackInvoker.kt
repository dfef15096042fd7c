package br.com.garnovel.feature_card.payment.pay_with_bank.select_bank

// Repassa a chamada ao callback recebido
class SelectBankCallbackInvoker(private val callback: () -> Unit) : Function0<Unit> {
    /**
     * Lets a plain lambda be passed where a Function0 class instance is expected.
     */
    override operator fun invoke() = callback()
}
