/*
 * Builds a new paging source for one address on each call, and the first call resolves the view
 * model's lazy use case.
 */
package address.search

class SearchPagingSourceFactory(
  private val address: String,
  private val viewModel: ZipCodeSearchViewModel
) : () -> ZipCodePagingSource {
  override fun invoke(): ZipCodePagingSource {
    return ZipCodePagingSource(
      address = address,
      searchZipCodeByAddressUseCase = viewModel.useCase.value
    )
  }
}
