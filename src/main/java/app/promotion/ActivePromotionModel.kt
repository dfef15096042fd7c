/*
 * Describes one promotion; every field, including the nested CampaignModel, is nullable, so
 * callers must handle absence.
 */
package app.promotion

data class ActivePromotionModel(
    val name: String?,
    val description: String?,
    val startDate: String?,
    val endDate: String?,
    val material: String?,
    val linkDirection: String?,
    val fileUrl: String?,
    val interval: Int?,
    val priority: Int?,
    val campaign: CampaignModel?
)
