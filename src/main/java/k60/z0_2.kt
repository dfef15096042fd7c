package k60

import java.lang.ref.WeakReference

/**
 * Identifies a class loader by identity without keeping it reachable.
 */
internal class z0_2(classLoader: ClassLoader) {
    // Keep a weak reference to the classloader.
    @JvmField
    val a: WeakReference<ClassLoader> = WeakReference(classLoader)

    /**
     * The hash is taken while the loader is alive, so it stays the same after collection.
     */
    @JvmField
    val b: Int = System.identityHashCode(classLoader)

    override fun equals(other: Any?): Boolean {
        return if (other is z0_2) {
            // Two keys whose loaders were both collected compare equal, because both get() calls
            // return null.
            a.get() === other.a.get()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return b
    }

    override fun toString(): String {
        return a.get()?.toString() ?: "<null>"
    }
}
