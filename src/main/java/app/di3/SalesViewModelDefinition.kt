package app.di3

import app.session3.SessionViewModel

/**
 * Returns a new SessionViewModel on every call, ignoring both arguments.
 */
val SalesViewModelDefinition: Function2<na0.e_2, ka0.a_2, SessionViewModel> = { _, _ -> SessionViewModel() }
