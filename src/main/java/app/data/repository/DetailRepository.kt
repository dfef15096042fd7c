/*
 * Implements AdSource by handing each call straight to the injected ImportApi and returning that
 * API's flow unchanged, with no state, caching or mapping in between.
 */
package app.data.repository

import app.repository.AdSource
import app.sendrequest.SendRequestDataResponseModel
import app.sendrequest2.SendRequestUseCase
import app.service.ImportApi
import kotlinx.coroutines.flow.Flow
import resend.ResendParam

class DetailRepository(
    private val dataSource: ImportApi
) : AdSource {
    override fun observeAds(param: ResendParam) : Flow<SendRequestDataResponseModel> {
        return dataSource.importFile(param)
    }

    override fun observeSponsors(params: SendRequestUseCase.Param) : Flow<SendRequestDataResponseModel> {
        return dataSource.importRecords(params)
    }
}
