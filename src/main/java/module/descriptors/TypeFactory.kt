/*
 * Functional interface that creates a Descriptor subtype from the given refiner, so callers can
 * pass a lambda.
 */
package module.descriptors

fun interface TypeFactory<T : Descriptor> {
    fun create(kotlinTypeRefiner: g80.v1_2): T
}
