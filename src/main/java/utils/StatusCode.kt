package utils

/** The payment's situation code as the status screen reads it; a status with no code is still being processed (0). */
fun Int?.toStatusCode(): Int = this ?: 0
