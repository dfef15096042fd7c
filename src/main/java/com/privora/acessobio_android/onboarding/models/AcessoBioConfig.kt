/*
 * Holds six configuration strings fixed at construction and returns each through the matching
 * AcessoBioConfigDataSource getter, so callers depend only on that interface.
 */
package com.privora.acessobio_android.onboarding.models

import com.privora.acessobio_android.onboarding.AcessoBioConfigDataSource

/** The project configuration read from the SDK's configuration file. */
class AcessoBioConfig(
    private val projectNumber: String,
    private val projectId: String,
    private val mobileSdkAppId: String,
    private val bundleIdentifier: String,
    private val hostInfo: String,
    private val hostKey: String,
) : AcessoBioConfigDataSource {
    override fun getProjectNumber(): String = projectNumber

    override fun getProjectId(): String = projectId

    override fun getMobileSdkAppId(): String = mobileSdkAppId

    override fun getBundleIdentifier(): String = bundleIdentifier

    /**
     * Both host values come back exactly as passed in, with no default or check applied.
     */
    override fun getHostInfo(): String = hostInfo

    override fun getHostKey(): String = hostKey
}
