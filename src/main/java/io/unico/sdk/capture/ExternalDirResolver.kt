/*
 * Turns an ENCODED payload request into a string by handing its UTF-8 text bytes and its data to
 * the encoder.
 */
package io.unico.sdk.capture

class ExternalDirResolver(
    private val encoder: PayloadEncoder,
    private val utf8Bytes: Utf8Bytes
) : PayloadResolver {
    override fun resolve(request: PayloadRequest): String =
        when (request.type()) {
            PayloadType.ENCODED -> {
                encoder.encode(
                    Utf8Bytes.encode(request.text()),
                    request.data()
                )
            }
        }
}
