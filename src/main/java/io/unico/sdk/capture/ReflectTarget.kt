package io.unico.sdk.capture

/** The target registered in [ServiceRegistry] that [ReflectiveStringDecryptorA] and [ReflectiveStringDecryptorB] wrap. */
interface ReflectTarget
