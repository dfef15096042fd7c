/*
 * Exposes one SharedInstance as a static field for Java callers.
 */
package app.core4

import base.AbstractSingleton

class SharedInstance : AbstractSingleton() {
    companion object { @JvmField val instance = SharedInstance() }
}
