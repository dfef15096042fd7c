/*
 * Contract for an error popup that takes a title, icon, message, theme, listener, delay and
 * bounds. It can be shown, dismissed or cleared, and asked whether to close for a CloseReason or
 * to accept a DocumentInfo.
 */
package io.unico.sdk.capture;

import com.privora.acessobio_android.onboarding.IAcessoBioTheme;

import org.jetbrains.annotations.NotNull;

public interface PopupErrorView {
    void clear();

    void setTitle(@NotNull String text);

    boolean applyTheme(@NotNull IAcessoBioTheme theme);

    void dismiss();

    void show(@NotNull String message);

    boolean shouldClose(@NotNull CloseReason identifier);

    void setIcon(int iconRes);

    void setBounds(long resId, long iconRes, long addFlags);

    void setListener(@NotNull CaptureListener listener);

    void setDelay(long dim);

    boolean accepts(@NotNull DocumentInfo title);
}
