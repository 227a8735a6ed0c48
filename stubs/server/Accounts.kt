// Replacement of the shop server, which can't be had: its users (sign-up, sign-in, mobile-number
// authentication with bearer tokens and internal passwords), the OTPs it sends by SMS and checks,
// and password change (User/* and Admin/* calls).
package shopserver

import java.security.SecureRandom

class User(val id: Int, val login: String) {
    var name = ""
    var password: String? = null
    var verified = false
    /** Active after the number's OTP was verified; renews the token without an OTP. */
    var internalPassword: String? = null
    var pendingInternalPassword: String? = null
    var pendingToken: String? = null
    /** Until when a password reset (ChangePassword option "RP") is allowed after an OTP check. */
    var resetUntil = 0L
    var deviceToken = ""
}

class Accounts(private val server: ShopServer) {
    private class Otp(val code: String, val until: Long, var tries: Int = 0)

    private val users = mutableListOf<User>()
    private val tokens = mutableMapOf<String, User>()
    private val otps = mutableMapOf<String, Otp>()
    private val random = SecureRandom()

    fun byLogin(login: String) = users.firstOrNull { it.login == login.trim() }
    fun byId(id: String) = users.firstOrNull { it.id.toString() == id.trim() }
    /** The user a bearer token belongs to; a token counts only once its number's OTP was verified. */
    fun tokenUser(token: String): User? = tokens[token]

    /** ResellerID "0" (or empty) means: find the account by its mobile number or e-mail alone. */
    private fun find(resellerId: String, login: String) =
        byLogin(login)?.takeIf { resellerId.isBlank() || resellerId == "0" || resellerId == it.id.toString() }

    private fun register(login: String) = User(1001 + users.size, login.trim()).also { users += it }
    private fun secret(n: Int) = (1..n).map { ALPHABET[random.nextInt(ALPHABET.length)] }.joinToString("")

    private fun sendOtpTo(login: String) {
        val code = random.nextInt(1_000_000).toString().padStart(6, '0')
        otps[login] = Otp(code, System.currentTimeMillis() + OTP_LIFETIME)
        server.sendSms(login, "$OTP_PREFIX$code. It expires in 10 minutes; do not share it.")
    }

    /** An OTP is good once, for 10 minutes, and dies after 5 wrong tries. */
    private fun checkOtp(login: String, code: String): Boolean {
        val otp = otps[login] ?: return false
        if (System.currentTimeMillis() > otp.until || ++otp.tries > 5) otps.remove(login)
        else if (code.trim() == otp.code) return otps.remove(login) != null
        return false
    }

    private fun userInfo(u: User, internalPassword: String?) = mapOf(
        "MobileNo" to u.login, "ResellerID" to u.id, "ResellerName" to u.name, "InternalPassword" to internalPassword,
        "EmailID" to u.login.takeIf { '@' in it }, "ImageURL" to server.catalog.image("reseller-${u.id}"))

    private fun status(u: User) = if (u.verified) "Verified" else "Unverified"

    private fun signInReply(code: String, text: String, u: User?) = msg(code, text,
        "ResellerID" to (u?.id?.toString() ?: ""), "ResellerName" to (u?.name ?: ""),
        "ResellerPicture" to (u?.let { server.catalog.image("reseller-${it.id}") } ?: ""),
        "ResellerStatus" to (u?.let { status(it) } ?: ""))

    /** Without an internal password: registers the number if new, issues a token and an internal
     *  password that become valid once the SMS'd OTP is verified. With the active internal
     *  password: only issues a fresh token. A wrong one is refused (HTTP 401). */
    fun authenticate(r: Req): Reply {
        val mobile = r.q("MobileNo").trim()
        if (mobile.isEmpty()) return Reply(400, mapOf("MessageCode" to "400", "MessageText" to "Mobile number is required"))
        val ip = r.q("InternalPassword")
        if (ip.isNotEmpty()) {
            val u = byLogin(mobile)
            if (u == null || u.internalPassword != ip) return unauthorized
            val token = secret(32)
            tokens[token] = u
            return wrap("200", "Session renewed", data = mapOf("AuthToken" to token, "IsLogin" to true, "UserInfo" to userInfo(u, ip)))
        }
        val u = byLogin(mobile) ?: register(mobile)
        val token = secret(32)
        val pending = secret(16)
        u.pendingToken = token
        u.pendingInternalPassword = pending
        sendOtpTo(u.login)
        return wrap("200", "OTP sent to $mobile", data = mapOf("AuthToken" to token, "IsLogin" to false, "UserInfo" to userInfo(u, pending)))
    }

