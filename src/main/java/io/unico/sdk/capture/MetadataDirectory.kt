package io.unico.sdk.capture

/** One of the up to five metadata directories a [MetadataContainer] holds, found by its id. */
interface MetadataDirectory {
    fun getId(): Int

    fun getTag(tagId: Short): MetadataTag?
}
