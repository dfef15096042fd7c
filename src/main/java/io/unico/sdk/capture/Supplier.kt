/*
 * Returns the DialogLifecycleSource's current Double value, possibly null, on each supply call.
 */
package io.unico.sdk.capture

class Supplier(private val source: DialogLifecycleSource) : Provider2 {

   private fun read(): Double? {
      return source.currentValue()
   }

   override fun onSupply(): Any? {
      return read()
   }
}
