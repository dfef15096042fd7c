/*
 * Overlays the caller's liveness texts on the default texts and passes the merged map to the SDK
 * as its dynamic strings.
 */
package app.liveness

import br.com.rentalia.liveness3d.data.model.Liveness3DTextKey
import com.jalvolia.sdk.JalvoLiaSDK

object LivenessTexts {

    fun applyTexts(texts: Map<Liveness3DTextKey, String>) {
        val defaultTextsMap = LivenessDefaults().defaultTexts.toMutableMap()

        // Caller values replace defaults under the key's identifier; defaults without an override
        // stay as they are.
        texts.keys.forEach { key ->
            defaultTextsMap[key.identifier] = texts.getValue(key)
        }

        JalvoLiaSDK.setDynamicStrings(defaultTextsMap)
    }
}
