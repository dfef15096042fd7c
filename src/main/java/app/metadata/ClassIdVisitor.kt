/*
 * Visitor that sets the shared result's flag when it meets one specific class id, and returns null
 * for every id.
 */
package app.metadata

import a60.y_2
import i70.w_2
import z60.d0_2

class ClassIdVisitor(private val result: y_2) : w_2.c_2 {

    override fun b(
        classId: p70.b_2,
        source: v60.b_2,
    ): w_2.a_2? {
        if (classId == d0_2.b) {
            result.a = true
            return null
        }

        return null
    }

    override fun a() {
    }
}
