/*
 * A three-method contract: one returns a list for a string, one takes a string and returns
 * nothing, and one tests a rootCheck.
 */
package io.unico.sdk.security;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface component5 {

    List<Object> getViewModel(@NotNull String ip);

    void UnicoSecuritySDK(@NotNull String script);

    boolean values(@NotNull rootCheck info);
}
