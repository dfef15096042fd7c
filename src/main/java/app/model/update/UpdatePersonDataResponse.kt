/*
 * Data class with a guid, a success flag and a message, all nullable.
 */
package app.model.update

/**
 * Each field is nullable, so a reader must handle null for success too.
 */
data class UpdatePersonDataResponse(val guid:String?,
                                    val success: Boolean?,
                                    val message:String?)
