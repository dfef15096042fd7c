/*
 * Backs ListChannel with a TvStatusStore: submit saves the list and current loads it.
 */
package io.unico.sdk.capture

class ListSyncer(private val source: TvStatusStore) : ListChannel {
  override fun submit(items: List<String>) {
    source.save(items)
  }

  override fun current(): List<String> = source.load()
}
