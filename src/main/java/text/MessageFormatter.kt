package text

/**
 * Joins a message part to the text already gathered in a builder: the part is appended and the
 * whole text returned. Callers use it under several names.
 */
object MessageFormatter {
    @JvmStatic
    fun format(message: String?, builder: StringBuilder): String = builder.append(message).toString()

    @JvmStatic
    fun build(message: String?, builder: StringBuilder): String = format(message, builder)

    @JvmStatic
    fun concat(message: String?, builder: StringBuilder): String = format(message, builder)

    @JvmStatic
    fun buildMessage(message: String?, builder: StringBuilder): String = format(message, builder)

    @JvmStatic
    fun appendToString(message: String?, builder: StringBuilder): String = format(message, builder)

    @JvmStatic
    fun appendAndToString(message: String?, builder: StringBuilder): String = format(message, builder)

    @JvmStatic
    fun appendAndBuild(message: String?, builder: StringBuilder): String = format(message, builder)
}
