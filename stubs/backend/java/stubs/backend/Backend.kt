// Stand-in for the app's REST hosts (postings API, match-centre files, video stream API): a small HTTP server on loopback.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * One server for every host the app calls; each host keeps its own path prefix (`/postings/api/v1/`,
 * `/data/`, `/api/v3/`). The routes come from the `*Routes` classes of this package, one file per area, and
 * the data they answer from comes from JSON files under [dataDir], loaded once per server and changed in memory.
 */
class Backend private constructor(val dataDir: File) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val routes = mutableListOf<Route>()
    private val guards = mutableListOf<Pair<String, Int>>()
    private val tables = HashMap<String, JsonArray>()
    private val secret = SecretKeySpec("stubs.backend".toByteArray(), "HmacSHA256")

    /** Every request answered so far, as "METHOD /path", for tests that count calls. */
    val requests: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** Origin the app's base URLs are pointed at (the value of the system property `cyvovio.backend`). */
    val origin: String get() = "http://127.0.0.1:${server.address.port}"

    class Route(val method: String, val pattern: List<String>, val handler: (Call) -> Answer)

    class Answer(val status: Int, val type: String, val bytes: ByteArray, val headers: Map<String, String> = emptyMap())

    /** A request refused with [status]; routes throw it, the server answers it as an error body of [type]. */
    class Refusal(val status: Int, message: String, val type: String = "UNDEFINED") : RuntimeException(message)

    class Call(
        val method: String,
        val path: String,
        private val params: Map<String, String>,
        private val query: Map<String, List<String>>,
        val headers: Map<String, String>,
        val bodyText: String,
        /** Subject of the bearer token the request carried, when it was valid. */
        val subject: String?,
    ) {
        fun param(name: String): String = params.getValue(name)
        fun query(name: String): String? = query[name]?.firstOrNull()
        fun intQuery(name: String, default: Int): Int = query(name)?.toIntOrNull() ?: default
        val body: JsonElement get() = JsonParser.parseString(bodyText)

        /** The signed-in user; a request without a valid bearer token is refused with 401. */
        fun user(): String = subject ?: throw Refusal(401, "Unauthorized")
    }

    /** Registers [handler] for [method] and [pattern]; `{name}` takes one path segment, `{name...}` the rest. */
    fun route(method: String, pattern: String, handler: (Call) -> Answer) {
        routes += Route(method, pattern.trim('/').split('/'), handler)
    }

    fun get(pattern: String, handler: (Call) -> Answer) = route("GET", pattern, handler)
    fun post(pattern: String, handler: (Call) -> Answer) = route("POST", pattern, handler)
    fun put(pattern: String, handler: (Call) -> Answer) = route("PUT", pattern, handler)
    fun delete(pattern: String, handler: (Call) -> Answer) = route("DELETE", pattern, handler)

    /**
     * Under [prefix] a bearer token that is forged or expired is refused with [status] before any route
     * runs (the postings API answers 401, the video stream API 403).
     */
    fun guard(prefix: String, status: Int) {
        guards += prefix to status
    }

    /** The rows of `data/<name>.json` (an array), loaded on first use; `{origin}` in the file becomes [origin]. */
    @Synchronized
    fun table(name: String): JsonArray = tables.getOrPut(name) {
        JsonParser.parseString(File(dataDir, "$name.json").readText().replace("{origin}", origin)).asJsonArray
    }

    fun rows(name: String): List<JsonObject> = table(name).map { it.asJsonObject }

    /** The row of [name] whose `id` is [id]; 404 when there is none. */
    fun row(name: String, id: String, key: String = "id"): JsonObject =
        rows(name).firstOrNull { it[key]?.takeUnless { v -> v.isJsonNull }?.asString == id }
            ?: throw Refusal(404, "No $name $id")

    /** A data file as it is shipped, or 404. */
    fun file(path: String): File = File(dataDir, path).takeIf { it.isFile && it.canonicalPath.startsWith(dataDir.canonicalPath) }
        ?: throw Refusal(404, "No file $path")

    /** An id token for [subject] that expires [seconds] from now, signed as the sign-in provider signs it. */
    fun issueToken(subject: String, seconds: Long = 3600, claims: Map<String, String> = emptyMap()): String {
        val b64 = Base64.getUrlEncoder().withoutPadding()
        val payload = JsonObject().apply {
            addProperty("sub", subject)
            addProperty("exp", System.currentTimeMillis() / 1000 + seconds)
            claims.forEach { (k, v) -> addProperty(k, v) }
        }
        val head = b64.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." +
            b64.encodeToString(payload.toString().toByteArray())
        return head + "." + b64.encodeToString(sign(head))
    }

    /** The subject of [token] when it is signed here and not expired, else null. */
    fun verifyToken(token: String): String? = runCatching {
        val parts = token.split('.')
        check(parts.size == 3 && Base64.getUrlDecoder().decode(parts[2]).contentEquals(sign(parts[0] + "." + parts[1])))
        val payload = JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject
        payload["sub"].asString.takeIf { payload["exp"].asLong > System.currentTimeMillis() / 1000 }
    }.getOrNull()

    private fun sign(text: String): ByteArray = Mac.getInstance("HmacSHA256").run { init(secret); doFinal(text.toByteArray()) }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val answer = try {
            answer(exchange)
        } catch (refusal: Refusal) {
            error(refusal.status, refusal.message.orEmpty(), refusal.type)
        } catch (e: Exception) {
            e.printStackTrace()
            error(if (e is IllegalStateException || e is IllegalArgumentException) 400 else 500, e.toString())
        }
        exchange.responseHeaders.add("Content-Type", answer.type)
        answer.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.sendResponseHeaders(answer.status, if (answer.bytes.isEmpty()) -1 else answer.bytes.size.toLong())
        if (answer.bytes.isNotEmpty()) exchange.responseBody.use { it.write(answer.bytes) }
        exchange.close()
    }

    private fun answer(exchange: HttpExchange): Answer {
        val segments = exchange.requestURI.rawPath.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        val path = "/" + segments.joinToString("/")
        requests += "${exchange.requestMethod} $path"
        val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val subject = bearer?.let { verifyToken(it) }
        if (bearer != null && subject == null) {
            guards.firstOrNull { path.startsWith(it.first) }?.let { throw Refusal(it.second, "Token invalid or expired") }
        }
        val method = exchange.requestMethod
        for (route in routes.filter { it.method == method || (method == "HEAD" && it.method == "GET") }) {
            val params = match(route.pattern, segments) ?: continue
            val call = Call(
                method, path, params, query(exchange.requestURI.rawQuery),
                exchange.requestHeaders.mapValues { it.value.first() },
                exchange.requestBody.readBytes().toString(Charsets.UTF_8), subject,
            )
            return synchronized(this) { route.handler(call) }
        }
        throw Refusal(404, "No route for $method $path")
    }

    private fun match(pattern: List<String>, segments: List<String>): Map<String, String>? {
        val params = HashMap<String, String>()
        pattern.forEachIndexed { i, part ->
            if (part.startsWith("{") && part.endsWith("...}")) {
                params[part.substring(1, part.length - 4)] = segments.drop(i).joinToString("/")
                return params
            }
            val segment = segments.getOrNull(i) ?: return null
            if (part.startsWith("{")) params[part.trim('{', '}')] = segment else if (part != segment) return null
        }
        return params.takeIf { pattern.size == segments.size }
    }

    private fun query(raw: String?): Map<String, List<String>> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .map { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
        .groupBy({ it.first }, { it.second })

    companion object {
        /** The system property the app reads its hosts from. */
        const val PROPERTY = "cyvovio.backend"

        /** Starts a server on a free loopback port with every `*Routes` class of this package registered. */
        fun start(dataDir: File = File("stubs/backend/data")): Backend = Backend(dataDir).apply {
            routeClasses().forEach { (it.getDeclaredConstructor().newInstance() as Routes).register(this) }
            server.createContext("/") { handle(it) }
            server.start()
        }

        private fun routeClasses(): List<Class<*>> {
            val dir = File(Backend::class.java.getResource("Backend.class")!!.toURI()).parentFile
            return dir.list { _, name -> name.endsWith("Routes.class") && '$' !in name }.orEmpty().sorted()
                .map { Class.forName("stubs.backend." + it.removeSuffix(".class"), true, Backend::class.java.classLoader) }
                .filter { !it.isInterface && Routes::class.java.isAssignableFrom(it) }
        }

        fun json(body: JsonElement, status: Int = 200) = Answer(status, "application/json", body.toString().toByteArray())
        fun text(body: String, type: String = "text/plain") = Answer(200, type, body.toByteArray())
        fun file(file: File, type: String = "application/json") = Answer(200, type, file.readBytes())
        fun status(status: Int) = Answer(status, "text/plain", ByteArray(0))
        private val codes = mapOf(400 to "BadRequest", 401 to "Unauthorized", 403 to "AccessDenied", 404 to "NotFound", 409 to "EntryAlreadyExists")

        /** The error body both of the app's error shapes read: status, code and message, success and type. */
        fun error(status: Int, message: String, type: String = "UNDEFINED") = json(JsonObject().apply {
            addProperty("status", status); addProperty("code", codes[status] ?: "InternalServerError"); addProperty("message", message)
            addProperty("success", false); addProperty("type", type)
        }, status)
    }
}

/** One area's routes; each `*Routes` class of this package has a no-argument constructor and is found by name. */
interface Routes {
    fun register(backend: Backend)
}
