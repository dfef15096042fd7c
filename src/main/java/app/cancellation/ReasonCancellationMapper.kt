package app.cancellation

import data.cancellation.ReasonCancellationResponse

/**
 * Turns the cancellation reasons of the API into the models the screens list; a missing list is
 * an empty one.
 */
object ReasonCancellationMapper {

    fun map(response: List<ReasonCancellationResponse>?): List<ReasonCancellationModel> {
        return response.orEmpty().map {
            ReasonCancellationModel(
                id = it.id,
                description = it.description
            )
        }
    }
}
