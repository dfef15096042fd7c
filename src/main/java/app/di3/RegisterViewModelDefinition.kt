package app.di3

import app.di2.ScopeHolder

/**
 * Returns a new ScopeHolder per call; neither argument is consulted.
 */
val RegisterViewModelDefinition: Function2<na0.e_2, ka0.a_2, ScopeHolder> = { _, _ ->
    ScopeHolder()
}
