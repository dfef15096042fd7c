package io.unico.sdk.capture;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public interface DateConverter {

    /**
     * Parse a date from a string.
     *
     * @param value the value to parse
     * @return the parsed date
     */
    Date parse(@NotNull String value);

    /**
     * Convert a date to a numeric value.
     *
     * @param value the date to convert
     * @return the numeric value of the date
     */
    long toMillis(@NotNull Date value);



}
