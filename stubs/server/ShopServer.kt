// Replacement of the shop server, which can't be had: a small HTTP server on 127.0.0.1 that the
// app's HomeApiService talks to under <baseUrl>Reseller/API/ and <baseUrl>Shop.API/API/, with real
// state (users, OTPs, tokens, customers, orders, bank accounts) and a catalog read from seed.json.
// Tests and StartApp call ShopServer.start(), baseUrl, outbox / lastSmsTo / lastOtpTo, requests,
// delayMs, dropped and bumpVersion.
package shopserver

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal val json: JsonAdapter<Any> = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

/** A request as the handlers see it: query parameters, the parsed JSON body and the bearer token. */
class Req(private val query: Map<String, String>, val body: Any?, val token: String) {
    fun q(k: String) = query[k] ?: ""
    val obj: Map<*, *> get() = body as? Map<*, *> ?: emptyMap<String, Any>()
}

class Reply(val status: Int, val body: Any?)

fun ok(body: Any?) = Reply(200, body)

/** The flat shape {"MessageCode", "MessageText", ...extra}. */
fun msg(code: String, text: String, vararg extra: Pair<String, Any?>) =
    Reply(200, mapOf<String, Any?>("MessageCode" to code, "MessageText" to text) + extra)

/** The app's Response<T>: {"Notification": {...}, "Data": T?, "DataList": [T]?}. */
fun wrap(code: String, text: String, data: Any? = null, list: List<Any?>? = null) = Reply(200, mapOf(
    "Notification" to mapOf("MessageCode" to code, "MessageText" to text), "Data" to data, "DataList" to list))

val unauthorized = Reply(401, mapOf("MessageCode" to "401", "MessageText" to "Unknown token, please sign in again"))

fun notFound(text: String) = Reply(404, mapOf("MessageCode" to "404", "MessageText" to text))

fun Map<*, *>.str(k: String): String = when (val v = this[k]) {
    null -> ""
    is Double -> if (v % 1.0 == 0.0) v.toLong().toString() else v.toString()
    else -> v.toString()
}

fun Map<*, *>.int(k: String): Int = (this[k] as? Number)?.toInt() ?: str(k).toDoubleOrNull()?.toInt() ?: 0

fun Map<*, *>.list(k: String): List<*> = this[k] as? List<*> ?: emptyList<Any>()

class ShopServer private constructor(root: File) {
    data class Sms(val number: String, val text: String)

    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
    private val pool: ExecutorService = Executors.newFixedThreadPool(4)
    val baseUrl = "http://127.0.0.1:${http.address.port}/"
    /** Calls (e.g. "GET Home/GetCategoryTree") answered by closing the connection: a network failure. */
    val dropped: MutableSet<String> = CopyOnWriteArraySet()
    /** Every SMS (or e-mail, for an e-mail login) the server would send, oldest first. */
    val outbox: MutableList<Sms> = CopyOnWriteArrayList()
    /** Each request waits this long before it is handled, as over a slow network. */
    @Volatile var delayMs = 0L
    /** Every request line (method and URL) received, oldest first, as a server's access log keeps them. */
    val requests: MutableList<String> = CopyOnWriteArrayList()
    private val png = File(root, "placeholder.png").readBytes()
    internal val catalog = Catalog(File(root, "seed.json").readText(), baseUrl)
    internal val accounts = Accounts(this)
    internal val shop = Shop(this)

