/*
 * Declares six reads whose flows all emit nullable values, five of them nullable lists, so a
 * collector must treat null apart from an empty list.
 */
package app.repository

import kotlinx.coroutines.flow.Flow

import income.SalaryDataModel
import app.serviceavailability.ServiceAvailabilityDataModel
import app.model2.GenericDataModel
import terms.TermsModel
import stores.StoresMapsDataModel

interface LocaleSource {
    fun observeLocales(): Flow<List<SalaryDataModel>?>

    fun observeCurrency(): Flow<ServiceAvailabilityDataModel?>

    fun observeRegions(): Flow<List<GenericDataModel>?>

    fun observeAddressList(id: Int): Flow<List<TermsModel>?>

    fun observeMenus(): Flow<List<StoresMapsDataModel>?>

    /**
     * Keyed by both id and description, unlike observeAddressList, which takes only an id.
     */
    fun observeTerms(id: Int, description: String): Flow<List<GenericDataModel>?>
}
