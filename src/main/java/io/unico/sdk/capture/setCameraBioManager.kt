/*
 * Collects settings for a capture session in two maps: a defaults map seeded with one entry set to
 * false, and a session map that holds the defaults map nested under a fixed key. Writes are routed
 * by the identifier's category, and closing the session rebuilds both maps from scratch.
 */
package io.unico.sdk.capture

class setCameraBioManager : getColorSilhouetteSuccess {

    private var sessionValues: MutableMap<String, Any> = mutableMapOf()
    private var defaultValues: MutableMap<String, Any> = mutableMapOf(getProjectNumber.onErrorAcessoBio.onSystemChangedTypeCameraTimeoutFaceInference() to false)

    override fun onErrorAcessoBio(): Map<String, Any> {
        // Returns the live mutable map, not a copy, so later writes show through to whoever holds
        // the result.
        sessionValues[getProjectNumber.onSystemChangedTypeCameraTimeoutFaceInference.onSystemChangedTypeCameraTimeoutFaceInference()] = defaultValues
        return sessionValues
    }

    override fun onSystemClosedCameraTimeoutSession(): Boolean {
        sessionValues = mutableMapOf()
        defaultValues = mutableMapOf(getProjectNumber.onErrorAcessoBio.onSystemChangedTypeCameraTimeoutFaceInference() to false)
        return true
    }

    override fun onUserClosedCameraManually(identifier: getBundleIdentifier): Boolean {
        when(identifier.AcessoBioListener()) {
            // Only this one category is written into the defaults map; every other category goes
            // to the session map's top level, and a repeated key overwrites the earlier value.
            getProjectNumber.onErrorAcessoBio -> defaultValues[identifier.AcessoBioListener().onSystemChangedTypeCameraTimeoutFaceInference()] = identifier.onUserClosedCameraManually()
            else -> sessionValues[identifier.AcessoBioListener().onSystemChangedTypeCameraTimeoutFaceInference()] = identifier.onUserClosedCameraManually()
        }
        return true
    }
}
