/*
 * Supplies a qualifier whose value is always the fixed text _root_. As a result, every instance
 * equals every other one, all instances share one hash, and each prints as that text.
 */
package qualifier

class RootQualifier : Qualifier {

    override val value: String
        get() = "_root_"


    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RootQualifier) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }


    override fun toString(): String {
        return value
    }

}
