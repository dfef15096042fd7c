/*
 * Attaches a new BioCallback, built from the context, dialog and key with a null third argument,
 * to the shared BioManager instance and returns that instance.
 */
package io.unico.sdk.capture

import android.content.Context

fun startBio(
    context: Context,
    jalvoliaAlert: AppDialog,
    multiKey: MultipleKey
): BioManager {
    val bioManager = BioManager.instance
    val callback = BioCallback(
        context,
        jalvoliaAlert,
        null,
        multiKey
    )
    bioManager.setListener(callback)

    return bioManager
}
