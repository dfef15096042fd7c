/*
 * Meets getIp.valueOf by turning a map into a JSON object string with Gson.
 */
package io.unico.sdk.security

import com.google.gson.Gson

class toString : getIp {
    override fun valueOf(map: Map<Any, Any>): String {
        val json: String = Gson().toJson(map)
        return json
    }
}
