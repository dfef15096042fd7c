package app.cardregister.informemail

import app.fragments.postError

internal class InputEmailErrorHandler(
    private val viewModel: EmailInputViewModel
) : Function1<Throwable, Unit> {
    // Any failure is reported with the same fixed error key.
    override fun invoke(e: Throwable) {
        // The throwable's details are dropped, so observers cannot tell one failure from another.
        postError<String>(
            viewModel.getStringState(),
            "br.com.garnovel.InputEmail"
        )
    }
}
