/*
 * compareValues treats null as smallest, so swapping the arguments puts messages without a
 * timestamp last.
 */
package br.com.garnovel.feature_my_account.notification_center

import app.messagecenter.MessageCenterModel

// Orders messages newest first.
class MessageDateComparator : Comparator<MessageCenterModel> {
    override fun compare(o1: MessageCenterModel, o2: MessageCenterModel) =
        compareValues(o2.sentTimestamp, o1.sentTimestamp)
}
