/*
 * Turns type projections into captured projections, either one projection at a time or across a
 * whole substitution. A substitution that holds explicit parameters and arguments is rebuilt
 * eagerly. Any other substitution is wrapped so that each projection is captured when it is looked
 * up.
 */
package types.captured

import f80.d_2
import g80.a2_2
import g80.f0_2
import g80.f1_2
import g80.m0_2
import g80.o1_2
import g80.q1_2
import g80.r1_2
import module.descriptors.z0_2

fun captured(typeProjection: o1_2, typeParameter: z0_2?): o1_2 {
    // With no parameter, or with an invariant projection, there is nothing to capture, so the
    // projection is returned as is.
    if (typeParameter == null || typeProjection.c() == a2_2.INVARIANT) return typeProjection
    if (typeParameter.S() == typeProjection.c()) {
        // When d() is set, the type is wrapped lazily through m0_2 instead of being read now.
        return if (typeProjection.d())
            q1_2(m0_2(d_2.e) { typeProjection.b() })
        else
            q1_2(typeProjection.b())
    }
    // When the kinds differ, the projection becomes a non-nullable CapturedType with a fresh
    // constructor and f1_2.c attributes.
    val lowerType = CapturedType(typeProjection, CapturedTypeConstructorImpl(typeProjection), false, f1_2.c)
    return q1_2(lowerType)
}

fun createCapturedSubstitution(substitution: r1_2): r1_2 =
    if (substitution is f0_2) {
        val oldArguments = substitution.c
        val typeParameters = substitution.b
        // zip stops at the shorter list, so extra arguments or parameters are dropped.
        val newArguments = oldArguments.zip(typeParameters)
            .map { (typeProjection, parameter) -> captured(typeProjection, parameter) }
            .toTypedArray()
        f0_2(typeParameters, newArguments, true)
    } else {
        ApproximatingSubstitution(substitution, approximateCaptured = true)
    }
