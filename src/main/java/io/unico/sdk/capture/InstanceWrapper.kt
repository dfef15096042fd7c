package io.unico.sdk.capture

/** The [ReflectedInstance] over the registered [ReflectTarget]. */
class InstanceWrapper(private val target: ReflectTarget) : ReflectedInstance
