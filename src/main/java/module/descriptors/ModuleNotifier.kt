/*
 * Declares one callback, onInvalidModule, which an implementation supplies with no arguments and
 * no result.
 */
package module.descriptors

interface ModuleNotifier {
    fun onInvalidModule()
}
