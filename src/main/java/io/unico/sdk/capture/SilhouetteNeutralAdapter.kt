/*
 * Adapts a BottomDocumentSource to SilhouetteSource by forwarding fetch calls to bottomDocument.
 */
package io.unico.sdk.capture

class SilhouetteNeutralAdapter(
    private val source: BottomDocumentSource,
) : SilhouetteSource {

    override fun fetch(): DocumentInfo = source.document
}
