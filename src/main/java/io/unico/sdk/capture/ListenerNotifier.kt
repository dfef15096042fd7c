/*
 * Forwards each non-null string callback value to every dialog from DialogSource under a shared
 * key, returning true, or null for null input.
 */
package io.unico.sdk.capture

class ListenerNotifier(private val source: DialogSource) : Callback {

   private fun broadcast(value: String?): Boolean? {
      return if (value != null) {
         for (dialog in source.list()) {
            dialog.dispatch(DialogKeys.shared.key(), value)
         }
         true
      } else {
         null
      }
   }

   override fun onCallback(o: Any?): Any? {
      return broadcast(o as String?)
   }
}
