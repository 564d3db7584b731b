package br.cdn.tv.br.stbnative

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.nio.file.Paths
import standin.StandInServer

/**
 * The stand-in server of stubs/ for the tests: started once, on the ports that
 * configuration.properties names; its certificate is trusted through the run's trust store.
 */
object StandIn {
    val server: StandInServer by lazy {
        StandInServer.start(8480, 8443, Paths.get("stubs", "data.json")).also {
            System.setProperty("javax.net.ssl.trustStore", it.trustStore().toString())
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        }
    }

    const val HTTPS_BASE = "https://localhost:8443"

    /** The server's backend, which answers one request at a time under its own lock. */
    val backend: Any by lazy { StandInServer::class.java.getDeclaredField("backend").apply { isAccessible = true }.get(server) }
    val data by lazy { backend.javaClass.getDeclaredField("data").apply { isAccessible = true }.get(backend) as JsonObject }

    /** Runs [block] with one entry of the stand-in's data replaced, then puts it back. */
    fun <T> withStandIn(key: String, value: JsonElement?, block: () -> T): T {
        val saved = data.get(key)
        synchronized(backend) { data.add(key, value) }
        try {
            return block()
        } finally {
            synchronized(backend) { data.add(key, saved) }
        }
    }
}
