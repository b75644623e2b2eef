/*
 * Runs a chat screen where typed messages go to an AI backend and the reply streams back chunk by
 * chunk into a RecyclerView of GPTBean bubbles. A send click saves the trimmed input, opens a
 * server-sent event stream, and once it opens posts the message to the chat endpoint. Streamed
 * frames are passed to WriteGptMsg, which builds the reply in a shared StringBuffer and refreshes
 * the bubble. A WebSocket path and a second SSE handler feed the same WriteGptMsg. At start the
 * screen also checks the user's trial time and may prompt a renewal or phone binding.
 */
package camera.cn.cp.ui;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import camera.cn.cp.R;
import camera.cn.cp.base.BaseActivity;
import camera.cn.cp.databinding.ActivityChatGptBinding;
import camera.cn.cp.rxhttp.ErrorInfo;
import camera.cn.cp.rxhttp.HttpUrl;
import camera.cn.cp.rxhttp.OnError;
import camera.cn.cp.rxhttp.RxHttpManager;
import camera.cn.cp.ui.activity.DetailActivity;
import camera.cn.cp.ui.activity.LoginActivity;
import camera.cn.cp.ui.activity.adapter.GPTAdapter;
import camera.cn.cp.ui.data.GPTBean;
import camera.cn.cp.ui.data.GPTMsgBean;
import camera.cn.cp.ui.data.Trial_TimeBean;
import camera.cn.cp.ui.dialog.MsgDialog;
import camera.cn.cp.ui.utils.CodeTip;
import camera.cn.cp.ui.utils.GsonUtils;
import camera.cn.cp.utils.PreferencesUtil;

import com.allen.library.SuperTextView;
import com.cp.blelibrary.Logger;
import com.cp.blelibrary.dialog.Utils;
import com.rxjava.rxlife.RxLife;
import com.tylerjroach.eventsource.EventSourceHandler;
import com.tylerjroach.eventsource.MessageEvent;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

import rxhttp.RxHttp;

public class ChatGptActivity2 extends BaseActivity implements View.OnClickListener {

