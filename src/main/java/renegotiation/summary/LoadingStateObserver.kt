/*
 * Success callback of loadAbTestFlag: posts the flag's Boolean as success on the loading state.
 */
package renegotiation.summary

import fragments.postSuccess
import kotlin.jvm.internal.Lambda

class LoadingStateObserver(
    val viewModel: RenegotiationSummaryViewModel,
) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(bool: Boolean) {
        viewModel.getLoadingState().postSuccess(bool)
    }
}
