/*
 * Handles a generic item: a non-null getSearchEvent is passed, with a value from
 * showDialog.onUserClosedCameraManually, to each element the wrapped isChangingConfigurations
 * yields, and true is returned. A null item returns null without any calls.
 */
package io.unico.sdk.capture

internal class setVolumeControlStream(
    private val onSystemClosedCameraTimeoutSession: isChangingConfigurations
) : getLocalClassName {

    private fun onSystemChangedTypeCameraTimeoutFaceInference(nullableItem: getSearchEvent?): Boolean? {
        val handled = if (nullableItem != null) {
            for (dialog in onSystemClosedCameraTimeoutSession.onSystemClosedCameraTimeoutSession()) {
                dialog.onSystemClosedCameraTimeoutSession(
                    showDialog.onUserClosedCameraManually.onSystemClosedCameraTimeoutSession(),
                    nullableItem
                )
            }
            true
        } else null

        return handled
    }

    /**
     * An item that is not a getSearchEvent makes the cast throw ClassCastException.
     */
    override fun onSystemClosedCameraTimeoutSession(item: Any?): Any? =
        onSystemChangedTypeCameraTimeoutFaceInference(item as getSearchEvent?)
}
