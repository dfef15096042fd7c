/*
 * Wraps a Kotlin class as a qualifier whose value is the name returned by javaClassName, computed
 * once when the object is constructed.
 */
package qualifier

import app.reflect.javaClassName
import kotlin.reflect.KClass

class TypeQualifier(val type: KClass<*>) : Qualifier {

    val typeName = type.javaClassName()


    override val value: String
        get() = typeName


    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || other::class.java != TypeQualifier::class.java)
            return false

        other as TypeQualifier

        // Equality rests only on typeName, not on the KClass reference, so two instances whose
        // classes yield the same name are equal and hash alike.
        if (typeName != other.typeName) return false

        return true
    }

    override fun hashCode(): Int {
        return typeName.hashCode()
    }


    override fun toString(): String {
        return StringBuilder().run {
            append("q:'")
            append(typeName)
            append('\'')
            toString()
        }
    }

}
