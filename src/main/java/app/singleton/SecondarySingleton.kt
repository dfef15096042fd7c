/*
 * Single Kotlin object instance whose entire behaviour is inherited from AbstractSingleton,
 * nothing added.
 */
package app.singleton

import app.base.AbstractSingleton

object SecondarySingleton : AbstractSingleton()
