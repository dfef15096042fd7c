/*
 * Paging source factory: each call builds a new source for the fixed description, sharing the view
 * model's use case.
 */
package app.profession.search

class SearchTaskFactory(
    private val description: String,
    private val viewModel: SearchViewModel
) : Function0<ProfessionPagingSource> {
    override fun invoke(): ProfessionPagingSource {
        val value = viewModel.useCaseLazy.value
        return ProfessionPagingSource(
            description,
            value
        )
    }
}
