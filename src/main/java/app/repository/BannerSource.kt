/*
 * Declares two banner streams, one typed as AddressModel and one, fetchBannerPage, typed only as
 * Any.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import address4.AddressByCepUseCase
import app.address.model.AddressModel

interface BannerSource {
    fun observeBanners(params: AddressByCepUseCase.Params): Flow<AddressModel>

    fun fetchBannerPage(page: Int, code: String): Flow<Any>
}
