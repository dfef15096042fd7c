/*
 * Declares a single shared object built on AbstractSingleton, with no members.
 */
package app.di

import base.AbstractSingleton

object DefaultModule : AbstractSingleton()
