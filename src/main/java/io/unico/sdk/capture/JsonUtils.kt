package io.unico.sdk.capture

import com.google.gson.Gson
import q50.f0_2

object JsonUtils {
    @JvmStatic
    fun serializeEmptyLists(): String {
        // Builds a new Gson on every call and returns the JSON of f0_2.a.
        return Gson().toJson(f0_2.a)
    }
}
