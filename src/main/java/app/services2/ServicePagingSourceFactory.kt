/*
 * Builds a new ServicePagingSource on every call from the stored keyword, region and filter plus
 * the view model's services use case.
 */
package app.services2

import insurance.query.ProductType

class ServicePagingSourceFactory(
    val keyword: String?,
    val region: String?,
    val filter: ProductType?,
    val viewModel: TicketViewModel
) : () -> ServicePagingSource {

    override fun invoke(): ServicePagingSource {
        return ServicePagingSource(
            keyword = keyword,
            region = region,
            filter = filter,
            getServicesUseCase = viewModel.servicesUseCase
        )
    }
}
