/*
 * Routes a failure by its message text: one message resubmits the email, another calls submitEmail
 * with an empty string, and any other message is ignored.
 */
package br.com.garnovel.feature_card.update_email

class EmailErrorHandler(
    private val viewModel: UpdateEmailViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        val errorMsg = it.message
        when (errorMsg) {
            "br.com.garnovel.InputEmail" -> {
                viewModel.dispatch(UpdateEmailAction.SubmitEmailAction)
            }
            "br.com.garnovel.TemporaryGuidEmail" -> {
                viewModel.submitEmail("")
            }
        }
    }
}
