/*
 * Implements AppConfigSource over a LocalStore, with every method making one delegating call. The
 * batch methods forward an errorReporter that may be null. The header and chat lookups pass only
 * the key's string property.
 */
package app.data.repository

import app.format.ErrorReporter
import app.repository.AppConfigSource
import app.service.LocalStore

/**
 * Remote Config Repository Implementation.
 */
class RemoteConfigRepositoryImpl(
    private val remoteConfig: LocalStore
) : AppConfigSource {

    override fun getTimestamp(key: String): Long = remoteConfig.getTimestamp(key)

    /**
     * Returns commitBatch's Boolean unchanged; setTags returns whatever writeBatch returns.
     */
    override fun syncTags(flagKeys: List<String>, errorReporter: ErrorReporter?): Boolean =
        remoteConfig.commitBatch(flagKeys, errorReporter)

    override fun isKeyEnabled(key: String): Boolean = remoteConfig.hasKey(key)

    override fun setTags(flagKeys: List<String>, errorReporter: ErrorReporter?) =
        remoteConfig.writeBatch(flagKeys, errorReporter)

    /**
     * InterruptedException from awaitIdle propagates; the annotation declares it to Java
     * callers.
     */
    @Throws(InterruptedException::class)
    override fun waitForWrites() = remoteConfig.awaitIdle()

    /**
     * Only key.key reaches encodeKey, so two HeaderKey values with equal key strings give the same
     * result.
     */
    override fun getHeaderValue(key: AppConfigSource.HeaderKey): String = remoteConfig.encodeKey(key.key)

    /**
     * Passes key.key to decodeKey.
     */
    override fun getChatUrl(key: AppConfigSource.ChatUrlKey): String = remoteConfig.decodeKey(key.key)
}
