package app.cardregister.informemail

import app.fragments.postSuccess
import app.home.Resource
import k1.h1_2

internal class ErrorStateSender(
    private val viewModel: EmailInputViewModel,
    private val value: String
) : Function1<Unit, Unit> {
    /**
     * The Unit argument is ignored; the value fixed at construction is posted instead.
     */
    override fun invoke(c: Unit) {
        postSuccess<String>(viewModel.errorState.value as h1_2<Resource<String>>, value)
    }
}
