/*
 * Describes a campaign; all four fields are nullable and have no defaults.
 */
package app.promotion

data class CampaignModel(
    val nameCampaign: String?,
    val descriptionCampaign: String?,
    val environment: Int?,
    val id: Int?,
)
