/*
 * Carries Pix payment data; every field is nullable, and equality covers all fields.
 */
package invoice

data class GetPixInformationModel(
    val guid: String?,
    val emv: String?,
    val url: String?,
    val qrCode: String?,
    val value: Double?,
)
