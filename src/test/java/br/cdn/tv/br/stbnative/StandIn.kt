package br.cdn.tv.br.stbnative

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
}
