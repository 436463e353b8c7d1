// Stand-in for the app's backend (not served): answers every ApiServices endpoint from data.json.
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URLDecoder
import java.util.Base64
import java.util.Collections
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * HTTP server on this machine (port 0 = any free port). Bodies travel AES/CBC encrypted with the
 * key shared with the app's CacheCipher, Base64 as text/plain, both ways. Also listens for plain
 * TCP on the VPN port named in the OpenVPN configs it hands out, echoing what it receives.
 * Settings: -Dbackend.data (data file), -Dbackend.vpn.host, -Dbackend.vpn.port (0 = any).
 */
object BackendServer {
    private const val KEY = "AES_KEY_16_BYTES"
    private val gson = Gson()
    private var http: HttpServer? = null
    private var vpnSocket: ServerSocket? = null
    private lateinit var data: JsonObject
    private val taskNumbers = AtomicInteger(1000)

    var vpnHost: String = System.getProperty("backend.vpn.host", "127.0.0.1")
    var vpnPort = 0
        private set
    val tokens: MutableMap<String, String> = Collections.synchronizedMap(LinkedHashMap())
    val logs: MutableList<JsonObject> = Collections.synchronizedList(ArrayList())
    val adReports: MutableList<Map<String, String>> = Collections.synchronizedList(ArrayList())
    val feedbacks: MutableList<JsonObject> = Collections.synchronizedList(ArrayList())

    private class Failure(val status: Int, message: String) : Exception(message)

    /** Starts the server (once) and returns its bound HTTP port. */
    @Synchronized
    fun start(port: Int): Int {
        http?.let { return it.address.port }
        data = JsonParser.parseString(File(System.getProperty("backend.data", "stubs/backend/data.json")).readText()).asJsonObject
        startVpnListener(Integer.getInteger("backend.vpn.port", 0))
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/api/") { handle(it) }
        server.executor = null
        server.start()
        http = server
        return server.address.port
    }

    @Synchronized
    fun stop() {
        http?.stop(0)
        http = null
        vpnSocket?.close()
        vpnSocket = null
    }

    private fun startVpnListener(port: Int) {
        val socket = ServerSocket(port)
        vpnSocket = socket
        vpnPort = socket.localPort
        Thread {
            while (!socket.isClosed) {
                val client = try { socket.accept() } catch (e: Exception) { break }
                Thread {
                    client.use { c -> c.getInputStream().copyTo(c.getOutputStream()) }
                }.apply { isDaemon = true }.start()
            }
        }.apply { isDaemon = true }.start()
    }

