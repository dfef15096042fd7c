package io.unico.sdk.capture

/** An item of the three lists that CaptureItemLists holds. */
interface CaptureItem
