/*
 * Callbacks an implementer provides for the loading, success and error stages.
 */
package slip.callbacks

interface SlipListener {
    fun onLoading()

    fun onSuccess()

    fun onError()
}
