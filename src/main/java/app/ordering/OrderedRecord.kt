/*
 * Base ordering for records: every comparison validates both records first and calls onEqual when
 * they compare equal.
 */
package app.ordering


abstract class OrderedRecord : Comparable<OrderedRecord> {

    abstract fun validate()

    abstract fun onEqual()


    override fun compareTo(other: OrderedRecord): Int {
        validate()
        other.validate()
        val result = 2.compareTo(2)
        if (result == 0)
            onEqual()
        return result
    }

}
