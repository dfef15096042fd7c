/*
 * Adapts DiskLruCache to the Cache interface: each key is hashed with SHA-256 before lookup or
 * edit, and the resulting snapshot or editor is wrapped in DiskCacheEntry or DiskCacheEditor. Both
 * wrappers expose file 0 as metadata and file 1 as data. An entry can turn into an editor, and a
 * committed editor turns back into an entry, each switch made while holding the DiskLruCache
 * monitor.
 */
package diskcache

import io.sink.a0_2
import io.sink.i_2
import io.sink.l_2
import io.sink.u_2
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher

public class DiskCache(
    maxSize: Long,
    directory: a0_2,
    fileSystem: u_2,
    dispatcher: CoroutineDispatcher,
) : Cache {

    override val fileSystem: l_2 = fileSystem

    private val diskLruCache = DiskLruCache(fileSystem, directory, dispatcher, maxSize)

    // Entries are stored under a SHA-256 digest of the key
    @Throws(IOException::class)
    override fun get(key: String): DiskCacheEntry? {
        // Returns null when DiskLruCache has no snapshot for the hashed key.
        val snapshot = diskLruCache.get(i_2.a_2.b(key).i("SHA-256").n())
        return snapshot?.let(::DiskCacheEntry)
    }

    @Throws(IOException::class)
    override fun edit(key: String): DiskCacheEditor? {
        // Hashed exactly as in get, so what is committed through edit(K) is what get(K) later
        // finds; null means DiskLruCache gave no editor.
        val editor = diskLruCache.edit(i_2.a_2.b(key).i("SHA-256").n())
        return editor?.let(::DiskCacheEditor)
    }

    public class DiskCacheEntry internal constructor(
        private val entry: DiskLruCache.Entry,
    ) : Cache.CacheEntry {

        @Throws(IOException::class)
        override fun openEditor(): DiskCache.DiskCacheEditor? {
            val diskLruCache = entry.owner
            // Closing this snapshot and opening the editor happen under the cache lock
            val editor = synchronized(diskLruCache) {
                // The snapshot is closed before an editor is asked for on the same key, and
                // holding the cache's monitor keeps any other code synchronized on it from running
                // between the two steps; the entry stays closed even when edit returns null.
                entry.close()
                diskLruCache.edit(entry.entry.key)
            }
            return editor?.let(::DiskCacheEditor)
        }

        override val metadata: a0_2
            get() = entry.file(0)

        override val data: a0_2
            get() = entry.file(1)

        @Throws(IOException::class)
        override fun close() {
            entry.close()
        }
    }

    public class DiskCacheEditor internal constructor(
        private val entry: DiskLruCache.Editor,
    ) {

        @Throws(IOException::class)
        public fun commit(): DiskCacheEntry? {
            val diskLruCache = entry.owner
            // Committing and reading the new snapshot happen under the cache lock
            val snapshot = synchronized(diskLruCache) {
                // complete(true) ends the edit, and reading the key back under the same monitor
                // means no other synchronized code runs in between; null comes back if get finds
                // no snapshot.
                entry.complete(true)
                diskLruCache.get(entry.entry.key)
            }
            return snapshot?.let(::DiskCacheEntry)
        }

        @Throws(IOException::class)
        public fun abort() {
            // Passes false to complete, the counterpart of commit, and reads nothing back.
            entry.complete(false)
        }

        public val data: a0_2
            @Throws(IOException::class)
            get() = entry.file(1)

        public val metadata: a0_2
            @Throws(IOException::class)
            get() = entry.file(0)
    }
}
