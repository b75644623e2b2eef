// Stand-in for com.tylerjroach.eventsource.MessageEvent (not served here): one server-sent event.
package com.tylerjroach.eventsource;

public class MessageEvent {
    public final String data;
    public final String lastEventId;
    public final String origin;

    public MessageEvent(String data, String lastEventId, String origin) {
        this.data = data;
        this.lastEventId = lastEventId;
        this.origin = origin;
    }

    @Override
    public String toString() {
        return "MessageEvent{data='" + data + "', lastEventId='" + lastEventId + "', origin='" + origin + "'}";
    }
}
