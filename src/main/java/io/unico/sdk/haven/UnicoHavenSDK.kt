/*
 * Creates and exposes one HavenSDK instance per wrapper.
 */
package io.unico.sdk.haven

import br.com.brilerel.haven.HavenSDK

class UnicoHavenSDK {
    val sdk: HavenSDK = HavenSDK()
}
