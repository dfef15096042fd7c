/*
 * Contract for a text element that can be enabled, shown, matched against a capture component,
 * themed, reset, given indexed text, a duration and a range, and used to compare two strings.
 */
package io.unico.sdk.capture;

import com.privora.acessobio_android.onboarding.IAcessoBioTheme;

import org.jetbrains.annotations.NotNull;

public interface BottomDocumentText {
    Boolean isEnabled();

    Boolean matchesSearch(@NotNull CaptureComponent component, @NotNull String ioFlags);

    String formatValue(boolean ifNull, String value);

    Boolean isVisible();

    void setMenuListener(@NotNull CaptureListener listener);

    void setSelection(Boolean includeProtected, @NotNull ItemSelector stringSelector);

    void reset();

    void setIndex(int index);

    void setText(int index, @NotNull String text);

    boolean applyTheme(@NotNull IAcessoBioTheme theme);

    boolean compare(@NotNull String cs, @NotNull String other);

    void setDuration(long durationMs);

    void setRange(long minMs, long maxMs, long stepMs);
}
