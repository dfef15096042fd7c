/*
 * Merges collections into an insertion-ordered set without duplicates, and builds an ElementList
 * of the non-null AddressUseCase values except ChangeHelpTipScreen.
 */
package app.collections

import lists.ElementList
import usecase.AddressUseCase

fun <T> mergeCollections(a: Collection<T>?, collection: Collection<T>): Collection<T>? {
    // An empty second collection returns a as it is, even when a is null.
    if (collection.isEmpty()) return a
    if (a == null) return collection
    // Adds into a itself, so the caller's set changes: {1,2} merged with [2,3] becomes {1,2,3}.
    if (a is LinkedHashSet<T>) {
        a.addAll(collection)
        return a
    }

    val set = LinkedHashSet<T>(a)
    set.addAll(collection)
    return set
}

fun filterValidScopes(scopes: ArrayList<AddressUseCase?>) = ElementList<AddressUseCase>().also { res ->
    for (ob in scopes) {
        val scope = ob ?: continue
        if (scope === AddressUseCase.ChangeHelpTipScreen) continue
        res.add(scope)
    }
}
