package io.unico.sdk.capture

/** The production key of SdkKeys (read by Gson). */
class ProductionKey
