package snapper

import w0.e1_2

/**
 * Implements (Float) -> Float by forwarding every call to receiver's a.
 */
internal class ScrollByAdapter(
    private val receiver: e1_2
) : (Float) -> Float by receiver::a
