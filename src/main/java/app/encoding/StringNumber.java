/*
 * A Number that keeps its value as the original string and parses it on each conversion. Equality
 * and hashing therefore follow the text, not the numeric value.
 */
package app.encoding;

import java.math.BigDecimal;

public final class StringNumber extends Number {
    public final String value;

    public StringNumber(String str) {
        this.value = str;
    }

    @Override
    public final double doubleValue() {
        // Text that is not a valid number throws NumberFormatException here.
        return Double.parseDouble(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean same = true;
        if (this != obj) {
            if (obj instanceof StringNumber) {
                String str = ((StringNumber) obj).value;
                // The comparison is on the text, so "1.0" and "1" are unequal even though their
                // numeric values match.
                if (this.value != str && !this.value.equals(str)) {
                    same = false;
                }
            } else {
                same = false;
            }
        }
        return same;
    }

    @Override
    public final float floatValue() {
        return Float.parseFloat(this.value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final int intValue() {
        String str = this.value;
        try {
            // Falls back in steps. "3000000000" overflows int, parses as a long and narrows to
            // -1294967296. "2.9" fails both parses, and BigDecimal truncates it to 2.
            return Integer.parseInt(str);
        } catch (NumberFormatException intFailure) {
            try {
                return (int) Long.parseLong(str);
            } catch (NumberFormatException longFailure) {
                return new BigDecimal(str).intValue();
            }
        }
    }

    @Override
    public final long longValue() {
        String str = this.value;
        try {
            // "1e3" fails Long.parseLong, and BigDecimal then reads it as 1000.
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            return new BigDecimal(str).longValue();
        }
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
