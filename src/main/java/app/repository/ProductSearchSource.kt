/*
 * Searches by query, with page and size passed as Strings, and emits a GuestTokenModel.
 */
package app.repository

import kotlinx.coroutines.flow.Flow

import guest.GuestTokenModel

interface ProductSearchSource {
    fun searchProducts(query: String, page: String, size: String): Flow<GuestTokenModel>
}
