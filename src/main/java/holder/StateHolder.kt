package holder

/** The holder of a screen's saveable state, under the name the digital password screen uses. */
typealias StateHolder = androidx.compose.runtime.saveable.SaveableStateHolder
