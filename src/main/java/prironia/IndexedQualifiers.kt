package prironia

class IndexedQualifiers(
    val map: Map<Int, TypeQualifier>,
)
