package app.repository

import kotlinx.coroutines.flow.Flow

import income.SalaryDataModel
import app.serviceavailability.ServiceAvailabilityDataModel
import app.model2.GenericDataModel
import terms.TermsModel
import stores.StoresMapsDataModel

interface LocaleSource {
    fun regionsItem(): Flow<List<SalaryDataModel>>

    /**
     * The emitted model may be null.
     */
    fun selectedCurrency(): Flow<ServiceAvailabilityDataModel?>

    fun storesItem(): Flow<List<GenericDataModel>?>

    /**
     * May emit null rather than an empty list.
     */
    fun freightFilter(id: Int): Flow<List<TermsModel>?>

    fun visibleLocations(): Flow<List<StoresMapsDataModel>>

    /**
     * menuSize is an Int and depth a String.
     */
    fun branches(
        menuSize: Int,
        depth: String,
    ): Flow<List<GenericDataModel>>
}
