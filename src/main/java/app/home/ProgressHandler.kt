/*
 * Posts progress to errorLiveData after truncating it to Int, so 42.9 arrives as 42.
 */
package app.home

import app.fragments.postSuccess

class ProgressHandler(
    private val viewModel: MainViewModel
) : (Number) -> Unit {
    override fun invoke(progress: Number) {
        viewModel.errorLiveData.postSuccess(progress.toInt())
    }

}
