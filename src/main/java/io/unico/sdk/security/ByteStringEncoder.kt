/*
 * Maps a string by passing its UTF-8 bytes through a fixed builder chain and returning the chain's
 * final text.
 */
package io.unico.sdk.security

internal class ByteStringEncoder(
    private val builder: TimeWindowCode.Builder
) : NonNullStringMapper {

    override fun map(value: String): String {
        return builder
            .hash(value.toByteArray(Charsets.UTF_8))
            .truncate(6)
            .digest(HmacAlgorithm.VALUE)
            .pad(30)
            .encode()
            .text()
    }

}
