package io.unico.sdk.capture

/** What [ReflectiveStringDecryptorA] makes of the registered [ReflectTarget]. */
interface ReflectedInstance
