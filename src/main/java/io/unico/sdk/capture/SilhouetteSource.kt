package io.unico.sdk.capture

/** Gives the document under the silhouette ([SilhouetteNeutralAdapter]). */
interface SilhouetteSource {
    fun fetch(): DocumentInfo
}
