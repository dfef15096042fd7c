package io.unico.sdk.capture

/** The service that a ServiceCall is made to. */
interface ServiceConfig
