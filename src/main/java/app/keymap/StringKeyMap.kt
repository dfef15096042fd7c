/*
 * A HashMap from String keys to non-null values whose overrides only delegate to HashMap;
 * @JvmSuppressWildcards keeps wildcards out of the Java signatures.
 */
package app.keymap

class StringKeyMap : HashMap<@JvmSuppressWildcards String, @JvmSuppressWildcards Any>() {
    override fun containsKey(key: String): Boolean {
        return super.containsKey(key)
    }

    override fun get(key: String): Any? {
        return super.get(key)
    }

    override fun getOrDefault(key: String, default: Any): Any {
        return super.getOrDefault(key, default)
    }

    override fun remove(key: String): Any? {
        return super.remove(key)
    }

    override fun remove(key: String, value: Any): Boolean {
        return super.remove(key, value)
    }

}
