package base

/**
 * Common supertype of the app's singleton objects and of the session processors; it adds no
 * members of its own.
 */
abstract class AbstractSingleton
