/*
 * Passes a grade, a hash and a justification to the progress source and returns its observed flow,
 * typed as Any?. The nested Params carries the three values together.
 */
package evaluation

import app.repository.ProgressSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import payment.error.NameRequiredError

class EvaluationUseCase(
    scope: CoroutineScope,
    private val repo: ProgressSource
) : CoroutineUseCase<Any?, EvaluationUseCase.Params>(scope){

    // A missing params object is rejected with an error
    override fun createFlow(params: Params?) =
         if ( params is Params )
            /**
             * The arguments go in the order grade, hash, justification, which differs from the
             * field order in Params.
             */
            repo.observeProgress(
                params.grade,
                params.hash,
                params.justification
            )
        else throw NameRequiredError()

    data class Params(
        val hash : String,
        val grade: Int,
        val justification: String
        )
}
