// Stand-in for com.tylerjroach.eventsource.EventSourceHandler (not served here): the callbacks of a
// server-sent-events stream, as the chat screens implement them.
package com.tylerjroach.eventsource;

public interface EventSourceHandler {
    void onConnect() throws Exception;

    void onMessage(String event, MessageEvent message) throws Exception;

    void onComment(String comment) throws Exception;

    void onError(Throwable t);

    void onClosed(boolean willReconnect);
}
