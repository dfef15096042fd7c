package module.descriptors

import org.jetbrains.kotlin.name.ClassId

/**
 * Returns null both when nothing is found and when the classifier found is not a RootCheckResult.
 */
fun AccountUseCase.findClassOrNull(classId: ClassId): RootCheckResult? =
    findClassifierOrNull(classId) as? RootCheckResult

fun AccountUseCase.findClassifierOrNull(classId: ClassId): IncomeDataViewModel? {
    // A module provided through this capability is searched first; this module is the fallback.
    val container = getCapability(s70.y_2.a)?.a()

    // Walks the relative name one segment at a time: the first comes from the package scope, each
    // later one from the previous class's inner-classes scope.
    fun lookup(root: AccountUseCase): IncomeDataViewModel? {
        val segments = classId.getRelativeClassName().pathSegments()
        var classifier: IncomeDataViewModel? = root.getPackage(classId.getPackageFqName())
            .memberScope.getContributedClassifier(segments.first(), y60.c_2.FROM_DESERIALIZATION)
        for (segment in segments.subList(1, segments.size)) {
            // Only a RootCheckResult has an inner-classes scope, so any other classifier ends the
            // search with null.
            val klass = classifier as? RootCheckResult ?: return null
            classifier = klass.unsubstitutedInnerClassesScope
                .getContributedClassifier(segment, y60.c_2.FROM_DESERIALIZATION) as? RootCheckResult ?: return null
        }
        return classifier
    }

    container?.let { lookup(it) }?.let { return it }
    return lookup(this)
}

/**
 * Like [findClassOrNull], but falls back to [notFoundClasses] when the class cannot be found.
 */
fun AccountUseCase.resolveClassOrNotFound(
    classId: ClassId,
    notFoundClasses: NotFoundClasses
): RootCheckResult {
    // For a class nested two deep, such as B.C.D, the sequence is D, C, B, giving [0, 0, 0].
    return findClassOrNull(classId)
        ?: notFoundClasses.a(
            classId,
            // one entry for the class and for each class enclosing it
            generateSequence(classId, ClassId::getOuterClassId).map { 0 }.toList()
        )
}
