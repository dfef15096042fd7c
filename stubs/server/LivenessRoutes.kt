// A stand-in for the liveness 3D capture service (see the README): the session token, the
// initialize step and the capture's check. As the service does, it answers the first two
// encrypted with the caller's app key (AES/CBC, key and IV the key's first 16 characters, Base64).
// It judges no face: a capture passes when its face scan names a session token handed out here.
package server

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.Base64
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class LivenessRoutes {
    private val sessionTokens = HashSet<String>()

    private fun appKey(call: Call): String {
        val key = call.obj().get("appkey")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        if (key.length < 16) throw Refused(400, "App key inválida.")
        return key
    }

    private fun encrypted(appKey: String, answer: JsonObject): Reply {
        val secret = appKey.substring(0, 16).toByteArray(Charsets.UTF_8)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(secret, "AES"), IvParameterSpec(secret))
        val text = Base64.getEncoder().encodeToString(cipher.doFinal(answer.toString().toByteArray(Charsets.UTF_8)))
        return Reply(200, JsonPrimitive(text))
    }

    private fun sessionToken(call: Call): Reply {
        val key = appKey(call)
        val token = UUID.randomUUID().toString()
        sessionTokens.add(token)
        return encrypted(key, JsonObject().apply { addProperty("sessionToken", token) })
    }

    private fun initialize(call: Call): Reply {
        val key = appKey(call)
        return encrypted(key, JsonObject().apply { addProperty("productionKey", "production-${key.substring(0, 16)}") })
    }

    private fun liveness(call: Call): Reply {
        appKey(call)
        val faceScan = call.obj().get("faceScan")?.asString ?: throw Refused(400, "Face scan ausente.")
        val token = String(Base64.getDecoder().decode(faceScan), Charsets.UTF_8).substringAfter(':')
        val valid = token in sessionTokens
        val o = JsonObject()
        o.addProperty("valid", valid)
        o.addProperty("codID", if (valid) "1.1" else "2.1")
        o.addProperty("cause", if (valid) "" else "Sessão desconhecida")
        o.addProperty("protocol", UUID.randomUUID().toString())
        o.addProperty("scanResultBlob", UUID.randomUUID().toString())
        return Reply(200, o)
    }

    val routes = listOf(
        Route("POST", "facecaptcha/service/captcha/3d/session-token") { c, _ -> sessionToken(c) },
        Route("POST", "facecaptcha/service/captcha/3d/initialize") { c, _ -> initialize(c) },
        Route("POST", "facecaptcha/service/captcha/3d/liveness") { c, _ -> liveness(c) },
    )
}
