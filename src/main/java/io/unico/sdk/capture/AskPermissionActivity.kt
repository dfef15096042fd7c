/*
 * Receives the config-loaded callback and passes the data source straight to ConfigHandler.handle.
 */
package io.unico.sdk.capture

internal class AskPermissionActivity(private val unico: ConfigHandler) :
    ConfigListener {
    override fun onConfigLoaded(dataSource: AcessoBioConfigDataSource) {
        unico.handle(dataSource)
    }
}
