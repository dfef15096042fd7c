/*
 * Holds one shared AppHolder, exposed to Java as a static field.
 */
package app.core

class AppHolder: AbstractSingleton() {

    companion object {

        @JvmField
        val instance = AppHolder()

    }

}
