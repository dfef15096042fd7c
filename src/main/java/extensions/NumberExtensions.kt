package extensions

/** A missing number reads as zero. */
fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Double?.orZero(): Double = this ?: 0.0

fun Float?.orZero(): Float = this ?: 0f

fun Int?.orDefault(): Int = this ?: 0

fun String?.orDefault(): String = this ?: ""

/** Text that holds no number reads as zero. */
fun String?.toDouble(): Double = this?.trim()?.toDoubleOrNull() ?: 0.0

fun String?.toDoubleValue(): Double = toDouble()

fun String?.toInt(): Int = this?.trim()?.toIntOrNull() ?: 0

fun String?.toIntValue(): Int = toInt()

fun String?.toIntOrZero(): Int = toInt()
