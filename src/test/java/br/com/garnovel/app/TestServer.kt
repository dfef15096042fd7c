package br.com.garnovel.app

import app.di3.LocalServerInterceptor
import java.net.ServerSocket

/**
 * The app's stand-in server (stubs/server), started once for the test run on a free port of this machine, with the
 * setting that points the app's web services at it. Its data (stubs/server/data.json) is shared by the tests.
 */
object TestServer {
    private val url: String by lazy {
        val port = ServerSocket(0).use { it.localPort }
        server.main(arrayOf(port.toString()))
        "http://127.0.0.1:$port"
    }

    fun start() {
        System.setProperty(LocalServerInterceptor.PROPERTY, url)
    }
}
