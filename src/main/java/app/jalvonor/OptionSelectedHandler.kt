/*
 * Forwards each option pick, index and text, unchanged to the given selector callback.
 */
package app.jalvonor

class OptionSelectedHandler(
    private val optionSelector: (Int, String) -> Unit,
) : (Int, String) -> Unit {

    override fun invoke(index: Int, selectedOption: String) {
        optionSelector(index, selectedOption)
    }

}
