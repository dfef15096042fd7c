package io.unico.sdk.capture

/** The mobile production key of ProductionKeyResponse (read by Gson). */
class ProductionKeyMobile
