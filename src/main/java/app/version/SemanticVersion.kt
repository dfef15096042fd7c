package app.version

import java.io.DataInputStream
import java.io.InputStream

class SemanticVersion(vararg numbers: Int) : m70.a_2(*numbers) {
    companion object {
        @JvmField
        val CURRENT = SemanticVersion(1, 0, 7)

        init {
            // Empty version, built when the class loads but not kept
            SemanticVersion()
        }

        fun read(stream: InputStream): SemanticVersion {
            val dataStream = DataInputStream(stream)
            // The first int is the count of version numbers that follow it
            val numbers = (1..dataStream.readInt()).map { dataStream.readInt() }
            return SemanticVersion(*numbers.toIntArray())
        }
    }
}
