/*
 * Callback that, whatever day it receives, posts the text captured at construction into
 * labelState, sending null as an empty string.
 */
package dueDate.ui

import app.fragments.postSuccess

class SubmitDueDateAction(
    private val viewModel: DueDateConfirmViewModel,
    private val text: String?
) : (String) -> Unit {

    override fun invoke(day: String) = viewModel.labelState.postSuccess(
        text
            .orEmpty()
    )

}
