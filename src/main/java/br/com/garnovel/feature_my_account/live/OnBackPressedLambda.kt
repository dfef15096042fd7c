/*
 * Returns a lambda that dispatches a back press, or does nothing when the activity is null.
 */
package br.com.garnovel.feature_my_account.live

import androidx.activity.ComponentActivity

fun OnBackPressedLambda(activity: ComponentActivity?): () -> Unit = {
    activity?.onBackPressedDispatcher?.onBackPressed()
}
