/*
 * Holds two nullable check flags, both false unless the caller sets them.
 */
package io.unico.sdk.security.ui.dtos

data class ApplicationResult(
    val boolCheck: Boolean? = false,
    val errorCheck: Boolean? = false
)
