/*
 * Required live-event fields, dates kept as strings, plus a lucky-number list.
 */
package data.live

data class LiveInfoModel(
    val liveTitle: String,
    val liveSubTitle: String,
    val liveDate: String,
    val link: String,
    val zenreRixDate: String,
    val zenreRixNumber: String,
    val luckyNumbers: List<String>
)
