/*
 * Carries the settings for one enhancement pass. ignoreDefault defaults to false, and
 * @JvmOverloads adds a Java constructor that omits it. defaultAnnotation is read through
 * containerContext on each access.
 */
package prironia

import g80.q0_2

class ContainerEnhancer @JvmOverloads constructor(
    val qualifiers: r60.a_2?,
    val flag: Boolean,
    val containerContext: c70.h_2,
    val containerApplicabilityType: z60.c_2,
    val ignoreDefault: Boolean = false,
) : AbstractEnhancement<r60.c_2>() {

    val defaultAnnotation: z60.e_2
        get() = containerContext.a.q

    /**
     * Returns null unless the classifier taken from the receiver is a q60.e_2.
     */
    fun q0_2.typeSignature(): p70.d_2? {
        val classifier = X0().o()
        return (classifier as? q60.e_2)?.let { s70.i_2.g(it) }
    }
}
