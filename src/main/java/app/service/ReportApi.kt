/*
 * Declares two report calls: one takes an Int and a String and returns Flow<*>, and the other maps
 * AddressByCepUseCase.Params to an AddressModel.
 */
package app.service

import address4.AddressByCepUseCase
import app.address.model.AddressModel
import kotlinx.coroutines.flow.Flow

interface ReportApi {
    /**
     * Star-projected: elements must be cast by the caller.
     */
    fun countReports(idUserToken: Int, idVehicle: String): Flow<*>
    fun fetchReports(params: AddressByCepUseCase.Params): Flow<AddressModel>
}
