/*
 * Converts services into chart entries, one per service, in the original order.
 */
package chart

import app.transaction.Service
import base.AbstractSingleton
import chartdata.ChartEntry

object ChartEntryMapper: AbstractSingleton() {

    fun toEntries(services: List<Service>): List<ChartEntry> {
        val servicesEntries: MutableList<ChartEntry> = mutableListOf()
        services.forEach {
            // A null description becomes an empty label and a null value becomes 0.0.
            servicesEntries.add(
                ChartEntry(
                    it.description ?: "",
                    it.value ?: 0.0
                )
            )
        }
        return servicesEntries.toList()
    }
}
