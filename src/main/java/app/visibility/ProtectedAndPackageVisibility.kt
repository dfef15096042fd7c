package app.visibility

import module.descriptors.g1_2
import module.descriptors.h1_2

/**
 * Visibility for members that are both protected and package-visible.
 */
object ProtectedAndPackageVisibility : h1_2("protected_and_package", true) {
    override fun b(): String {
        return "protected/*protected and package*/"
    }

    override fun c(): h1_2 {
        return g1_2.g_2.c
    }

    // 0 for an equal visibility, null when not comparable, otherwise 1 or -1
    override fun a(visibility: h1_2): Int? {
        // Uses equals rather than identity, so an equal but distinct instance also yields 0.
        if (this == visibility) {
            return 0
        }
        // Checked before the wider-than test, so g1_2.b_2.c yields null instead of -1.
        if (visibility === g1_2.b_2.c) {
            return null
        }
        return if (visibility === g1_2.e_2.c || visibility === g1_2.f_2.c) 1 else -1
    }
}
