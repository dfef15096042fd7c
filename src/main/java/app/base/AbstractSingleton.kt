package app.base

/**
 * The same base of singletons as app.core.AbstractSingleton, under the name its callers here use.
 */
typealias AbstractSingleton = app.core.AbstractSingleton
