package prironia

import resolver.java.d_2

class SignatureRegistry {

    val signatures = LinkedHashMap<String, MethodEnhancement>()

    inner class ClassScope(val className: String) {
        fun function(
            name: String,
            block: FunctionBuilder.() -> Unit,
        ) {
            val builder = FunctionBuilder(name)
            block(builder)

            // Names longer than one character are class names and are written as L<name>; in the descriptor
            val signature = "${builder.functionName}(${builder.parameters.map(Pair<String, IndexedQualifiers?>::first).joinToString("") { if (it.length > 1) "L$it;" else it }})${builder.returnType.first.let { if (it.length > 1) "L$it;" else it }}"
            signatures["$className.$signature"] = MethodEnhancement(
                builder.returnType.second,
                builder.parameters.map(Pair<String, IndexedQualifiers?>::second),
            )
        }

        inner class FunctionBuilder(val functionName: String) {
            val parameters = mutableListOf<Pair<String, IndexedQualifiers?>>()
            var returnType: Pair<String, IndexedQualifiers?> = Pair("V", null)
            fun parameter(type: String, vararg qualifiers: TypeQualifier) {
                this.parameters.add(
                    type to qualifiers.takeIf { it.isNotEmpty() }?.withIndex()
                        ?.associate(IndexedValue<TypeQualifier>::index, IndexedValue<TypeQualifier>::value)
                        ?.let { IndexedQualifiers(it) },
                )
            }

            fun returnType(type: String, vararg qualifiers: TypeQualifier) {
                this.returnType = type to IndexedQualifiers(qualifiers.withIndex().associate(IndexedValue<TypeQualifier>::index, IndexedValue<TypeQualifier>::value))
            }

            fun returnsVoid(type: d_2) {
                this.returnType = type.i() to null
            }
        }
    }
}
