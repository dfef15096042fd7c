/*
 * Sends a back press to the activity's dispatcher, and does nothing when the activity is null.
 */
package br.com.garnovel.feature_my_account.live

import androidx.activity.ComponentActivity

class BackPressHandler(
    private val activity: ComponentActivity?
) : Function0<Unit> {
    override fun invoke() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
