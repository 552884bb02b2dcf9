/*
 * Base of the two local stand-ins for the outside servers the app calls (the Ergast F1 API and
 * NewsAPI), which can't be had here. Each serves HTTP on 127.0.0.1, builds its answers from the
 * data files in a folder it is given, and prints one line per request served.
 */
package stubs

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.atomic.AtomicInteger

abstract class StubServer(private val name: String) {

    class Answer(val status: Int, val body: ByteArray, val contentType: String = "application/json; charset=utf-8")

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** Requests received and not yet answered, and when the last one was answered. */
    val pending = AtomicInteger()
    @Volatile var lastAnswerAt = 0L

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            pending.incrementAndGet()
            val query = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
            val answer = answer(exchange.requestURI.path, query)
            exchange.responseHeaders.add("Content-Type", answer.contentType)
            exchange.sendResponseHeaders(answer.status, answer.body.size.toLong())
            exchange.responseBody.use { it.write(answer.body) }
            println("[$name] ${exchange.requestMethod} ${exchange.requestURI} -> ${answer.status}")
            lastAnswerAt = System.currentTimeMillis()
            pending.decrementAndGet()
        }
    }

    protected abstract fun answer(path: String, query: Map<String, String>): Answer

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)
}
