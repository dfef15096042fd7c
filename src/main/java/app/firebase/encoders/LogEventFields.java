/*
 * Holds five fields copied with casts from a builder's a to e fields; null values stay null, and a
 * value of the wrong type makes the constructor throw ClassCastException.
 */
package app.firebase.encoders;

public final class LogEventFields {

    public final Long uniqueId;
    public final EventPayload body;
    public final Boolean isWifi;
    public final Boolean isBgSource;
    public final Boolean isNeedsLowPulledLogs;

    public LogEventFields(lu.j_2 builder)
    {
        uniqueId = (Long)builder.a;
        body = (EventPayload)builder.b;
        isWifi = (Boolean)builder.c;
        isBgSource = (Boolean)builder.d;
        isNeedsLowPulledLogs = (Boolean)builder.e;
    }
}
