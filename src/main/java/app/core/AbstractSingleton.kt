package app.core

/**
 * Base of the app's singleton objects and holders; it declares no members, each subclass is its
 * own single instance.
 */
abstract class AbstractSingleton
