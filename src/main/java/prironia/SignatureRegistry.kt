/*
 * Builds a table that maps JVM-style method descriptors to MethodEnhancement entries. A ClassScope
 * names a class, and each function call runs a FunctionBuilder block that collects parameter and
 * return types with optional per-position qualifiers. The descriptor is then built and the
 * qualifiers are stored under "Class.descriptor". Registering the same key again replaces the
 * earlier entry, and iteration follows insertion order.
 */
package prironia

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

class SignatureRegistry {

    val signatures = LinkedHashMap<String, MethodEnhancement>()

    /**
     * Inner, so function writes into the enclosing registry's signatures map.
     */
    inner class ClassScope(val className: String) {
        fun function(
            name: String,
            block: FunctionBuilder.() -> Unit,
        ) {
            val builder = FunctionBuilder(name)
            block(builder)

            // Names longer than one character are class names and are written as L<name>; in the descriptor
            val signature = "${builder.functionName}(${builder.parameters.map(Pair<String, IndexedQualifiers?>::first).joinToString("") { if (it.length > 1) "L$it;" else it }})${builder.returnType.first.let { if (it.length > 1) "L$it;" else it }}"
            // For example, in scope "Foo", function("get") with parameter("I") and
            // parameter("java/lang/String") and no return type gives the key
            // "Foo.get(ILjava/lang/String;)V".
            signatures["$className.$signature"] = MethodEnhancement(
                builder.returnType.second,
                builder.parameters.map(Pair<String, IndexedQualifiers?>::second),
            )
        }

        inner class FunctionBuilder(val functionName: String) {
            val parameters = mutableListOf<Pair<String, IndexedQualifiers?>>()
            /**
             * Defaults to V with no qualifiers when the block never sets a return type.
             */
            var returnType: Pair<String, IndexedQualifiers?> = Pair("V", null)
            /**
             * With no qualifiers the entry is null rather than an empty map; otherwise the
             * qualifiers are keyed 0, 1, and so on in argument order.
             */
            fun parameter(type: String, vararg qualifiers: JavaTypeQualifiers) {
                this.parameters.add(
                    type to qualifiers.takeIf { it.isNotEmpty() }?.withIndex()
                        ?.associateBy(IndexedValue<JavaTypeQualifiers>::index, IndexedValue<JavaTypeQualifiers>::value)
                        ?.let { IndexedQualifiers(it) },
                )
            }

            /**
             * Unlike parameter, an empty qualifier list still produces an IndexedQualifiers
             * holding an empty map.
             */
            fun returnType(type: String, vararg qualifiers: JavaTypeQualifiers) {
                this.returnType = type to IndexedQualifiers(qualifiers.withIndex().associateBy(IndexedValue<JavaTypeQualifiers>::index, IndexedValue<JavaTypeQualifiers>::value))
            }

            /**
             * Uses the primitive's descriptor as the return type and clears the qualifiers; a
             * one-character descriptor is written without L and ;.
             */
            fun returnsVoid(type: JvmPrimitiveType) {
                this.returnType = type.desc to null
            }
        }
    }
}
