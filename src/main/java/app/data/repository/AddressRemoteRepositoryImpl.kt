package app.data.repository

import address4.AddressByCepUseCase
import app.address.model.AddressModel
import app.repository.BannerSource
import app.service.ReportApi
import kotlinx.coroutines.flow.Flow

/**
 * AddressRemoteRepositoryImpl
 *
 * AddressRemoteRepositoryImpl provides access to address acquisition and manipulation through
 * the invocation of data sources.
 *
 */

// implement remote address repository
class AddressRemoteRepositoryImpl(
    private val addressRemoteDataSource: ReportApi
) : BannerSource {

    /**
     * Forwards params unchanged to fetchReports; the flow is returned uncollected.
     */
    override fun observeBanners(params: AddressByCepUseCase.Params): Flow<AddressModel> =
        addressRemoteDataSource.fetchReports(params)

    /**
     * Declared as Flow<Any>, so callers must cast what countReports emits.
     */
    @Suppress("UNCHECKED_CAST")
    override fun fetchBannerPage(page: Int, address: String): Flow<Any> =
        addressRemoteDataSource.countReports(page, address) as Flow<Any>
}
