package br.com.garnovel.app

import app.di3.LocalServerInterceptor
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream
import java.io.PrintStream
import java.net.ServerSocket

/**
 * The app's stand-in server (stubs/server), started once for the test run on a free port of this machine, with the
 * setting that points the app's web services at it. Its data (stubs/server/data.json) is shared by the tests.
 */
object TestServer {
    private val url: String by lazy { serve("stubs/server/data.json") }

    private fun serve(dataFile: String): String {
        val port = ServerSocket(0).use { it.localPort }
        server.main(arrayOf(port.toString(), dataFile))
        return "http://127.0.0.1:$port"
    }

    /** What the server prints (it runs in this JVM), kept beside the console. */
    private val console = ByteArrayOutputStream().also { copy ->
        val out = System.out
        System.setOut(PrintStream(object : OutputStream() {
            override fun write(b: Int) = out.write(b).also { copy.write(b) }
        }, true))
    }

    fun start() {
        System.setProperty(LocalServerInterceptor.PROPERTY, url)
    }

    /** The requests the server answered, as it prints each on its console ("POST /path -> 200"). */
    fun answered(): List<String> = console.toString().lines().filter { " -> " in it }

    /** The last e-mail or SMS code the server sent (it prints each on its console). */
    fun lastCode(): String = Regex("server: code (\\d+) sent").findAll(console.toString()).last().groupValues[1]

    /** A server of the caller's own, its data data.json as [change] leaves it (e.g. a newer minimum app version). */
    fun startWith(change: (JsonObject) -> Unit) {
        val data = JsonParser.parseString(File("stubs/server/data.json").readText()).asJsonObject.also(change)
        val file = File.createTempFile("data", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        System.setProperty(LocalServerInterceptor.PROPERTY, serve(file.path))
    }
}
