/*
 * Copies a RenegotiationDetailResponse into RenegotiationDetailModel without defaults or checks,
 * so every value passes through as it is.
 */
package mapper

import app.renegotiation.RenegotiationDetailResponse
import renegotiation.model.Installment
import renegotiation.model.RenegotiationDetailModel

/**
 * Maps a renegotiation simulation answer field by field, with each installment option.
 */
object RenegotiationDetailMapper {
    fun toModel(response: RenegotiationDetailResponse): RenegotiationDetailModel =
        RenegotiationDetailModel(
            simulationDate = response.simulationDate,
            invoiceValue = response.invoiceValue,
            allowsInstallment = response.allowsInstallment,
            minimumInputValue = response.minimumInputValue,
            maximumInputValue = response.maximumInputValue,
            installmentsList = response.installmentsList?.map {
                // A missing installmentsList stays null rather than becoming empty, so readers
                // have to handle both null and empty; each option keeps its hash unchanged.
                Installment(
                    installment = it.installment,
                    value = it.value,
                    totalValue = it.totalValue,
                    discountPercentage = it.discountPercentage,
                    hash = it.hash
                )
            }
        )
}
