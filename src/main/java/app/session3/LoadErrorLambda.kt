/*
 * Ignores the received error and falls back to the account service. Success applies the logged
 * user, and failure goes to ErrorFallbackLambda.
 */
package app.session3

import android.content.Context

class LoadErrorLambda(
    private val viewModel: SessionViewModel,
    private val context: Context
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.accountService.execute(
            onError = ErrorFallbackLambda(viewModel),
            onSuccess = ProcessResultLambda(viewModel, context)
        )
    }

}
