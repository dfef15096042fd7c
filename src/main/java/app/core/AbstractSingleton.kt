package app.core

/**
 * The base of the app's singleton objects, under the name its callers here use.
 */
typealias AbstractSingleton = base.AbstractSingleton
