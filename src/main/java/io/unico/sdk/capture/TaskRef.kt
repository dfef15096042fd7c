package io.unico.sdk.capture

/** What [ReflectiveStringDecryptorB] makes of the registered [ReflectTarget]. */
interface TaskRef
