/*
 * Base for collectors of network details. Subclasses supply the connection type, IP address and
 * downstream bandwidth, any of which may be null. They reach the system ConnectivityManager
 * through getConnectivityManager on the held context.
 */
package io.unico.sdk.capture

import android.content.Context
import android.net.ConnectivityManager

/** Reads the active network's details through the system's ConnectivityManager (NetworkInfoProvider). */
abstract class NetworkInfoCollector(private val context: Context) {

    protected fun getConnectivityManager(): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    abstract fun getConnectionType(): String?

    abstract fun getIpAddress(): String?

    abstract fun getDownstreamBandwidth(): String?
}
