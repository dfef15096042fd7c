/*
 * Maps the token accessors onto the API device id held by AppConfigStore, so the token always
 * reads back the last stored id.
 */
package app.data.repository

import app.data.source.AppConfigStore
import app.repository.PreferenceStore

/**
 * User identifiers repository
 */
class IdentifiersRepository (private val identifiersLocalDataSource: AppConfigStore): PreferenceStore{
    override fun getToken(): String = identifiersLocalDataSource.getApiDeviceId()

    override fun setToken(deviceId: String) = identifiersLocalDataSource.setApiDeviceId(deviceId)
}
