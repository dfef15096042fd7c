package io.unico.sdk.capture

/** The keys under which a [StringValueProvider] holds its values. */
sealed interface ValueKey {
    enum class First : ValueKey { KEY }

    enum class Second : ValueKey { KEY }

    enum class Third : ValueKey { KEY }
}
