/*
 * Sorts the bridge's messages, splits them into per-day lists and publishes them, clearing loading
 * and any error; a null list publishes no groups.
 */
package br.com.garnovel.feature_my_account.notification_center

import app.format.format
import app.messagecenter.MessageCenterModel

class GroupMessagesByDay(
    private val viewModel: NotificationCenterViewModel
) : (List<MessageCenterModel>?) -> Unit {
    override fun invoke(list: List<MessageCenterModel>?) {
        // Newest first, grouped by the calendar date they were sent on
        val messages = list?.sortedWith(MessageDateComparator())?.groupBy {
            // groupBy keeps first-seen key order, so days stay newest first, and undated messages
            // share the null key.
            it.sentTimestamp?.format("yyyyMMdd")?.toInt()
        }?.map {
            it.value
        }
        viewModel.setState(viewModel.state.copy(
            isLoading = false,
            error = null,
            messages = messages ?: emptyList()
        ))
    }
}