    fun verifyMobile(r: Req): Reply {
        val u = byLogin(r.q("MobileNo"))
        if (u == null || !checkOtp(u.login, r.q("OTP"))) return wrap("400", "Wrong or expired OTP")
        u.verified = true
        u.pendingInternalPassword?.let { u.internalPassword = it }
        u.pendingToken?.let { tokens[it] = u }
        u.pendingInternalPassword = null
        u.pendingToken = null
        return wrap("200", "Mobile number verified")
    }

    fun saveDeviceToken(r: Req): Reply {
        tokenUser(r.token) ?: return unauthorized
        val u = byLogin(r.q("MobileNo")) ?: return wrap("404", "No account for ${r.q("MobileNo")}")
        if (r.q("DeviceTokenNo").isBlank()) return wrap("400", "Device token is empty")
        u.deviceToken = r.q("DeviceTokenNo")
        return wrap("200", "Device token saved", data = mapOf("MessageCode" to "200", "MessageText" to "Device token saved"))
    }

    fun signUp(r: Req): Reply {
        val login = r.q("MobileNoOrEmailID").trim()
        if (login.isEmpty() || r.q("Password").isBlank()) return signInReply("400", "Mobile number or e-mail and password are required", null)
        val existing = byLogin(login)
        if (existing?.password != null) return signInReply("409", "$login is already registered, please log in", null)
        val u = existing ?: register(login)
        u.password = r.q("Password")
        if (r.q("Name").isNotBlank()) u.name = r.q("Name").trim()
        return signInReply("200", "Account created for $login", u)
    }

    fun signIn(r: Req): Reply {
        val u = find(r.q("ResellerID"), r.q("MobileNoOrEmailID"))
        if (u == null || u.password == null || u.password != r.q("Password")) return signInReply("401", "Wrong user ID or password", null)
        return signInReply("200", if (u.name.isEmpty()) "Welcome back" else "Welcome back, ${u.name}", u)
    }

    fun sendOtp(r: Req): Reply {
        val u = find(r.q("ResellerID"), r.q("MobileNoOrEmailID"))
            ?: return msg("404", "No account found for ${r.q("MobileNoOrEmailID")}", "OTP" to "")
        sendOtpTo(u.login)
        return msg("200", "OTP sent to ${u.login}", "OTP" to "")
    }

    fun verifyOtp(r: Req): Reply {
        val u = find(r.q("ResellerID"), r.q("MobileNoOrEmailID")) ?: return msg("404", "No account found for ${r.q("MobileNoOrEmailID")}")
        if (!checkOtp(u.login, r.q("OTP"))) return msg("400", "Wrong or expired OTP")
        u.verified = true
        u.resetUntil = System.currentTimeMillis() + OTP_LIFETIME
        return msg("200", "Your account is verified")
    }

    fun changePassword(r: Req): Reply {
        val u = find(r.q("ResellerID"), r.q("MobileNoOrEmailID")) ?: return msg("404", "No account found for ${r.q("MobileNoOrEmailID")}")
        if (r.q("NewPassword").isBlank()) return msg("400", "The new password is empty")
        if (r.q("Option") == "RP") {
            if (System.currentTimeMillis() > u.resetUntil) return msg("403", "Verify the OTP sent to ${u.login} first")
            u.resetUntil = 0
        } else if (u.password == null || u.password != r.q("OldPassword")) return msg("401", "The old password does not match")
        u.password = r.q("NewPassword")
        return msg("200", "Password updated")
    }

    companion object {
        /** Exactly 40 characters: the app reads the code at characters 40 to 46 of the SMS. */
        const val OTP_PREFIX = "<#> Your one-time password to log in is "
        const val OTP_LIFETIME = 10 * 60 * 1000L
        private const val ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789"
    }
}
