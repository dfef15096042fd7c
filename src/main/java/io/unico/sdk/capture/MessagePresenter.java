/*
 * Shows a message in a Context with a title, body and action label, taking separate callbacks for
 * the action and for dismissal, plus dismiss and an id getter.
 */
package io.unico.sdk.capture;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface MessagePresenter {
    void show(@NotNull Context context, @NotNull String title, @NotNull String message, @NotNull String actionText, @NotNull Function0<Unit> onAction, @NotNull Function0<Unit> onDismiss);

    void dismiss();

    @NotNull
    String getId();
}
