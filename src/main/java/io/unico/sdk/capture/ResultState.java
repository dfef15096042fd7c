/*
 * An abstract base class with no members; only its subclasses can be instantiated.
 */
package io.unico.sdk.capture;

public abstract class ResultState {
}
