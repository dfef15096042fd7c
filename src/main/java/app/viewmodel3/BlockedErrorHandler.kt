package app.viewmodel3

import android.content.Context
import app.fragments.postException
import com.artech.eaplic.garnovel.R

class BlockedErrorHandler(
    private val viewModel: SeltaDorPaymentViewModel,
    private val context: Context?,
) : Function1<Throwable, Unit> {

    override fun invoke(exception: Throwable) {
        // Without a context, blocked stays null and the home flag is never written.
        val blocked = context?.getString(R.string.blocked)

        // An error carrying the "blocked" text asks for a return to the home screen.
        if (blocked != null && (exception.message?.let { it.contains(blocked, false) } == true))
            viewModel.navigator.putBoolean("br.com.garnovel.RequestHome", true)

        // The exception is posted in every case, after any home flag is set.
        viewModel.paymentStates.postException(exception)
    }
}
