package io.unico.sdk.capture

import java.lang.reflect.Type

/** One request, as [createRequest] builds it. */
class Request(
    val method: String,
    val path: String,
    val headers: Map<String, String>?,
    val body: Any?,
    val tag: String?,
    val config: RequestConfig?,
    val responseType: Type,
)
