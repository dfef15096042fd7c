package prironia

/** The qualifiers that SignatureRegistry records for one method: its return type's and each parameter's. */
class MethodEnhancement(
    val returnTypeInfo: IndexedQualifiers?,
    val parametersInfo: List<IndexedQualifiers?>,
)
