// A stand-in for the company's servers that the app's web services call (see the README): it
// answers their endpoints on this machine from state kept in memory, seeded from data.json.
package server

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

/** Starts the server on 127.0.0.1 at the port given (8089 by default), with data.json's state. */
fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toInt() ?: 8089
    val dataFile = File(args.getOrNull(1) ?: "stubs/server/data.json")
    val state = State.load(dataFile)
    val routes = AuthRoutes(state).routes + AccountRoutes(state).routes + CardRoutes(state).routes +
        FaqRoutes(state).routes + ServiceRoutes(state).routes + DigitizationRoutes(state).routes +
        LivenessRoutes().routes + MessagingRoutes(state).routes
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    server.createContext("/", Dispatcher(routes))
    server.start()
    println("server: listening on http://127.0.0.1:$port with ${routes.size} routes, data from $dataFile")
}
