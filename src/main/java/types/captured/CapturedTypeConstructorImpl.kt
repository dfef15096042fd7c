/*
 * Type constructor of a captured type, whose single supertype depends on the projection's kind.
 * Its built-ins come from the projected type's constructor, and it has no declaration and no
 * parameters.
 */
package types.captured

import g80.a2_2
import g80.i0_2
import g80.o1_2
import h80.k_2
import n60.l_2
import module.descriptors.g_2
import module.descriptors.z0_2

class CapturedTypeConstructorImpl(override val projection: o1_2) : CapturedTypeConstructor {
    init {
        // The projection kind is read here but not checked.
        projection.c()
    }

    var supertypes: k_2? = null

    override fun m(): Collection<i0_2> {
        // For example, an out projection yields projection.b() itself, and any other kind falls
        // back to n().o().
        val type = if (projection.c() == a2_2.OUT_VARIANCE) projection.b()
        else n().o()
        return listOf(type)
    }

    override fun q(): Boolean = false

    override fun n(): l_2 = projection.b().X0().n()

    /**
     * Because the declaration is null, ApproximatingSubstitution looking up through this
     * constructor passes null to captured.
     */
    override fun o(): g_2? = null

    override fun p(): List<z0_2> = emptyList()

    override fun toString(): String = "CapturedTypeConstructor($projection)"
}
