/*
 * Groups three strings as one value with data-class equality and copy.
 */
package io.unico.sdk.capture

data class VoiceInteractionSupport(
  val part1: String,
  val part2: String,
  val part3: String
)
