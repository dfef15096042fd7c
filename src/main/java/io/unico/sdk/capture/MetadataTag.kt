package io.unico.sdk.capture

/** One tag of a [MetadataDirectory]. */
interface MetadataTag {
    companion object {
        /** The number of directories a [MetadataContainer] holds. */
        private const val DIRECTORY_COUNT = 5

        @JvmStatic
        fun isValidIndex(index: Int): Boolean = index in 0 until DIRECTORY_COUNT
    }
}
