/*
 * A plain immutable event carrying one java.util.TimeZone in a public final field.
 */
package mx.welrivex.pingogps.ui.events;

import java.util.TimeZone;

public class TimeZoneEvent {

    public final TimeZone timezone;

    public TimeZoneEvent(TimeZone timeZone){
        this.timezone = timeZone;
    }
}
