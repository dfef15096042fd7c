package io.unico.sdk.capture

/**
 * Where the SDK keeps the classes and methods that it reaches by reflection.
 *
 * A caller names a class by a key into the SDK's hidden class-name table (a key character, an
 * offset and a length) and keeps each [java.lang.reflect.Method] it finds in [methods] under a
 * fixed id, so that the lookup runs once. That table and its decoder are hidden from readers and
 * are not part of this tree, so a key is not turned into a class here: the lookup fails with
 * [ClassNotFoundException], which the callers pass on as the cause of their own failure.
 */
object ReflectionCache {
    /** Methods already found, by the id their caller gives them. */
    @JvmField
    val methods: MutableMap<Int, Any> = java.util.concurrent.ConcurrentHashMap()

    /** The same cache, under the name some callers use. */
    @JvmField
    val methodCache: MutableMap<Int, Any> = methods

    /** The same cache, under the name some callers use. */
    @JvmField
    val cache: MutableMap<Int, Any> = methods

    @JvmStatic
    fun loadClass(key: Char, offset: Int, length: Int): Any =
        throw ClassNotFoundException("hidden class name (key ${key.code}, offset $offset, length $length)")

    @JvmStatic
    fun resolveClass(key: Char, offset: Int, length: Int): Any = loadClass(key, offset, length)

    @JvmStatic
    fun resolve(key: Char, offset: Int, length: Int): Any = loadClass(key, offset, length)

    @JvmStatic
    fun findClass(key: Char, offset: Int, length: Int): Any = loadClass(key, offset, length)
}