    private val routes: Map<String, (Req) -> Reply> = mapOf(
        "GET Home/GetAPIUpdates" to catalog::apiUpdates,
        "GET Home/GetBannerList" to catalog::banners,
        "GET Home/GetCategoryMenu" to catalog::categoryMenu,
        "GET Home/GetCategoryTree" to catalog::categoryTree,
        "GET Home/GetFilterCriteria" to catalog::filterCriteria,
        "POST Home/GetCatalogs" to catalog::catalogsPage,
        "GET Home/GetProductDetails" to catalog::productDetails,
        "GET Home/GetProductsByCatalog" to catalog::productsByCatalog,
        "GET Home/GetDistricts" to { r: Req -> if (accounts.tokenUser(r.token) == null) unauthorized else catalog.districtList(r) },
        "GET MyAccount/GetBankNames" to catalog::bankNames,
        "GET Learning/GetLearningTopics" to catalog::topics,
        "GET Learning/GetVideos" to catalog::videos,
        "GET User/Authentication" to accounts::authenticate,
        "GET User/VerifyMobileNoUsingOTP" to accounts::verifyMobile,
        "GET User/SaveTheDeviceTokenForNotification" to accounts::saveDeviceToken,
        "POST Admin/SignUp" to accounts::signUp,
        "POST Admin/SignIn" to accounts::signIn,
        "GET Admin/GenerateAndSendOTP" to accounts::sendOtp,
        "GET Admin/VerifyUsingOTP" to accounts::verifyOtp,
        "POST Admin/ChangePassword" to accounts::changePassword,
        "POST Customer/CreateANewCustomer" to shop::createCustomer,
        "GET Customer/GetSearchedCustomerList" to shop::customerList,
        "POST Order/GetCartProductDetails" to shop::cartProducts,
        "POST Order/CreateANewOrder" to shop::createOrder,
        "POST Order/ConfirmOrderPayment" to shop::confirmPayment,
        "GET Order/GetMyOrders" to shop::myOrders,
        "GET Order/GetMyOrderDetails" to shop::orderDetails,
        "GET Order/GetMyOrderStatusHistory" to shop::statusHistory,
        "GET MyAccount/GetBankAccount" to shop::bankAccount,
        "POST MyAccount/AddBankAccount" to shop::addBankAccount,
        "GET MyAccount/GetResellerStatement" to shop::statement
    )

    /** The text of the last SMS sent to [number], or null. */
    fun lastSmsTo(number: String): String? = outbox.lastOrNull { it.number == number }?.text

    /** The six-digit code in the last SMS sent to [number] (characters 40 to 46, as the app reads it). */
    fun lastOtpTo(number: String): String? = lastSmsTo(number)?.substring(40, 46)

    /** Raises the CurrentVersion of one endpoint in Home/GetAPIUpdates (e.g. "Home/GetCatalogs"). */
    fun bumpVersion(endpointName: String) = synchronized(this) { catalog.bumpVersion(endpointName) }

    internal fun sendSms(number: String, text: String) {
        outbox += Sms(number, text)
    }

    private fun handle(ex: HttpExchange) {
        try {
            Thread.sleep(delayMs)
            requests += "${ex.requestMethod} ${ex.requestURI}"
            val path = ex.requestURI.rawPath.trimStart('/')
            if (path.startsWith("images/") || path.startsWith("UReseller/ImagesForECommerce/")) return send(ex, 200, png, "image/png")
            val rest = PREFIXES.firstOrNull { path.startsWith(it) }?.let { path.removePrefix(it) } ?: ""
            val segs = rest.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
            val call = "${ex.requestMethod} ${segs.take(2).joinToString("/")}"
            if (call in dropped) return
            val route = routes[call]
            val reply = if (route == null) notFound("No such call: $path") else {
                val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
                val body = try { if (text.isBlank()) null else json.fromJson(text) } catch (e: Exception) { null }
                val auth = ex.requestHeaders.getFirst("Authorization").orEmpty().trim()
                // A form-encoded body (sign-up, sign-in, password change) is read like the query.
                val form = if (ex.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded")) query(text) else emptyMap()
                val req = Req(query(ex.requestURI.rawQuery) + form, body, auth.removePrefix("Bearer").trim())
                synchronized(this) { route(req) }
            }
            send(ex, reply.status, json.toJson(reply.body).toByteArray(), "application/json; charset=utf-8")
        } catch (e: Exception) {
            send(ex, 500, json.toJson(mapOf("MessageCode" to "500", "MessageText" to e.toString())).toByteArray(), "application/json")
        } finally {
            ex.close()
        }
    }

    private fun send(ex: HttpExchange, status: Int, bytes: ByteArray, type: String) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { p -> p.substringBefore('=').let { URLDecoder.decode(it, "UTF-8") } to URLDecoder.decode(p.substringAfter('=', ""), "UTF-8") }

    companion object {
        private val PREFIXES = listOf("Reseller/API/", "Shop.API/API/")

        /** Starts a server with fresh state on a free loopback port; seed and image come from
         *  stubs/server/ under the working directory (the project root under Maven). */
        @JvmStatic
        fun start(): ShopServer = ShopServer(File("stubs/server")).apply {
            http.createContext("/") { handle(it) }
            http.executor = pool
            http.start()
        }
    }
}
