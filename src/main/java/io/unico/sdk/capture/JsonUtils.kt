package io.unico.sdk.capture

import com.google.gson.Gson

object JsonUtils {
    @JvmStatic
    fun serializeEmptyLists(): String {
        // Builds a new Gson on every call and returns the JSON of emptyList<Any>().
        return Gson().toJson(emptyList<Any>())
    }
}
