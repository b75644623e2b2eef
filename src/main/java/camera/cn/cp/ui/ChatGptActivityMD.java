/*
 * Runs a chat screen: typed messages go to a server and the reply streams back into a list of
 * message rows. A click reads the input and opens a server-sent-events stream, and once that
 * stream connects, the handler posts the message over HTTP. On success the user row and a reply
 * row are added to the list. Each streamed chunk then passes through WriteGptMsg, which appends
 * text to a shared buffer, copies it into the current reply bean and redraws the last row on the
 * main thread. A WebSocket path feeds the same sink, and on load the screen also queries trial
 * status and may open renewal or phone-binding dialogs.
 */
package camera.cn.cp.ui;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import camera.cn.cp.R;
import camera.cn.cp.base.BaseActivity;
import camera.cn.cp.databinding.ActivityChatGptBinding;
import camera.cn.cp.rxhttp.ErrorInfo;
import camera.cn.cp.rxhttp.HttpUrl;
import camera.cn.cp.rxhttp.OnError;
import camera.cn.cp.ui.activity.DetailActivity;
import camera.cn.cp.ui.activity.LoginActivity;
import camera.cn.cp.ui.activity.adapter.GPTAdapter2;
import camera.cn.cp.ui.data.GPTBean;
import camera.cn.cp.ui.data.GPTMsgBean;
import camera.cn.cp.ui.data.PromptBean;
import camera.cn.cp.ui.data.Trial_TimeBean;
import camera.cn.cp.ui.dialog.MsgDialog;
import camera.cn.cp.ui.utils.CodeTip;
import camera.cn.cp.ui.utils.GsonUtils;
import camera.cn.cp.utils.PreferencesUtil;

import com.allen.library.SuperTextView;
import com.cp.blelibrary.Logger;
import com.cp.blelibrary.dialog.Utils;
import com.rxjava.rxlife.RxLife;
import com.tylerjroach.eventsource.EventSource;
import com.tylerjroach.eventsource.EventSourceHandler;
import com.tylerjroach.eventsource.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.commonmark.node.Node;

import rxhttp.RxHttp;

/**
 * State is shared across callbacks: stringList backs the adapter, while gptBean and stringBuffer
 * hold the reply now streaming and are replaced by startReply on each send.
 */
public class ChatGptActivityMD extends BaseActivity implements View.OnClickListener {

    String TAG = "ChatGptActivity";
    private LinearLayoutManager linearLayoutManager;
    /**
     * Rows shown by gptAdapter; in this class msg_type 0 is used for the user's text and 1 for a
     * reply.
     */
    private ArrayList<GPTBean> stringList;
    private GPTAdapter2 gptAdapter;
    private ActivityChatGptBinding chatGptBinding;
    private PromptBean promptBean;
    private String url_ai;
    private String inputMsg;
    /**
     * Reply bean being filled; WriteGptMsg writes it from callback threads, and it stays null
     * until the first send, since initView's loop uses a local of the same name.
     */
    private GPTBean gptBean;
    /**
     * Holds the streamed text of the current reply only; a fresh buffer per send keeps earlier
     * replies from picking up new chunks.
     */
    private StringBuffer stringBuffer;
    EventSource eventSource;
    private long createSsetimeMillis;
    private int size;
    List<Node> markwonList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getLayoutView() {
        // chatGptBinding is assigned only here, and every view access in this class goes through
        // it.
        chatGptBinding = ActivityChatGptBinding.inflate(getLayoutInflater());
        return chatGptBinding.getRoot();
    }

