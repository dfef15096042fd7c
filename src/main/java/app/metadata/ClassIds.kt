/*
 * Builds a fixed set of six class ids and one separate class id, each through b_2.l.
 */
package app.metadata

import p70.b_2
import z60.e0_2
import java.util.LinkedHashSet

object ClassIds {
    val classIds = setOf(
        e0_2.a,
        e0_2.h,
        e0_2.i,
        e0_2.c,
        e0_2.d,
        e0_2.f
    ).mapTo(LinkedHashSet()) { b_2.l(it) }

    val classId = b_2.l(e0_2.g)
}
