package extensions

/** A missing flag reads as false. */
fun Boolean?.orFalse(): Boolean = this ?: false

/** A missing flag reads as true. */
fun Boolean?.orTrue(): Boolean = this ?: true

/** A missing flag reads as false. */
fun Boolean?.orDefault(): Boolean = this ?: false

fun Boolean?.isTrue(): Boolean = this == true

/** Boolean flag kept as it is: the state field takes the stored setting. */
fun Boolean.toFlag(): Boolean = this

object BooleanExt {
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true
}
