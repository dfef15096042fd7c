/*
 * Success callback that closes the loading dialog, passes the data to onSuccess, then runs
 * onFinally, skipping any null callback.
 */
package br.com.garnovel.base_feature.core

class DismissThenCallback(
    private val view: BaseView,
    private val onSuccess: ((Any?) -> Unit)?,
    private val onFinally: (() -> Unit)?,
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        view.dismissLoading()

        onSuccess?.invoke(data)
        onFinally?.invoke()
    }
}
