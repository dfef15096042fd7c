/*
 * Declares no members, so implementers take on no obligations through it.
 */
package io.unico.sdk.capture;

public interface ContentTransitions {
}
