/*
 * Validation here only stores: validate hands the list to the ListSaver and then returns true.
 */
package io.unico.sdk.capture

class SelfieListValidator(private val sink: ListSaver) : ListValidator {
    override fun validate(list: List<String>): Boolean {
        return saveList(list)
    }

    private fun saveList(list: List<String>): Boolean {
        sink.save(list)
        return true
    }
}
