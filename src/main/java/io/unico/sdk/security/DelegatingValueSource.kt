/*
 * Adapts an EventFormatter to MessageFormatter by forwarding each format call unchanged.
 */
package io.unico.sdk.security

class DelegatingValueSource(private val source: EventFormatter) : MessageFormatter {

    override fun format(key: SecurityStrings): String {
        return source.format(key)
    }
}
