/*
 * Singleton object extending AbstractSingleton that declares no members of its own.
 */
package chart

import base.AbstractSingleton

object ChartDefaults: AbstractSingleton()
