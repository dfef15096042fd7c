package io.unico.sdk.capture

/** The configuration of a [Request]. */
interface RequestConfig
