/*
 * Defines a visibility named protected_static whose b returns a protected label with a note and
 * whose c returns g1_2.g_2.c.
 */
package app.visibility

import module.descriptors.g1_2
import module.descriptors.h1_2

/**
 * Visibility for protected static members.
 */
object ProtectedStaticVisibility : h1_2("protected_static", true) {
    override fun b(): String {
        return "protected/*protected static*/"
    }

    override fun c(): h1_2 {
        return g1_2.g_2.c
    }

}
