package messages

/** The same formatter as [text.MessageFormatter], under the package some callers name. */
typealias MessageFormatter = text.MessageFormatter
