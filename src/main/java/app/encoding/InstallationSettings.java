/*
 * Snapshot of three settings copied from a SettingsBuilder at construction, compared and hashed by
 * value.
 */
package app.encoding;

import options.SettingsBuilder;
import util.Equality;

import java.util.Arrays;

public final class InstallationSettings {
    public final Boolean debugFlag;

    public final Boolean enabledFlag;

    public final ResponseMode mode;

    /**
     * The builder's values are cast, so a value of another type throws ClassCastException here.
     */
    public InstallationSettings(SettingsBuilder builder) {
        this.mode = (ResponseMode) builder.mode;
        this.enabledFlag = (Boolean) builder.enabled;
        this.debugFlag = (Boolean) builder.debug;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof InstallationSettings)) {
            return false;
        }
        InstallationSettings settings = (InstallationSettings) obj;
        // The fields are compared in the same order as the hash array below, so settings that are
        // equal also hash equally.
        return Equality.equal(this.mode, settings.mode) && Equality.equal(this.enabledFlag, settings.enabledFlag) && Equality.equal(this.debugFlag, settings.debugFlag) && Equality.equal(null, null) && Equality.equal(null, null) && Equality.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode accepts null elements, so an unset mode or flag hashes without error.
        // The three trailing nulls fix the array length at six.
        return Arrays.hashCode(new Object[]{this.mode, this.enabledFlag, this.debugFlag, null, null, null});
    }
}
