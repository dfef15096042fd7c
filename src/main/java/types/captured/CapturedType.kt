/*
 * Represents a type captured from a type projection, holding the projection, its constructor, a
 * nullability flag and attributes. Every change of refiner, nullability or attributes builds a new
 * instance instead of mutating this one. The type has no arguments, and its member scope comes
 * from a factory called with CAPTURED_TYPE_SCOPE.
 */
package types.captured

import g80.f1_2
import g80.i0_2
import g80.i1_2
import g80.o1_2
import g80.q0_2
import g80.z1_2
import h80.g_2
import i80.f_2
import i80.j_2
import k80.d_2
import z70.i_2

class CapturedType(
    val typeProjection: o1_2,
    val constructor: CapturedTypeConstructor,
    val nullable: Boolean,
    val attributes: f1_2
) : q0_2(), d_2 {
    override fun W0(): f1_2 = attributes

    override fun Y0(): Boolean = nullable

    override fun X0(): i1_2 = constructor

    /**
     * There are no arguments here because the captured projection is held in typeProjection
     * instead.
     */
    override fun V0(): List<o1_2> = emptyList()

    override fun p(): i_2 = j_2.a(f_2.CAPTURED_TYPE_SCOPE, true)

    /**
     * Only the projection is refined; the constructor, nullability and attributes are reused as
     * they are, the same as in c1.
     */
    override fun Z0(kotlinTypeRefiner: g_2): i0_2 = CapturedType(
        typeProjection.a(kotlinTypeRefiner), constructor, nullable, attributes
    )

    /**
     * When the requested nullability already matches, this same instance is returned; e1_3 follows
     * the same rule.
     */
    override fun b1(newNullability: Boolean): z1_2 =
        if (newNullability == Y0()) this else CapturedType(typeProjection, constructor, newNullability, attributes)

    override fun c1(kotlinTypeRefiner: g_2): z1_2 = CapturedType(
        typeProjection.a(kotlinTypeRefiner), constructor, nullable, attributes
    )

    override fun e1_3(newNullability: Boolean): q0_2 =
        if (newNullability == Y0()) this else CapturedType(typeProjection, constructor, newNullability, attributes)

    override fun f1_3(newAttributes: f1_2): q0_2 = CapturedType(typeProjection, constructor, nullable, newAttributes)

    override fun toString(): String =
        buildString {
            append("Captured(")
            append(typeProjection)
            append(')')
            // For example, a nullable capture prints as Captured(projection)?, and a non-null one
            // prints without the question mark.
            if (Y0() == true) append('?')
        }
}
