package io.unico.sdk.capture

/** The keys the value readers read their strings under. */
interface ValueKey {
    object First {
        const val KEY: String = "first"
    }

    object Second {
        const val KEY: String = "second"
    }

    object Third {
        const val KEY: String = "third"
    }
}