    private ActivityChatGptBinding chatGptBinding;
    private WebSocket webSocket;
    /**
     * Backing list shared with the adapter; andGptMsg appends to it and WriteGptMsg refreshes its
     * last entry.
     */
    private ArrayList<GPTBean> stringList;
    private GPTAdapter gptAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Holds the reply text assembled so far for the bubble being streamed; startReply replaces it
     * for each new send.
     */
    private StringBuffer stringBuffer;
    private int size;
    /**
     * Reply bubble currently being filled; WriteGptMsg writes the buffer into it on each frame.
     */
    private GPTBean gptBean;
    /**
     * Last trimmed input, read by the stream-open callbacks to send once the connection is up.
     */
    private String inputMsg;
    private String url_ai = HttpUrl.souing_https_ai;
    private EventSource eventSource;
    String TAG = "ChatGptActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View getLayoutView() {
        chatGptBinding = ActivityChatGptBinding.inflate(getLayoutInflater());
        return chatGptBinding.getRoot();
    }

    @Override
    public void initData() {
        // Trial status is fetched first so any expiry or binding dialog can appear as the screen
        // opens.
        getTrial_time();
        chatGptBinding.gptTitleView.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        chatGptBinding.gptSendMsg.setOnClickListener(this);
        // Seeded with one user bubble and one assistant greeting, so the list shows two items
        // before any send; bindListener reads this list, so it must run after this method.
        stringList = new ArrayList<GPTBean>();

        for (int i = 0; i < 2; i++) {
            GPTBean gptBean = new GPTBean();
            // Type 0 marks a user-side bubble and type 1 an assistant-side one, matching the
            // values used when sending.
            if (i == 0) {
                gptBean.setMsg_type(0);
                gptBean.setMsg("你好!");
            }
            if (i == 1) {
                gptBean.setMsg_type(1);
                gptBean.setMsg("你好,我是AI助手GPT 有什么可以帮助您的.");
            }
            stringList.add(gptBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eventSource != null) {
            eventSource.cancel();
        }
    }

    @Override
    public void bindListener() {
        Logger.d("bindViewHolder", "stringList.size():" + stringList.size());
        // The adapter gets the same list instance, so later adds in andGptMsg go to the same data.
        gptAdapter = new GPTAdapter(stringList, this, null);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps the newest bubbles at the bottom next to the input box.
        linearLayoutManager.setStackFromEnd(true);
        chatGptBinding.recyclerviewGpt.setAdapter(gptAdapter);
        chatGptBinding.recyclerviewGpt.setLayoutManager(linearLayoutManager);
        // The loader starts hidden; createSse shows it and the stream callbacks hide it.
        chatGptBinding.gptLoad.setVisibility(View.GONE);
        ((SimpleItemAnimator) chatGptBinding.recyclerviewGpt.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Toggles the loader: a visible loader is stopped and hidden, otherwise it is started and
     * shown.
     */
    public void setLoad() {
        if (chatGptBinding.gptLoad.getVisibility() == View.VISIBLE) {
            chatGptBinding.gptLoad.stopAnimator();
            chatGptBinding.gptLoad.setVisibility(View.GONE);
        } else {
            chatGptBinding.gptLoad.startAnimator();
            chatGptBinding.gptLoad.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.gpt_send_msg) {
            // Start time of this send, used by the SSEHandler connect log to print how long the
            // connection took.
            createSsetimeMillis = System.currentTimeMillis();
            // onOpen reads inputMsg when the stream opens, which may happen before createSse
            // returns, so the field is filled first for that read.
            inputMsg = chatGptBinding.inputGptMsg.getText().toString().trim();
            createSse();
        }
    }


    public void createSse() {
        // Shown until the stream opens, closes or fails; each of those callbacks hides it again.
        chatGptBinding.gptLoad.setVisibility(View.VISIBLE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.DAYS)
                .writeTimeout(1, TimeUnit.DAYS)
                .readTimeout(1, TimeUnit.DAYS)
                .build();
        // Setup request
        Request request = new Request.Builder()
                .url(url_ai + "createSse")
                .addHeader("token", PreferencesUtil.getString("token", "0"))
                .addHeader("uid", PreferencesUtil.getString("uid", ""))
                .build();

        // Wrap request in EventSource; the previous stream is closed first
        if (eventSource != null) {
            eventSource.cancel();
        }
        // The stream runs on the shared simpleClient, with eventSourceListener taking every open,
        // event, close and failure.
        EventSource.Factory factory = EventSources.createFactory(RxHttpManager.simpleClient);
        eventSource = factory.newEventSource(request, eventSourceListener);
    }

    public void SseSendGptMsg(String msg) {
        // Reply state is reset before the request so frames that stream in before the POST answers
        // are buffered for the new bubble.
        startReply();
        RxHttp.postJson(url_ai + "chat")
                .addHeader("uid", PreferencesUtil.getString("uid", ""))
                .addHeader("token", PreferencesUtil.getString("token", "0"))
                .add("msg", msg)
                .asClass(Object.class)
                .to(RxLife.toMain(this))
                .subscribe(pageList -> {
                    Logger.d("SSEHandler RealEventSource", "pageList:" + pageList);
                    // The bubbles are added only after the server accepts the message; on error
                    // none are added and a sending-failed notice is shown.
                    andGptMsg(msg);
                    Utils.LoadingCancel();
                }, (OnError) (ErrorInfo info) -> {
                    Logger.d("SSEHandler RealEventSource", "error:" + info.getErrorMsg());
                    Utils.LoadingCancel();
                    info.show(R.string.sending_failed);
                });

    }

    public void closeSse() {
        // Asks the server to end the stream for this uid and token; it does not cancel the local
        // eventSource.
        RxHttp.postJson(HttpUrl.souing_https_ai + "closeSse")
                .addHeader("uid", PreferencesUtil.getString("uid", ""))
                .addHeader("token", PreferencesUtil.getString("token", "0"))
                .asClass(Object.class)
                .to(RxLife.toMain(this))
                .subscribe(pageList -> {
                    Logger.d("closeSse", "pageList:" + pageList);
                    Utils.LoadingCancel();
                }, (OnError) (ErrorInfo info) -> {
                    Utils.LoadingCancel();
                    info.show(R.string.sending_failed);
                });
    }


    /**
     * Starts the reply bubble's bean (type 1) and buffer before a message goes out, so frames
     * streamed ahead of the send's answer land in them; andGptMsg then shows the bubble.
     */
    private void startReply() {
        gptBean = new GPTBean();
        gptBean.setMsg_type(1);
        stringBuffer = new StringBuffer();
    }

    /**
     * Adds the user's message (type 0) and the assistant bubble (type 1) that SseSendGptMsg
     * started and WriteGptMsg fills as chunks arrive, then the soft keyboard is hidden.
     */
    public void andGptMsg(String msg) {
        chatGptBinding.gptLoad.setVisibility(View.VISIBLE);
        GPTBean gptMsgBean = new GPTBean();
        gptMsgBean.setMsg_type(0);
        gptMsgBean.setMsg(msg);
        stringList.add(gptMsgBean);
        // Copies text already streamed before this point, so a reply that started early is not
        // blank when the bubble appears.
        gptBean.setMsg(stringBuffer.toString());
        stringList.add(gptBean);
        // Records the list length after both new bubbles are added.
        size = stringList.size();
        // Pushing the list into the adapter makes the new reply bubble the last item, which
        // WriteGptMsg's refresh relies on.
        gptAdapter.setData(stringList);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(chatGptBinding.inputGptMsg.getWindowToken(), 0);
    }

    public void webSocketSend(String msg) {
        startReply();
        // The send result only means the frame was queued; webSocket must have been created by
        // InitWebSocket before this call.
        boolean send = webSocket.send(msg);
        Logger.d("WebSocket", "发送:" + send);
        // Bubbles are added only when the frame was queued, so a refused send leaves the list
        // unchanged.
        if (send) {
            andGptMsg(msg);
        }
    }

    public void InitWebSocket() {
        // One-day timeouts keep long gaps between frames from ending the socket.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.DAYS)
                .readTimeout(1, TimeUnit.DAYS)
                .build();
        Request request = new Request.Builder()
                .url("ws://203.0.113.10:8080/ai/websocket/121")
                .build();
        // Every incoming text frame is passed to webSocketListener, which hands it to WriteGptMsg.
        webSocket = okHttpClient.newWebSocket(request, webSocketListener);
    }

    /**
     * Runs on the network callback thread, so every view change is posted with runOnUiThread. It
     * needs a send to have started first: stringBuffer and gptBean must be non-null, and gptBean
     * is the last list item once andGptMsg added it, because the adapter refreshes only the last
     * position.
     */
    public void WriteGptMsg(String text) {
        if (text.contains("{}")) {

        }
        // Frames are matched by substring on the raw text, not parsed first, so each check runs on
        // every frame.
        if (text.contains("[DONE]")) {
            Logger.d("WebSocket", "接收到消息结束:" + stringBuffer.toString());
        }
        // A frame with "content" is parsed and its chunk appended; a lone full-width question
        // mark, full stop or exclamation mark is swapped for a newline plus two tabs, so chunks
        // "好" then "。" build "好\n\t\t".
        if (text.contains("content")) {
            GPTMsgBean gptMsgBean = GsonUtils.fromJson(text, GPTMsgBean.class);
            String content = gptMsgBean.getContent();
            if (content.equals("？")) {
                stringBuffer.append("\n\t\t");
            } else if (content.equals("。")) {
                stringBuffer.append("\n\t\t");
            } else if (content.equals("！")) {
                stringBuffer.append("\n\t\t");
            } else {
                stringBuffer.append(content);
            }
        }
        // A role frame starts the reply: it hides the loader and indents the buffer with two tabs;
        // a frame holding both keys gets its content first, then the tabs.
        if (text.contains("role")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chatGptBinding.gptLoad.setVisibility(View.GONE);
                }
            });
            GPTMsgBean gptMsgBean = GsonUtils.fromJson(text, GPTMsgBean.class);
            String role = gptMsgBean.getRole();
            stringBuffer.append("\t\t");
        }


        // The bean text is set off the UI thread, and only the notify and scroll are posted to it.
        gptBean.setMsg(stringBuffer.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Refreshes only the last position and scrolls to it so the growing reply stays in
                // view.
                gptAdapter.notifyItemChanged(gptAdapter.getItemCount() - 1);
                linearLayoutManager.scrollToPositionWithOffset(gptAdapter.getItemCount() - 1, Integer.MIN_VALUE);
            }
        });

        Logger.d("WebSocket", "接收到消息:" + text);
    }

    /**
     * Second stream handler in the EventSourceHandler style: it sends inputMsg on connect and
     * feeds each message's data to WriteGptMsg, as eventSourceListener does.
     */
    private class SSEHandler implements EventSourceHandler {

        public SSEHandler() {

        }

        @Override
        public void onConnect() {
            // Logs milliseconds from the send click to the connection, using createSsetimeMillis.
            Logger.v("SSEHandler Connected", "True--- onConnect:" + (System.currentTimeMillis() - createSsetimeMillis));
            SseSendGptMsg(inputMsg);
        }

        @Override
        public void onMessage(String event, MessageEvent message) throws Exception {
            Logger.v("SSEHandler Message", event);
            Logger.v("SSEHandler Message: ", message.lastEventId);
            Logger.v("SSEHandler Message: ", message.data);
            WriteGptMsg(message.data);
        }

        @Override
        public void onComment(String comment) {
            Logger.v("SSEHandler Comment", comment);
        }

        @Override
        public void onError(Throwable t) {
            Logger.v("SSEHandler Comment", t.getMessage());
        }

        @Override
        public void onClosed(boolean willReconnect) {
            Logger.v("SSEHandler Closed", "reconnect? " + willReconnect);
        }
    }


    /**
     * Callbacks for the active stream; they run on OkHttp's threads, so every view change is
     * posted with runOnUiThread.
     */
    EventSourceListener eventSourceListener = new EventSourceListener() {

        @Override
        public void onOpen(EventSource eventSource, Response response) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chatGptBinding.gptLoad.setVisibility(View.GONE);
                }
            });
            printEvent("onOpen");
            // The message is posted only once the stream is open, so reply frames can arrive on
            // it.
            SseSendGptMsg(inputMsg);
            Logger.d("RealEventSource", "onOpen:");

        }

        @Override
        public void onEvent(EventSource eventSource, @Nullable String id, @Nullable String type, String data) {
            printEvent("onEvent");
            Logger.d("RealEventSource", "onEvent:" + data);
            // Every event's data goes to WriteGptMsg, which needs startReply to have run;
            // SseSendGptMsg calls it in onOpen before posting.
            WriteGptMsg(data);
            System.out.println(data);
        }

        @Override
        public void onClosed(EventSource eventSource) {
            printEvent("onClosed");
            Logger.d("RealEventSource", "onClosed:");
            // Closing and failure both end with the loader hidden, so it does not stay up after
            // the stream ends.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chatGptBinding.gptLoad.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public void onFailure(EventSource eventSource, @Nullable Throwable t, @Nullable Response response) {
            printEvent("onFailure");
            Logger.d("RealEventSource", "onFailure:");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chatGptBinding.gptLoad.setVisibility(View.GONE);
                }
            });
        }

        // Base time for printEvent; it starts at zero and is reset only by an event named
        // callStart.
        private long callStartNanos;

        private void printEvent(String name) {
            long nowNanos = System.nanoTime();
            if (name.equals("callStart")) {
                callStartNanos = nowNanos;
            }
            // Elapsed nanoseconds are divided by 1e9 and printed with three decimals, so
            // 1,234,000,000 ns prints as 1.234.
            long elapsedNanos = nowNanos - callStartNanos;
            System.out.printf("=====> %.3f %s%n", elapsedNanos / 1000000000d, name);
        }
    };

    /**
     * Listener for the WebSocket path; only onMessage touches the chat, by handing text to
     * WriteGptMsg.
     */
    WebSocketListener webSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            Logger.d("WebSocket", "连接成功:");
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            WriteGptMsg(text);
        }


        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            Logger.d("WebSocket", "连接关闭:");
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            Logger.d("WebSocket", "连接失败:");
        }
    };
    private long createSsetimeMillis;

    /**
     * Sends uid and token as query parameters; the token defaults to an empty string here but to
     * "0" in the chat headers.
     */
    private void getTrial_time() {
        RxHttp.get(HttpUrl.getTrial_time)
                .add("uid", PreferencesUtil.getString("uid", ""))
                .add("token", PreferencesUtil.getString("token", ""))
                .asClass(Trial_TimeBean.class)
                .to(RxLife.toMain(this))
                .subscribe((Trial_TimeBean bean) -> {
            Logger.d(TAG, "getTrial_time:" + GsonUtils.toJson(bean));
            // Code 200 stores the response JSON through Utils.setTrial_time and, when vip is 2,
            // shows a notice with the formatted end time whose confirm opens DetailActivity.
            if (bean.getCode() == 200) {
                camera.cn.cp.ui.utils.Utils.setTrial_time(GsonUtils.toJson(bean));
                if (bean.getVip() == 2) {
                    MsgDialog msgDialog = new MsgDialog(ChatGptActivity2.this, getString(R.string.tips),
                            getString(R.string.time_end) + camera.cn.cp.ui.utils.Utils.getTimes(bean.getDis_end_time()));
                    msgDialog.setOnClickListener(new MsgDialog.OnClickListener() {
                        @Override
                        public void onConfirm() {
                            launchActivity(ChatGptActivity2.this, DetailActivity.class);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    msgDialog.show();
                    // Text is set after show, so these calls act on the dialog once it is shown.
                    msgDialog.setContentGravity(4);
                    msgDialog.setTvConfirm(getString(R.string.renewal));
                    msgDialog.setTvCancel(getString(R.string.cancel));
                }
            }
            // Code 201 clears the stored trial time and, when no phone is saved (null or empty),
            // offers to open LoginActivity with bind_phone set to true.
            if (bean.getCode() == 201) {
                PreferencesUtil.remove("Trial_time");
                String phone = PreferencesUtil.getString("phone", null);
                Logger.d(TAG, "getTrial_time-2:" + phone);
                if (null == phone || phone.equals("")) {
                    MsgDialog msgDialog = new MsgDialog(ChatGptActivity2.this, getString(R.string.not_binding_phone),
                            getString(R.string.not_binding_phone_msg));
                    msgDialog.setOnClickListener(new MsgDialog.OnClickListener() {
                        @Override
                        public void onConfirm() {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("bind_phone", true);
                            launchActivity(ChatGptActivity2.this, LoginActivity.class, bundle);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    msgDialog.show();
                    msgDialog.setTvConfirm(getString(R.string.to_bind));
                    msgDialog.setTvCancel(getString(R.string.cancel));
                    msgDialog.setContentGravity(4);
                }
            } else {
                CodeTip.getMsg(bean.getCode(), this);
            }
        }, (OnError) (ErrorInfo info) -> {
            info.show(R.string.sending_failed);
        });
    }
}
