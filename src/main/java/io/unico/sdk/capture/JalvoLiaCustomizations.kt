package io.unico.sdk.capture

import com.jalvolia.sdk.JalvoLiaCustomization

/** The face-scan SDK's customizations: the default, low-light and dynamic-dimming ones. */
class JalvoLiaCustomizations(
    val customization: JalvoLiaCustomization,
    val lowLightCustomization: JalvoLiaCustomization,
    val dynamicDimmingCustomization: JalvoLiaCustomization
) : CustomizationProvider
