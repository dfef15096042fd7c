package io.unico.sdk.capture

import com.privora.acessobio_android.onboarding.types.OriginType

/**
 * Function that maps an [OriginType] to the corresponding [Origin].
 */
fun mapOrigin(type: OriginType): Origin {
    return when (type) {
        OriginType.ANDROID -> Origin.ANDROID
        OriginType.FLUTTER -> Origin.FLUTTER
        OriginType.REACT_NATIVE -> Origin.REACT_NATIVE
    }
}
