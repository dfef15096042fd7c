package app.liveness

import br.com.rentalia.liveness3d.data.model.Liveness3DTextKey

/**
 * The texts the liveness capture shows when the caller gives none: one plain phrase for every
 * [Liveness3DTextKey], read from the key's name, keyed by the key's identifier.
 */
class LivenessDefaults {

    val defaultTexts: Map<Int, String> = Liveness3DTextKey.values().associate { key ->
        key.identifier to key.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
    }
}
