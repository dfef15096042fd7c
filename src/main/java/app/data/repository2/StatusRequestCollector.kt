/*
 * Adapts a collector of StatusRequestModel lists so it accepts StatusRequestLocal lists. Each list
 * is mapped item by item from its statusRequestData id, name and cpf, then forwarded downstream
 * whole, in the same order.
 */
package app.data.repository2

import app.data.local.StatusRequestLocal
import app.userdata.StatusRequestModel
import kotlinx.coroutines.flow.FlowCollector

class StatusRequestCollector(
    private val collector: FlowCollector<List<StatusRequestModel>>
) : FlowCollector<List<StatusRequestLocal>> {

    override suspend fun emit(value: List<StatusRequestLocal>) {
        collector.emit(
            value.map {
                StatusRequestModel(
                    id = it.statusRequestData.id,
                    name = it.statusRequestData.name,
                    cpf = it.statusRequestData.cpf
                )
            }
        )
    }
}
