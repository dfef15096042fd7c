/*
 * Answers with one boolean whether isPossible holds for the implementer.
 */
package io.unico.sdk.security;

public interface HookPossibility {
    public boolean isPossible();
}
