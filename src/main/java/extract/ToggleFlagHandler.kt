package extract

import app.fragments.postSuccess

class ToggleFlagHandler(
    private val presenter: ExtractViewModel,
) : Function1<Boolean, Unit> {
    /**
     * Both true and false are posted to reviewResource as success.
     */
    override fun invoke(flag: Boolean) {
        presenter.reviewResource.postSuccess(flag)
    }
}
