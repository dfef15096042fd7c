/*
 * Casts the received configuration object to AcessoBioConfigDataSource and passes it to the
 * listener.
 */
package io.unico.sdk.capture

class UnicoCheckLoader(
    private val listener: ConfigListener,
) : ConfigHandler {
    override fun handle(body: Any?): Any = handle(body as AcessoBioConfigDataSource)

    private fun handle(body: AcessoBioConfigDataSource) {
        listener.onConfigLoaded(body)
    }
}
