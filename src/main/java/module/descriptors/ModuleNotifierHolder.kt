/*
 * Holds one shared ModuleCapability key for a ModuleNotifier, exposed to Java through @JvmField as
 * a plain static field.
 */
package module.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleCapability

object ModuleNotifierHolder {
    @JvmField
    val invalidModuleNotifierKey: ModuleCapability<ModuleNotifier> =
        ModuleCapability<ModuleNotifier>("InvalidModuleNotifier")
}
