package app.keymap

/**
 * Type under which the device identifier source is registered in Koin (DeviceIdProvider).
 */
interface IdProvider
