package qo

import r1.a_2
import r1.b_2

/**
 * Holds one shared wrapper around PasswordInfoContent, built once and reused by every reader.
 */
object PasswordInfoHolder {

    @JvmField
    val passwordInfoContent: a_2 = b_2.c(670364122, PasswordInfoContent, false)
}
