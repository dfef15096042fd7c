package io.unico.sdk.capture

internal class AskPermissionActivity(private val unico: DataSourceHandler) :
    DataSourceCallback {
    override fun onDataSource(source: AcessoBioConfigDataSource) {
        unico.handle(source)
    }
}
