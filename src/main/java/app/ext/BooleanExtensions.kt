/*
 * Re-exports app.extensions.isTrue under app.ext, so null reads as false.
 */
package app.ext

import app.extensions.isTrue as isTrueOrFalse

fun Boolean?.isTrue(): Boolean = isTrueOrFalse()
