package resource

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.home.Resource
import app.home.isSuccess
import app.home.isError as resourceIsError

/** What a resource-bound action is enabled by: the resource has loaded successfully. */
fun <T> isEnabled(resource: Resource<T>?): Boolean = resource.isSuccess()

/**
 * Hands each new state of [resource] to its callback once: data on success, the error on failure.
 * Loading and neutral states call nothing.
 */
@Composable
fun <T> collectAsState(
    resource: Resource<T>?,
    onSuccess: (T?) -> Unit = {},
    onError: (Throwable?) -> Unit = {},
) {
    LaunchedEffect(resource) {
        when {
            resource.isSuccess() -> onSuccess(resource?.data)
            resource.resourceIsError() -> onError(resource?.error)
        }
    }
}
