/*
 * Holds a guid paired with an email address as plain immutable data.
 */
package email

data class SendEmailModel(
    val guid: String,
    val email:String,
)
