package com.evdenor.manager.iam

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.net.URL

/** An in-app message to show: its HTML content or its page URL, and how to show it. */
@Parcelize
class EvdeNorMessageAction(
    private val content: String?,
    private val url: URL?,
    private val viewType: EvdeNorMessageViewType?
) : Parcelable {

    fun getContent(): String? = content

    fun getUrl(): URL? = url

    fun getViewType(): EvdeNorMessageViewType? = viewType
}