    @Override
    public void initData() {
        // The trial-status answer comes back asynchronously and may open a dialog over this
        // screen.
        getTrial_time();
        // The title bar's left icon simply finishes the activity.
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
        stringList = new ArrayList<GPTBean>();
        // Seeds the list with three rows that all carry the html sample: index 0 as type 0, and
        // indexes 1 and 2 as type 1.
        for (int i = 0; i < 3; i++) {
            GPTBean gptBean = new GPTBean();
            if (i == 0) {
                gptBean.setMsg_type(0);
                gptBean.setMsg(html);
                stringList.add(gptBean);
            }
            if (i == 1) {
                gptBean.setMsg_type(1);
                gptBean.setMsg(html);
                stringList.add(gptBean);
            }
            if (i == 2) {
                gptBean.setMsg_type(1);
                gptBean.setMsg(html);
                stringList.add(gptBean);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the open stream, if any, when the screen is destroyed.
        stopEventSource();
    }


    @Override
    public void bindListener() {
        Logger.d("bindViewHolder", "stringList.size():" + stringList.size());
        // The adapter receives stringList itself, and later rows are added to this same list and
        // pushed with setData.
        gptAdapter = new GPTAdapter2(stringList, this);
        linearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short chat at the bottom of the list, next to the input.
        linearLayoutManager.setStackFromEnd(true);
        chatGptBinding.recyclerviewGpt.setAdapter(gptAdapter);
        chatGptBinding.recyclerviewGpt.setLayoutManager(linearLayoutManager);
        // The loader starts hidden; startEventSource and andGptMsg show it, and the first chunk
        // containing a role hides it.
        chatGptBinding.gptLoad.setVisibility(View.GONE);
        ((SimpleItemAnimator) chatGptBinding.recyclerviewGpt.getItemAnimator()).setSupportsChangeAnimations(false);
        // Base for the chat endpoint: SseSendGptMsg appends "chat" to it, while closeSse and
        // startEventSource read HttpUrl.souing_https_ai directly.
        url_ai = HttpUrl.souing_https_ai;
    }


    /**
     * Flips the loading animation: a visible loader is stopped and hidden, otherwise it is started
     * and shown, so two calls restore the first state.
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

    /**
     * inputMsg is read before startEventSource opens the stream. SSEHandler.onConnect then sends
     * whatever inputMsg holds at that moment. createSsetimeMillis marks the start of the connect
     * time logged in onConnect.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.gpt_send_msg) {
            createSsetimeMillis = System.currentTimeMillis();
            inputMsg = chatGptBinding.inputGptMsg.getText().toString().trim();
            startEventSource();
        }

    }

    /**
     * Called from SSEHandler.onConnect, so the stream is already open when the message is posted
     * with the same uid and token headers; results arrive on the main thread through
     * RxLife.toMain.
     */
    public void SseSendGptMsg(String msg) {
        startReply();
        RxHttp.postJson(url_ai + "chat")
                .addHeader("uid", PreferencesUtil.getString("uid", ""))
                .addHeader("token", PreferencesUtil.getString("token", "0"))
                .add("msg", msg)
                .asClass(Object.class)
                .to(RxLife.toMain(this))
                .subscribe(o -> {
                    Logger.d("SSEHandler RealEventSource", "pageList:" + o);
                    // Rows appear only once the server accepts the message; on error the loading
                    // dialog is dismissed, a send-failed message is shown and the list is left as
                    // it was.
                    andGptMsg(msg);
                    Utils.LoadingCancel();
                }, (OnError) (ErrorInfo info) -> {
                    Logger.d("SSEHandler RealEventSource", "error:" + info.getErrorMsg());
                    Utils.LoadingCancel();
                    info.show(R.string.sending_failed);
                });

    }

    /**
     * Posts to closeSse with the uid and token headers; the local eventSource is not touched here.
     */
    public void closeSse() {
        RxHttp.postJson(HttpUrl.souing_https_ai + "closeSse")
                .addHeader("uid", PreferencesUtil.getString("uid", ""))
                .addHeader("token", PreferencesUtil.getString("token", "0"))
                .asClass(Object.class)
                .to(RxLife.toMain(this))
                .subscribe(o -> {
                    Logger.d("closeSse", "pageList:" + o);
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
     * Adds the user's message (type 0) and the reply bubble (type 1) that SseSendGptMsg started.
     * WriteGptMsg fills its buffer into this gptBean only, so earlier replies are left untouched.
     * size is the count after both rows are added; for example, 3 becomes 5.
     */
    public void andGptMsg(String msg) {
        // The loader stays up until WriteGptMsg sees a chunk containing a role.
        chatGptBinding.gptLoad.setVisibility(View.VISIBLE);
        GPTBean bean = new GPTBean();
        bean.setMsg_type(0);
        bean.setMsg(msg);
        stringList.add(bean);
        // The reply row is added with whatever the buffer already holds, which is empty or partly
        // streamed text.
        gptBean.setMsg(stringBuffer.toString());
        stringList.add(gptBean);
        size = stringList.size();
        gptAdapter.setData(stringList);
        // The soft keyboard is hidden once the message is in the list.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(chatGptBinding.inputGptMsg.getWindowToken(), 0);
    }


    /**
     * Set by InitWebSocket, which has to run before webSocketSend uses it.
     */
    private WebSocket webSocket;

    /**
     * OkHttp's send returns false when the socket is failed, closing or closed, or when its
     * outgoing queue is full; rows are added only when the message was queued.
     */
    public void webSocketSend(String msg) {
        startReply();
        boolean isAdd = webSocket.send(msg);
        Logger.d("WebSocket", "发送:" + isAdd);
        if (isAdd) {
            andGptMsg(msg);
        }

    }


    /**
     * Builds a client with one-day connect and read timeouts, so a long wait between frames does
     * not end the socket; the connection is opened asynchronously and reported to
     * webSocketListener.
     */
    public void InitWebSocket() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.DAYS).readTimeout(1, TimeUnit.DAYS)
                .build();
        Request request = new Request.Builder().url("ws://203.0.113.10:8080/ai/websocket/121").build();
        webSocket = client.newWebSocket(request, webSocketListener);
    }

    /**
     * Only onMessage acts: each text frame goes to WriteGptMsg, while open, close and failure are
     * just logged; OkHttp calls these methods off the main thread.
     */
    WebSocketListener webSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            //连接成功
            Logger.d("WebSocket", "连接成功:");
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            WriteGptMsg(text);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            //连接关闭
            Logger.d("WebSocket", "连接关闭:");
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            //连接异常失败
            Logger.d("WebSocket", "连接失败:");
        }

    };

    /**
     * One handler is shared by every EventSource that startEventSource builds, and stopEventSource
     * sets it to null.
     */
    private SSEHandler sseHandler = new SSEHandler();

    /**
     * onConnect triggers the actual send, and onMessage hands each event's data to WriteGptMsg.
     */
    private class SSEHandler implements EventSourceHandler {

        @Override
        public void onConnect() {
            Logger.v("SSEHandler Connected", "True--- onConnect:" + (System.currentTimeMillis() - createSsetimeMillis));
            SseSendGptMsg(inputMsg);
        }

        @Override
        public void onMessage(String event, MessageEvent message) throws Exception {
            Logger.v("SSEHandler Message", event);
            Logger.v("SSEHandler Message: ", message.lastEventId);
            Logger.v("SSEHandler Message: ", message.data);

            // Only the data payload drives the reply; the event name and id are just logged.
            WriteGptMsg(message.data);
        }

        @Override
        public void onComment(String comment) {
            Logger.v("SSEHandler Comment", comment);
        }

        @Override
        public void onError(Throwable t) {
            // Errors are only logged, so nothing here changes the list or the loading view.
            Logger.v("SSEHandler Comment", t.getMessage());
        }

        @Override
        public void onClosed(boolean willReconnect) {
            // The source is closed when the stream ends, whatever willReconnect reports.
            eventSource.close();
            Logger.v("SSEHandler Closed", "reconnect? " + willReconnect);
        }
    }

    private Node gptnode;

    /**
     * Shared sink for streamed reply chunks from both the SSE handler and the WebSocket listener,
     * so it runs on their callback threads rather than the main thread. That is why view changes
     * here go through runOnUiThread. Precondition: a send must have started first, since it
     * creates the stringBuffer and gptBean written below.
     */
    public void WriteGptMsg(String msg) {
        if (msg.contains("{}")) {

        }

        // A [DONE] marker only logs the full reply; the buffer is kept and the row is still
        // redrawn below.
        if (msg.contains("[DONE]")) {
            Logger.d("WebSocket", "接收到消息结束:" + stringBuffer.toString());
        }

        // Chunks are sorted by substring tests on the raw text, so one message can match both the
        // content and role branches and is then parsed once in each.
        if (msg.contains("content")) {
            GPTMsgBean gptMsgBean = GsonUtils.fromJson(msg, GPTMsgBean.class);
            String content = gptMsgBean.getContent();

            // stand-alone punctuation chunks are dropped
            if (content.equals("？") || content.equals("。") || content.equals("！")) {

            } else {
                // For chunk contents "Hi", "？" and "there", the buffer grows to "Hithere", because
                // the lone "？" is skipped.
                stringBuffer.append(content);
            }
        }
        // A role chunk hides the loader on the main thread and appends two tabs to the buffer,
        // which indent the text that follows.
        if (msg.contains("role")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chatGptBinding.gptLoad.setVisibility(View.GONE);
                }
            });

