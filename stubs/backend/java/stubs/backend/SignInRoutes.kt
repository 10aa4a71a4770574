// Stand-in for the OpenID provider the app signs in with: discovery, a sign-in page by user name or e-mail (no password), code and refresh grants, end of session.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import stubs.backend.Backend.Companion.error
import stubs.backend.Backend.Companion.json
import stubs.backend.Backend.Companion.text

class SignInRoutes : Routes {
    /** A code handed out by the sign-in page, until the app exchanges it. */
    private class Grant(val user: String, val clientId: String, val nonce: String?, val challenge: String?)

    private val codes = HashMap<String, Grant>()
    private val refreshTokens = HashMap<String, String>()

    override fun register(backend: Backend) {
        backend.get("/{pool}/.well-known/openid-configuration") { call ->
            val origin = backend.origin
            json(JsonObject().apply {
                addProperty("issuer", "$origin/${call.param("pool")}")
                addProperty("authorization_endpoint", "$origin/oauth2/authorize")
                addProperty("token_endpoint", "$origin/oauth2/token")
                addProperty("end_session_endpoint", "$origin/logout")
                addProperty("jwks_uri", "$origin/${call.param("pool")}/.well-known/jwks.json")
                add("response_types_supported", JsonArray().apply { add("code") })
                add("subject_types_supported", JsonArray().apply { add("public") })
                add("id_token_signing_alg_values_supported", JsonArray().apply { add("HS256") })
            })
        }

        // The sign-in page: without a user name a form asks for one; with a known one (or a user's
        // e-mail, for users without a name yet) the browser is sent back to the app with a code.
        backend.get("/oauth2/authorize") { call ->
            val params = listOf("client_id", "redirect_uri", "state", "nonce", "code_challenge", "scope", "response_type", "code_challenge_method", "lang")
            val username = call.query("username")
                ?: return@get text(
                    "<html><body><form action=\"/oauth2/authorize\">" +
                        params.mapNotNull { p -> call.query(p)?.let { "<input type=\"hidden\" name=\"$p\" value=\"$it\">" } }.joinToString("") +
                        "<input name=\"username\"><button>Anmelden</button></form></body></html>",
                    "text/html",
                )
            val user = backend.rows("postings/users").firstOrNull { row -> listOf("username", "email").any { row[it].let { n -> !n.isJsonNull && n.asString == username } } }
                ?: throw Backend.Refusal(400, "Unknown user")
            val code = UUID.randomUUID().toString()
            codes[code] = Grant(user["id"].asString, call.query("client_id").orEmpty(), call.query("nonce"), call.query("code_challenge"))
            // Unlike a real OpenID provider, which only redirects to a redirect URI registered for
            // the client, this stub accepts any redirect_uri.
            redirect("${call.query("redirect_uri")}?code=$code" + (call.query("state")?.let { "&state=${encode(it)}" } ?: ""))
        }

        backend.post("/oauth2/token") { call ->
            val form = call.bodyText.split('&').filter { it.isNotEmpty() }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val issuer = "${backend.origin}/YOUR_USER_POOL_ID"
            when (form["grant_type"]) {
                "authorization_code" -> {
                    val grant = codes.remove(form["code"]) ?: return@post error(400, "invalid_grant")
                    val verifier = form["code_verifier"].orEmpty()
                    // Only the S256 transform is applied, whatever code_challenge_method says,
                    // whereas PKCE also allows plain; a code issued without a challenge is
                    // exchanged with no verifier check.
                    val challenge = Base64.getUrlEncoder().withoutPadding()
                        .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
                    if (grant.challenge != null && grant.challenge != challenge) return@post error(400, "invalid_grant")
                    val refreshToken = UUID.randomUUID().toString().also { refreshTokens[it] = grant.user }
                    tokens(backend, issuer, grant.user, grant.clientId, grant.nonce, refreshToken)
                }
                "refresh_token" -> {
                    // The refresh token is not tied to a client here, so any client_id is
                    // accepted, unlike OAuth 2.0, which binds a refresh token to the client it was
                    // issued to.
                    val user = refreshTokens[form["refresh_token"]] ?: return@post error(400, "invalid_grant")
                    tokens(backend, issuer, user, form["client_id"].orEmpty(), null, null)
                }
                else -> error(400, "unsupported_grant_type")
            }
        }

        // Ends the session and sends the browser back to the app.
        backend.get("/logout") { call ->
            redirect(call.query("logout_uri") + (call.query("state")?.let { "?state=${encode(it)}" } ?: ""))
        }
    }

    private fun tokens(backend: Backend, issuer: String, user: String, clientId: String, nonce: String?, refreshToken: String?) = json(JsonObject().apply {
        val claims = mapOf("iss" to issuer, "aud" to clientId, "iat" to "${System.currentTimeMillis() / 1000}") + listOfNotNull(nonce?.let { "nonce" to it })
        addProperty("id_token", backend.issueToken(user, 3600, claims))
        addProperty("access_token", backend.issueToken(user, 3600))
        refreshToken?.let { addProperty("refresh_token", it) }
        addProperty("token_type", "Bearer")
        addProperty("expires_in", 3600)
    })

    private fun redirect(location: String) = Backend.Answer(302, "text/plain", ByteArray(0), mapOf("Location" to location))

    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")
}
