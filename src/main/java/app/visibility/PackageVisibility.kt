package app.visibility

import module.descriptors.g1_2
import module.descriptors.h1_2

/**
 * Visibility for package-private members.
 */
object PackageVisibility : h1_2("package", false) {
    override fun b(): String {
        return "public/*package*/"
    }

    override fun c(): h1_2 {
        return g1_2.g_2.c
    }

    // 0 for itself, 1 for the two visibilities it is wider than, -1 for all others
    override fun a(visibility: h1_2): Int? {
        // Identity check: only this exact object yields 0, not an equal but distinct instance.
        if (this === visibility) {
            return 0
        }
        return if (visibility === g1_2.e_2.c || visibility === g1_2.f_2.c) 1 else -1
    }
}
