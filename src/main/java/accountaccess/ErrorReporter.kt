/*
 * Builds an error handler that posts any Throwable to the view model's card state.
 */
package accountaccess

import app.fragments.postException

@Suppress("NOTHING_TO_INLINE")
inline fun ErrorReporter(viewModel: CardSetupViewModel): (Throwable) -> Unit =
        { e ->
            viewModel.cardState.postException(e)
        }
