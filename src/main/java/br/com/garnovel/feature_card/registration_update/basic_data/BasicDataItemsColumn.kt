/*
 * Each time the object is invoked from a column, it renders the fragment's Header and then its
 * Fields, given the four field resources stored at construction.
 */
package br.com.garnovel.feature_card.registration_update.basic_data

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.home.Resource
import app.model2.GenericDataModel

class BasicDataItemsColumn(
    private val fragment: UpdateBasicDataItemsFragment,
    private val nameField: Resource<String>,
    private val addressField: Resource<GenericDataModel>,
    private val phoneField: Resource<String>,
    private val emailField: Resource<String>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // with(fragment) makes the fragment the receiver, so Header and Fields resolve against it
        // rather than against this class.
        with(fragment) {
            Header()
            Fields(nameField, addressField, phoneField, emailField)
        }
    }
}
