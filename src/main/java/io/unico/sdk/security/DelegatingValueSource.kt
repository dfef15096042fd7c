package io.unico.sdk.security

class DelegatingValueSource(private val source: EventFormatter) : MessageFormatter {

    override fun read(key: SecurityStrings): String {
        return source.read(key)
    }
}
