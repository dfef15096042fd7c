package io.unico.sdk.capture

/** The [TaskRef] over the registered [ReflectTarget]. */
class TaskRefImpl(private val target: ReflectTarget) : TaskRef