    private fun handle(exchange: HttpExchange) {
        var status = 200
        val reply: JsonObject = try {
            val query = parseQuery(exchange.requestURI.rawQuery)
            when ("${exchange.requestMethod} ${exchange.requestURI.path}") {
                "POST /api/token" -> token(decryptBody(exchange))
                "POST /api/log" -> log(decryptBody(exchange))
                "POST /api/feedback" -> feedback(decryptBody(exchange))
                "GET /api/ad/value" -> adValue(query)
                "GET /api/advertising" -> advertising(query)
                "GET /api/app/config" -> wrap("detail", data["appConfig"], "message", "ship")
                "GET /api/listing" -> listing()
                "GET /api/server/config" -> serverConfig(query)
                "GET /api/geo" -> geo(query, exchange.remoteAddress.address.hostAddress)
                else -> throw Failure(404, "no such endpoint")
            }
        } catch (e: Failure) {
            status = e.status
            JsonObject().apply { addProperty("message", e.message); addProperty("ship", e.status) }
        }
        val bytes = encrypt(reply.toString()).toByteArray()
        exchange.responseHeaders.add("Content-Type", "text/plain; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun wrap(key: String, value: Any?, noteKey: String, statusKey: String) = JsonObject().apply {
        add(key, gson.toJsonTree(value))
        addProperty(noteKey, "ok")
        addProperty(statusKey, 200)
    }

    private fun token(body: JsonObject): JsonObject {
        val deviceId = body["deviceId"]?.asString ?: throw Failure(400, "deviceId missing")
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = deviceId
        val intel = JsonObject().apply {
            addProperty("analysisId", deviceId)
            addProperty("distributeType", "bearer")
            addProperty("loseEfficacyTime", System.currentTimeMillis() + 24 * 3600 * 1000L)
            addProperty("privateKey", token)
        }
        return wrap("intel", intel, "gloss", "ment")
    }

    private fun log(body: JsonObject): JsonObject {
        logs.add(body)
        val info = JsonObject().apply {
            addProperty("handOut", logs.size.toString())
            addProperty("journalType", if (body.has("adsLocation")) "ads" else body["doName"]?.asString ?: "")
            addProperty("retCode", "200")
        }
        return wrap("dataInfo", info, "notes", "turnBack")
    }

    private fun feedback(body: JsonObject): JsonObject {
        if (body["content"]?.asString.isNullOrBlank()) throw Failure(400, "empty feedback")
        feedbacks.add(body)
        val info = JsonObject().apply {
            addProperty("resolutionName", "received")
            addProperty("taskNumbers", taskNumbers.incrementAndGet().toString())
        }
        return wrap("dataInfo", info, "explanatoryNote", "returnStatus")
    }

    private fun adValue(query: Map<String, String>): JsonObject {
        if (query["adsKey"].isNullOrEmpty()) throw Failure(400, "adsKey missing")
        adReports.add(query)
        val intel = JsonObject().apply {
            addProperty("codeValue", query["valueMicros"] ?: "0")
            addProperty("organizationForm", query["country"] ?: "")
        }
        return wrap("intel", intel, "gloss", "ship")
    }

    private fun advertising(query: Map<String, String>): JsonObject {
        if (query["applianceId"].isNullOrEmpty()) throw Failure(400, "applianceId missing")
        val means = JsonArray()
        for (element in data["placements"].asJsonArray) {
            val mean = data["placementDefaults"].asJsonObject.deepCopy()
            element.asJsonObject.entrySet().forEach { (k, v) -> mean.add(k, v) }
            if (!mean.has("posterId")) mean.addProperty("posterId", "placement-${mean["adslie"].asInt}")
            means.add(mean)
        }
        return wrap("means", means, "explanatoryNote", "returnStatus")
    }

    private fun nodes() = data["nodes"].asJsonArray.map { it.asJsonObject }

    private fun listing(): JsonObject {
        val list = JsonArray()
        for (node in nodes()) {
            list.add(JsonObject().apply {
                addProperty("analysisId", node["noId"].asString)
                add("likelyNameEn", node["likelyNameEn"])
                add("noId", node["noId"])
                add("nodeTitle", JsonObject().apply { add("en", node["title"]) })
                add("offspringNode", JsonArray())
                add("pointIp", node["pointIp"])
                add("trueVip", node["trueVip"])
                addProperty("pingInt", 0)
            })
        }
        return wrap("detail", list, "notes", "ship")
    }

    private fun serverConfig(query: Map<String, String>): JsonObject {
        val id = query["nodeNum"]?.toLongOrNull()
        val node = nodes().firstOrNull { it["noId"].asLong == id } ?: throw Failure(404, "unknown node")
        val config = "client\ndev tun\nproto tcp-client\nremote $vpnHost $vpnPort\n" +
            "resolv-retry infinite\nnobind\nverb 3\n"
        val result = JsonObject().apply {
            addProperty("connectionParam", config)
            addProperty("knowType", "openvpn")
            add("machineId", node["machineId"])
            add("netAge", node["netAge"])
            addProperty("pactType", "tcp")
        }
        return wrap("data", result, "explain", "ship")
    }

    private fun geo(query: Map<String, String>, remote: String): JsonObject {
        val address = query["address"].takeUnless { it.isNullOrEmpty() } ?: remote
        val found = nodes().firstOrNull { it["pointIp"].asString == address }?.get("geo")
            ?: data["localGeo"].takeIf { address == "localhost" || address.startsWith("127.") || address == "0:0:0:0:0:0:0:1" }
            ?: throw Failure(404, "unknown address")
        val record = found.asJsonObject.deepCopy()
        for (field in listOf("criterion", "drylandCode", "interpretNames", "organizationForm", "urbanize")) {
            if (!record.has(field)) record.addProperty(field, "")
        }
        record.addProperty("criterion", address)
        return wrap("record", record, "notes", "returnStatus")
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            val parts = it.split("=", limit = 2)
            URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
        }

    private fun decryptBody(exchange: HttpExchange): JsonObject = try {
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        JsonParser.parseString(decrypt(text)).asJsonObject
    } catch (e: Exception) {
        throw Failure(400, "unreadable body")
    }

    private fun cipher(mode: Int) = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
        init(mode, SecretKeySpec(KEY.toByteArray(), "AES"), IvParameterSpec(KEY.toByteArray()))
    }

    fun encrypt(text: String): String =
        Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.toByteArray()))

    fun decrypt(text: String): String =
        String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(text.trim())), Charsets.UTF_8)

    @JvmStatic
    fun main(args: Array<String>) {
        println("backend on port " + start(args.firstOrNull()?.toInt() ?: 8765) + ", vpn port " + vpnPort)
    }
}
