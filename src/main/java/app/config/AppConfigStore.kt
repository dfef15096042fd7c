package app.config

/**
 * The device id and captcha token store, under the name its callers here use.
 */
typealias AppConfigStore = app.data.source.AppConfigStore
