/*
 * Raw-typed Transformer with no added members, so inputs and results are untyped Objects.
 */
package io.unico.sdk.security;

public interface ErrorHandlerProvider extends Transformer {
}