            GPTMsgBean gptMsgBean = GsonUtils.fromJson(msg, GPTMsgBean.class);
            String role = gptMsgBean.getRole();
            stringBuffer.append("\t\t");

        }

        // The whole buffer is copied into the bean on every chunk, so the row always holds the
        // full text so far. If chunks arrive before andGptMsg adds this bean, the last row is an
        // older one, and the new text appears only once the bean is added.
        gptBean.setMsg(stringBuffer.toString());
        Logger.d("WebSocket", "Node 接收到消息:" + gptnode);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The reply bubble is redrawn, and both scroll calls aim at the end of the list so
                // the growing reply stays in view.
                gptAdapter.notifyItemChanged(gptAdapter.getItemCount() - 1);
                linearLayoutManager.scrollToPositionWithOffset(gptAdapter.getItemCount() - 1, Integer.MIN_VALUE);
                chatGptBinding.recyclerviewGpt.scrollToPosition(gptAdapter.getItemCount());
            }
        });

        Logger.d("WebSocket", "接收到消息:" + msg);
    }


    /**
     * Fetches trial status with uid and token as parameters. On code 200 the response JSON is
     * stored, and when vip is 2 a dialog shows the end time, with confirm opening DetailActivity.
     */
    private void getTrial_time() {
        RxHttp.get(HttpUrl.getTrial_time)
                .add("uid", PreferencesUtil.getString("uid", ""))
                .add("token", PreferencesUtil.getString("token", ""))
                .asClass(Trial_TimeBean.class)
                .to(RxLife.toMain(this))
                .subscribe(trial_timeBean -> {
                    Logger.d(TAG, "getTrial_time:" + GsonUtils.toJson(trial_timeBean));
                    if (trial_timeBean.getCode() == 200) {
                        camera.cn.cp.ui.utils.Utils.setTrial_time(GsonUtils.toJson(trial_timeBean));
                        if (trial_timeBean.getVip() == 2) {
                            MsgDialog updateDialog = new MsgDialog(this, getString(R.string.tips), getString(R.string.time_end) + camera.cn.cp.ui.utils.Utils.getTimes(trial_timeBean.getDis_end_time()));
                            updateDialog.setOnClickListener(new MsgDialog.OnClickListener() {

                                @Override
                                public void onConfirm() {
                                    launchActivity(ChatGptActivityMD.this, DetailActivity.class);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                            updateDialog.show();
                            updateDialog.setContentGravity(4);
                            updateDialog.setTvConfirm(getString(R.string.renewal));
                            updateDialog.setTvCancel(getString(R.string.cancel));
                        }
                    }
                    // This check is separate from the 200 one, so its else hands every code except
                    // 201, including 200, to CodeTip.getMsg.
                    if (trial_timeBean.getCode() == 201) {
                        // Code 201 drops the stored Trial_time before the phone check.
                        PreferencesUtil.remove("Trial_time");
                        String phone = PreferencesUtil.getString("phone", null);
                        Logger.d(TAG, "getTrial_time-2:" + phone);
                        // A missing phone and an empty saved phone both count as not bound.
                        if (phone == null || phone.equals("")) {
                            MsgDialog msgDialog = new MsgDialog(this, getString(R.string.not_binding_phone), getString(R.string.not_binding_phone_msg));
                            msgDialog.setOnClickListener(new MsgDialog.OnClickListener() {

                                @Override
                                public void onConfirm() {
                                    Bundle bundle1 = new Bundle();
                                    // bind_phone=true tells LoginActivity to open in binding mode
                                    // for this flow.
                                    bundle1.putBoolean("bind_phone", true);
                                    launchActivity(ChatGptActivityMD.this, LoginActivity.class, bundle1);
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
                        CodeTip.getMsg(trial_timeBean.getCode(), this);
                    }

                }, (OnError) (ErrorInfo info) -> {
                    info.show(R.string.sending_failed);
                });


    }

    /**
     * Sample Markdown with tables and fenced code blocks, used as the text of the three seed rows
     * in initView.
     */
    private String html = "Colons can be used to align columns.\n" +
            "\n" +
            "| Tables        | Are           | Cool  |\n" +
            "| ------------- |:-------------:| -----:|\n" +
            "| col 3 is      | right-aligned | $1600 |\n" +
            "| col 2 is      | centered      |   $12 |\n" +
            "| zebra stripes | are neat      |    $1 |\n" +
            "\n" +
            "There must be at least 3 dashes separating each header cell.\n" +
            "The outer pipes (|) are optional, and you don't need to make the \n" +
            "raw Markdown line up prettily. You can also use inline Markdown.\n" +
            "\n" +
            "Markdown | Less | Pretty\n" +
            "--- | --- | ---\n" +
            "*Still* | `renders` | **nicely**\n" +
            "1 | 2 | 31.在AndroidManifest.xml文件中添加以下权限：\n" +
            "```\n" +
            "<uses-permissionandroid:name=\"android.permission.CAMERA\"/>\n" +
            "<uses-featureandroid:name=\"android.hardware.camera\"/>\n" +
            "```\n" +
            "2.在布局文件中添加一个按钮，用于触发相机调用：\n" +
            "```\n" +
            " <Button\n" +
            "android:id=\"@+id/btn_camera\"\n" +
            "android:layout_width=\"wrap_content\"\n" +
            " android:layout_height=\"wrap_content\"\n" +
            "android:text=\"打开相机\"/>\n" +
            " ```\n" +
            "                                                                                                    \n" +
            "3.在Activity中添加以下代码：\n" +
            "                                                                                                    \n" +
            "```\n" +
            "privatestaticfinalintREQUEST_IMAGE_CAPTURE=1;\n" +
            "privateButtonbtnCamera;\n" +
            "@Override\n" +
            "protectedvoidonCreate(BundlesavedInstanceState){\n" +
            "super.onCreate(savedInstanceState);\n" +
            "setContentView(R.layout.activity_main);\n" +
            "btnCamera=findViewById(R.id.btn_camera);\n" +
            "btnCamera.setOnClickListener(newView.OnClickListener(){\n" +
            " @Override\n" +
            " publicvoidonClick(Viewv){\n" +
            "  dispatchTakePictureIntent();\n" +
            "         }\n" +
            "      });\n" +
            "  }\n" +
            "                                                                                                    \n" +
            "privatevoiddispatchTakePictureIntent(){\n" +
            "IntenttakePictureIntent=newIntent(MediaStore.ACTION_IMAGE_CAPTURE);\n" +
            "if(takePictureIntent.resolveActivity(getPackageManager())!=){\n" +
            "startActivityForResult(takePictureIntent,REQUEST_IMAGE_CAPTURE);\n" +
            "}\n" +
            " }\n" +
            "                                                                                                    \n" +
            "@Override\n" +
            " protectedvoidonActivityResult(intrequestCode,intresultCode,Intentdata){\n" +
            "if(requestCode==REQUEST_IMAGE_CAPTURE&&resultCode==RESULT_OK){\n" +
            " Bundleextras=data.getExtras();\n" +
            " BitmapimageBitmap=(Bitmap)extras.get(\"data\");\n" +
            "//在这里处理拍摄的照片\n" +
            "}\n" +
            "}\n" +
            "```";


    /**
     * Shows the loading view, then opens the stream with the token (default "0") and uid (default
     * "") headers. Any earlier eventSource is closed first.
     */
    private void startEventSource() {
        chatGptBinding.gptLoad.setVisibility(View.VISIBLE);
        if (eventSource != null) {
            eventSource.close();
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", PreferencesUtil.getString("token", "0"));
        map.put("uid", PreferencesUtil.getString("uid", ""));
        // Each call builds a fresh EventSource on HttpUrl.souing_https_ai plus createSse, with the
        // shared sseHandler and the header map.
        eventSource = new EventSource.Builder(HttpUrl.souing_https_ai + "createSse")
                .eventHandler(sseHandler)
                .headers(map)
                .build();
        // The message itself is not sent here; it goes out only when SSEHandler.onConnect fires.
        eventSource.connect();
    }


    /**
     * Runs from onDestroy: it closes the stream and then clears the handler reference.
     */
    private void stopEventSource() {
        if (eventSource != null) {
            eventSource.close();
        }
        sseHandler = null;

    }


    /**
     * Markdown table text: a header of columns A to L over ten numbered empty rows, with a short
     * lead line before it.
     */
    public String tab="\t\t空表如下：\n" +
            "\n" +
            "                                                                                                    | |A|B|C|D|E|F|G|H|I|J|K|L|\n" +
            "                                                                                                    |---|---|---|---|---|---|---|---|---|---|---|---|---|\n" +
            "                                                                                                    |1| | | | | | | | | | | | |\n" +
            "                                                                                                    |2| | | | | | | | | | | | |\n" +
            "                                                                                                    |3| | | | | | | | | | | | |\n" +
            "                                                                                                    |4| | | | | | | | | | | | |\n" +
            "                                                                                                    |5| | | | | | | | | | | | |\n" +
            "                                                                                                    |6| | | | | | | | | | | | |\n" +
            "                                                                                                    |7| | | | | | | | | | | | |\n" +
            "                                                                                                    |8| | | | | | | | | | | | |\n" +
            "                                                                                                    |9| | | | | | | | | | | | |\n" +
            "                                                                                                    |10| | | | | | | | | | | | |";
}
