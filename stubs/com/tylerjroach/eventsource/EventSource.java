// Stand-in for com.tylerjroach.eventsource.EventSource (not served here): a server-sent-events client
// handing on to okhttp-sse. Callbacks come on OkHttp's threads; nothing is delivered after close().
// It does not reconnect; okhttp-sse does not report comments, so onComment is never called.
package com.tylerjroach.eventsource;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

public class EventSource {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build();

    private final String url;
    private final EventSourceHandler handler;
    private final Map<String, String> headers;
    private okhttp3.sse.EventSource source;
    private volatile boolean closed;

    private EventSource(String url, EventSourceHandler handler, Map<String, String> headers) {
        this.url = url;
        this.handler = handler;
        this.headers = headers;
    }

    public synchronized void connect() {
        closed = false;
        Request.Builder request = new Request.Builder().url(url).header("Accept", "text/event-stream");
        for (Map.Entry<String, String> h : headers.entrySet()) {
            if (h.getValue() != null) request.header(h.getKey(), h.getValue());
        }
        source = EventSources.createFactory(CLIENT).newEventSource(request.build(), new Listener());
    }

    public synchronized void close() {
        closed = true;
        if (source != null) source.cancel();
    }

    private class Listener extends EventSourceListener {
        @Override
        public void onOpen(okhttp3.sse.EventSource eventSource, Response response) {
            if (closed || handler == null) return;
            try {
                handler.onConnect();
            } catch (Exception e) {
                handler.onError(e);
            }
        }

        @Override
        public void onEvent(okhttp3.sse.EventSource eventSource, String id, String type, String data) {
            if (closed || handler == null) return;
            try {
                handler.onMessage(type == null ? "message" : type, new MessageEvent(data, id, url));
            } catch (Exception e) {
                handler.onError(e);
            }
        }

        @Override
        public void onClosed(okhttp3.sse.EventSource eventSource) {
            if (closed || handler == null) return;
            // Always reports willReconnect as false here, because this stub never reconnects,
            // unlike the library, which tries again after the stream ends.
            handler.onClosed(false);
        }

        @Override
        public void onFailure(okhttp3.sse.EventSource eventSource, Throwable t, Response response) {
            if (closed || handler == null) return;
            handler.onError(t != null ? t : new IOException("HTTP " + (response == null ? "?" : response.code())));
        }
    }

    public static class Builder {
        private final String url;
        private EventSourceHandler handler;
        private Map<String, String> headers = new HashMap<>();

        public Builder(String url) {
            this.url = url;
        }

        public Builder eventHandler(EventSourceHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            this.headers = new HashMap<>(headers);
            return this;
        }

        public EventSource build() {
            return new EventSource(url, handler, headers);
        }
    }
}
