package io.unico.sdk.capture

/** The result of a request, holding its payload. */
interface RequestResult<T>
