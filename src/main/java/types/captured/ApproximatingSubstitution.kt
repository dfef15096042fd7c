/*
 * Delegates each lookup to the wrapped substitution and passes any non-null result through
 * captured; b() reports approximateCaptured.
 */
package types.captured

import g80.i0_2
import g80.o1_2
import g80.r1_2
import g80.s_2
import module.descriptors.z0_2

class ApproximatingSubstitution(
    substitution: r1_2,
    val approximateCaptured: Boolean
) : s_2(substitution) {
    override fun d(key: i0_2): o1_2? {
        return b.d(key)?.let {
            val declarationDescriptor = key.X0().o()
            captured(
                it,
                (declarationDescriptor as? z0_2)
            )
        }
    }

    override fun b(): Boolean = approximateCaptured
}
