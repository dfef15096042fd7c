/*
 * Turns a map into JSON text, using a new Gson instance on each call.
 */
package io.unico.sdk.capture

import com.google.gson.Gson

class GsonMapSerializer : MapSerializer {

    override fun serialize(map: Map<Any, Any>): String =
        Gson().toJson(map)
}
