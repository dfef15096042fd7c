package br.com.garnovel.feature_my_account.session_status

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.home.Resource

/**
 * Reacts once to each new resource the composition reads: a success hands its data to [action],
 * an error hands its throwable to [onFailure]. Loading and neutral resources do nothing.
 */
@Composable
internal fun <T> Resource<T>?.collectAsStateWithReaction(
    action: (T?) -> Unit,
    onFailure: (Throwable?) -> Unit
) {
    val resource = this
    // Keyed on the resource instance, so a recomposition with the same value does not react again.
    LaunchedEffect(resource) {
        when (resource?.status) {
            Resource.Status2.SUCCESS -> action(resource.data)
            Resource.Status2.ERROR -> onFailure(resource.error)
            else -> Unit
        }
    }
}
