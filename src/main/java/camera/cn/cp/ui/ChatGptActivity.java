/*
 * Runs an AI chat screen in which a prompt or typed text is shown as a user bubble and a reply
 * bubble fills in from a server-sent event stream. startEventSource opens the stream.
 * SSEHandler.onConnect then posts the message through SseSendGptMsg, which adds the reply bubble
 * through andGptMsg. Each incoming frame goes to WriteGptMsg, which appends text to the shared
 * gptBean and stringBuffer and refreshes the last list item. A WebSocket path reuses the same
 * startReply, andGptMsg and WriteGptMsg chain. getTrial_time checks the account's trial state on
 * entry and can raise a renewal or phone-binding dialog.
 */
package camera.cn.cp.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import camera.cn.cp.R;
import camera.cn.cp.base.BaseActivity;
import camera.cn.cp.databinding.ActivityChatGptBinding;
import camera.cn.cp.rxhttp.HttpUrl;
import camera.cn.cp.rxhttp.OnError;
import camera.cn.cp.ui.activity.DetailActivity;
import camera.cn.cp.ui.activity.LoginActivity;
import camera.cn.cp.ui.activity.adapter.GPTAdapter;
import camera.cn.cp.ui.data.AiChatBean;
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

import io.noties.markwon.Markwon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import rxhttp.RxHttp;

public class ChatGptActivity extends BaseActivity implements View.OnClickListener {
    String TAG = "ChatGptActivity";

    private ActivityChatGptBinding chatGptBinding;
    private PromptBean promptBean;
    /**
     * Holds the same stringList instance, so beans added to the list reach the adapter once
     * setData or a notify call runs.
     */
    private GPTAdapter gptAdapter;
    /**
     * Chat history in display order: type 0 beans are user messages and type 1 beans are replies.
     */
    private ArrayList<GPTBean> stringList;
    /**
     * Written after each reply bubble is added, with the list length at that moment.
     */
    private int size;
    private Markwon markwon;
    private LinearLayoutManager linearLayoutManager;
    private WebSocket webSocket;
    /**
     * The reply bubble currently being filled. startReply replaces it on every send, so frames
     * always write into the newest reply.
     */
    private GPTBean gptBean;
    /**
     * Accumulates the streamed reply text. It is written from stream callbacks off the main
     * thread.
     */
    private StringBuffer stringBuffer;
    // Set here, not in bindListener: the stream opened in initData may connect and post first.
    private String url_ai = HttpUrl.souing_https_ai;
    /**
     * Message posted when the stream connects. It must be set before startEventSource, because
     * onConnect reads it.
     */
    private String inputMsg;
    /**
     * Taken when the send button is pressed, so onConnect can log how many milliseconds the
     * connection took.
     */
    private long createSsetimeMillis;
    /**
     * Membership state from the trial-time response. A value of 2 makes getTrial_time show the
     * expiry dialog.
     */
    private Integer vip;
    /**
     * End time that ShowTips formats into its message. It stays 0 until a 200 trial-time response
     * arrives.
     */
    private long dis_end_time;
    /**
     * At most one tips dialog is kept. ShowTips dismisses the previous one before creating
     * another.
     */
    private MsgDialog msgDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View getLayoutView() {
        // Keeps the binding so every later view access in this class goes through it.
        chatGptBinding = ActivityChatGptBinding.inflate(getLayoutInflater());
        return chatGptBinding.getRoot();
    }

    @Override
    public void initData() {
        stringList = new ArrayList<>();

        Bundle extras = getIntent().getExtras();
        // This local bean is the user's bubble and is separate from the gptBean field that holds
        // the reply.
        GPTBean gptBean =null;
        if (extras!=null){
            // When extras exist, the prompt becomes inputMsg and the stream starts at once.
            // onConnect then posts the prompt with no tap needed.
            promptBean = extras.getParcelable("promptBean");
            inputMsg =  promptBean.getPrompt();
            //创建长链接 SSE
            startEventSource();
            gptBean = new GPTBean();
            gptBean.setMsg_type(0);
            gptBean.setMsg(inputMsg);
            stringList.add(gptBean);
        }

        // Runs whether or not a prompt was passed, so the trial or binding dialog can appear on
        // top of the chat.
        getTrial_time();

        chatGptBinding.gptTitleView.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                finish();
            }
        });
        chatGptBinding.gptTitleView.setCenterString("AI助手");

    }



 EventSource eventSource;

    @Override
    public void initView() {
        chatGptBinding.gptSendMsg.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopEventSource();
    }

    @Override
    public void bindListener() {
        // Reads stringList, so initData must already have created it.
        Logger.d("bindViewHolder", "stringList.size():" + stringList.size());
        gptAdapter = new GPTAdapter(stringList, this, markwon);
        linearLayoutManager = new LinearLayoutManager(this);
        // Anchors items to the bottom, so a short chat sits near the input field.
        linearLayoutManager.setStackFromEnd(true);
        chatGptBinding.recyclerviewGpt.setAdapter(gptAdapter);
        chatGptBinding.recyclerviewGpt.setLayoutManager(linearLayoutManager);

        chatGptBinding.gptLoad.setVisibility(View.GONE);
        // Turn off refresh animation
        ((SimpleItemAnimator) chatGptBinding.recyclerviewGpt.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Toggles the loading indicator based on its current visibility: a visible indicator stops and
     * hides, and a hidden one starts and shows.
     */
    public void setLoad() {

        if (chatGptBinding.gptLoad.getVisibility() == View.VISIBLE) {

            chatGptBinding.gptLoad.stopAnimator();
            chatGptBinding.gptLoad.setVisibility(View.GONE);
        } else {
            //开始旋转 gptLoad
            chatGptBinding.gptLoad.startAnimator();

            chatGptBinding.gptLoad.setVisibility(View.VISIBLE);
        }

    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.gpt_send_msg) {
            // SSE
            createSsetimeMillis=System.currentTimeMillis();
            inputMsg=chatGptBinding.inputGptMsg.getText().toString().trim();
            // Opens a fresh stream for each tap. The message itself is posted from onConnect, not
            // here.
            startEventSource();
                 GPTBean gptBean = new GPTBean();
                 gptBean.setMsg_type(0);
                gptBean.setMsg(inputMsg);
                // The user bubble only joins the list here. It appears on screen when andGptMsg
                // calls setData after the chat request succeeds.
                stringList.add(gptBean);

        }
    }

    /**
     * Prepares a new reply bean first, so frames that arrive while the POST is in flight already
     * have a target. The message body is just the msg field, with uid and token sent as headers.
     */
    public void SseSendGptMsg(String inputMsg) {
        startReply();
        RxHttp.postJson(url_ai + "chat")
                .addHeader("uid", PreferencesUtil.getString("uid", ""))
                .addHeader("token", PreferencesUtil.getString("token", "0"))
                .add("msg", inputMsg)
                .asClass(AiChatBean.class)
                .to(RxLife.toMain(this))
                .subscribe(
                        pageList -> {
                            Logger.d("SSEHandler RealEventSource", "pageList:" + GsonUtils.toJson(pageList));
                            // Code 1002 ends the send by showing the tips dialog with no reply
                            // bubble. Any other code adds the bubble.
                            if (pageList.getCode() == 1002) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.LoadingCancel();
                                        ShowTips();
                                    }
                                });

                                return;
                            }
                            // The reply bubble is added only after the server accepts the message.
                            // Text streamed before this point is already in stringBuffer.
                            andGptMsg(inputMsg);
                            Utils.LoadingCancel();
                        }
                        ,
                        (OnError) errorInfo -> {
                            Logger.d("SSEHandler RealEventSource", "error:" + errorInfo.getErrorMsg());
                            Utils.LoadingCancel();
                            errorInfo.show(R.string.sending_failed);
                        }
                );
    }

    /**
     * Posts to the closeSse endpoint with the same uid and token headers. Only the server learns
     * of it, and the local eventSource is left open.
     */
    public void closeSse() {
        RxHttp.postJson(HttpUrl.souing_https_ai + "closeSse")
                .addHeader("uid", PreferencesUtil.getString("uid", ""))
                .addHeader("token", PreferencesUtil.getString("token", "0"))
                .asClass(Object.class)
                .to(RxLife.toMain(this))
                .subscribe(
                        pageList -> {
                            Logger.d("closeSse", "pageList:" + pageList);
                            Utils.LoadingCancel();
                        },
                        (OnError) errorInfo -> {
                            Utils.LoadingCancel();
                            errorInfo.show(R.string.sending_failed);
                        }
                );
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
     * Adds the reply bubble (type 1) that SseSendGptMsg started, with the text streamed so far.
     */
    public void andGptMsg(String inputMsg) {


        // Shows the loader while the reply streams in. WriteGptMsg hides it when a frame
        // containing "role" arrives.
        chatGptBinding.gptLoad.setVisibility(View.VISIBLE);

        //拼接
        gptBean.setMsg(stringBuffer.toString());
        stringList.add(gptBean);

        // setData is given the same list the adapter already holds, which makes it refresh with
        // the user bubble and the new reply bubble.
        size = stringList.size();
        gptAdapter.setData(stringList);

        //收起软键盘
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(chatGptBinding.inputGptMsg.getWindowToken(), 0);
        //输入框失去焦点
        chatGptBinding.inputGptMsg.clearFocus();
    }

    /**
     * Needs InitWebSocket to have run first, because webSocket is used directly.
     */
    public void webSocketSend(String inputMsg) {
        startReply();
        // The reply bubble is added only when OkHttp queues the text. On a false return the fresh
        // bean from startReply stays off the list.
        boolean send = webSocket.send(inputMsg);
        Logger.d("WebSocket", "发送:" + send);
        if (send) {
            andGptMsg(inputMsg);
        }
    }

    public void InitWebSocket() {
        // Timeouts of one day keep the socket from timing out during long replies.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.DAYS)
                .readTimeout(1, TimeUnit.DAYS)
                .build();

        webSocket = client.newWebSocket(new Request.Builder().url("ws://203.0.113.10:8080/ai/websocket/121").build(), webSocketListener);


    }


    /**
     * Only onMessage affects the screen. Open, close and failure are logged and nothing else.
     */
    WebSocketListener webSocketListener = new WebSocketListener() {
        //连接成功
        @Override
        public void onOpen(WebSocket webSocket, Response response) {

            Logger.d("WebSocket", "连接成功:");
        }

        //接受服务器消息
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Runs on OkHttp's thread, which is why WriteGptMsg posts its UI work.
            WriteGptMsg(text);
        }


        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            Logger.d("WebSocket", "连接关闭:");
        }

        //连接失败
        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {

            Logger.d("WebSocket", "连接失败:");
        }
    };

    /**
     * Shared by the SSE and WebSocket listeners, so it runs off the main thread and posts UI work
     * back. It expects a send to have started first, because that creates gptBean and stringBuffer.
     */
    public void WriteGptMsg(String text) {

        text.contains("{}");
        // The end marker is only logged, and the bubble keeps whatever text has built up.
        if (text.contains("[DONE]")) {
            Logger.d("WebSocket", "接收到消息结束:" + stringBuffer.toString());

        }
        // Matches by substring, so any frame containing "content" is parsed. A frame that is
        // exactly one of the three full-width marks ？ 。 ！ is dropped. For example, a buffer of
        // "你好" plus the frames "！" and "吗" becomes "你好吗".
        if (text.contains("content")) {
            GPTMsgBean gptMsgBean = GsonUtils.fromJson(text, GPTMsgBean.class);
            String content = gptMsgBean.getContent();
            if (!content.equals("？")&&!content.equals("。")&&!content.equals("！")){
                stringBuffer.append(content);
            }
        }
        // A frame containing "role" hides the loader and appends two tab characters as a
        // separator. Because this is a substring test, it also fires on content frames whose text
        // includes that word.
        if (text.contains("role")) {
            //结束旋转 load
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chatGptBinding.gptLoad.setVisibility(View.GONE);
                }
            });
            stringBuffer.append("\t\t");

        }

        // The bean is updated on every frame, even one that matched nothing. The bubble therefore
        // always mirrors the full buffer.
        gptBean.setMsg(stringBuffer.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Refreshes only the last item, which holds the reply once andGptMsg has added it.
                // The list then scrolls to that item so the growing text stays in view.
                gptAdapter.notifyItemChanged(gptAdapter.getItemCount() - 1);
                chatGptBinding.recyclerviewGpt.scrollToPosition(gptAdapter.getItemCount() - 1);
            }
        });

        Logger.d("WebSocket", "接收到消息:" + text);


    }


    private void getTrial_time() {
        // Unlike the chat calls, uid and token go as query parameters here, and the token defaults
        // to an empty string.
        RxHttp.get(HttpUrl.getTrial_time)
                .add("uid", PreferencesUtil.getString("uid", ""))
                .add("token", PreferencesUtil.getString("token", ""))
                .asClass(Trial_TimeBean.class)
                .to(RxLife.toMain(this))
                .subscribe(pageList -> {
                        Logger.d(TAG, "getTrial_time:" + GsonUtils.toJson(pageList));
                        // A 200 response stores the whole response as JSON for other screens and
                        // keeps vip and dis_end_time for ShowTips.
                        if (pageList.getCode() == 200) {
                            //保存数据
                            camera.cn.cp.ui.utils.Utils.setTrial_time(GsonUtils.toJson(pageList));

                            vip = pageList.getVip();
                            dis_end_time = pageList.getDis_end_time();
                            if (vip == 2) {
                                ShowTips();
                            }

                        }
                        // Code 201 clears the stored trial data. It prompts for phone binding only
                        // when no phone is saved, and returns either way.
                        if (pageList.getCode() == 201) { //未绑定手机

                            PreferencesUtil.remove("Trial_time");
                            String phone = PreferencesUtil.getString("phone",null);
                            Logger.d(TAG, "getTrial_time-2:" + phone);
                            if (phone==null||phone.equals("")){
                                MsgDialog dialog = new MsgDialog(this, getString(R.string.not_binding_phone),
                                        getString(R.string.not_binding_phone_msg));
                                dialog.setOnClickListener(new MsgDialog.OnClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        Bundle bundle =new Bundle();
                                        bundle.putBoolean("bind_phone",true);
                                        // The bind_phone flag opens LoginActivity in its
                                        // phone-binding mode.
                                        BaseActivity.launchActivity(ChatGptActivity.this, LoginActivity.class,bundle);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                dialog.show();
                                dialog.setTvConfirm(getString(R.string.to_bind));
                                dialog.setTvCancel(getString(R.string.cancel));
                                dialog.setContentGravity(4);
                            }
                            return;
                        }
                        // Every code except 201 reaches here, including 200, so CodeTip.getMsg
                        // handles its message.
                        CodeTip.getMsg(pageList.getCode(), this);
                    }
                    , (OnError) errorInfo -> {
                        errorInfo.show(R.string.sending_failed);
                    });
    }



    /**
     * Called from the trial check and from a 1002 chat response, so it stops the loader before
     * asking about renewal.
     */
    public void ShowTips() {
        chatGptBinding.gptLoad.stopAnimator();
        chatGptBinding.gptLoad.setVisibility(View.GONE);
        if (msgDialog != null) {
            msgDialog.dismiss();
            msgDialog = null;
        }
        // The message joins the expiry text with dis_end_time as formatted by getTimes. Confirm
        // opens DetailActivity.
        msgDialog = new MsgDialog(this, getString(R.string.tips), getString(R.string.time_end) + camera.cn.cp.ui.utils.Utils.getTimes(dis_end_time));
        msgDialog.setOnClickListener(new MsgDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                BaseActivity.launchActivity(ChatGptActivity.this, DetailActivity.class);
            }

            @Override
            public void onCancel() {

            }
        });
        msgDialog.show();
        msgDialog.setContentGravity(4);
        msgDialog.setTvConfirm(getString(R.string.renewal));
        msgDialog.setTvCancel(getString(R.string.cancel));
    }



    /**
     * A single handler instance is shared by every EventSource that startEventSource builds.
     */
    private SSEHandler sseHandler = new SSEHandler();;

    private String html = "1.在AndroidManifest.xml文件中添加以下权限：\n```\n<uses-permissionandroid:name=\"android.permission.CAMERA\"/>\n<uses-featureandroid:name=\"android.hardware.camera\"/>\n```\n2.在布局文件中添加一个按钮，用于触发相机调用：\n```\n <Button\nandroid:id=\"@+id/btn_camera\"\nandroid:layout_width=\"wrap_content\"\n android:layout_height=\"wrap_content\"\nandroid:text=\"打开相机\"/>\n ```\n                                                                                                    \n3.在Activity中添加以下代码：\n                                                                                                    \n```\nprivatestaticfinalintREQUEST_IMAGE_CAPTURE=1;\nprivateButtonbtnCamera;\n@Override\nprotectedvoidonCreate(BundlesavedInstanceState){\nsuper.onCreate(savedInstanceState);\nsetContentView(R.layout.activity_main);\nbtnCamera=findViewById(R.id.btn_camera);\nbtnCamera.setOnClickListener(newView.OnClickListener(){\n @Override\n publicvoidonClick(Viewv){\n  dispatchTakePictureIntent();\n         }\n      });\n  }\n                                                                                                    \nprivatevoiddispatchTakePictureIntent(){\nIntenttakePictureIntent=newIntent(MediaStore.ACTION_IMAGE_CAPTURE);\nif(takePictureIntent.resolveActivity(getPackageManager())!=){\nstartActivityForResult(takePictureIntent,REQUEST_IMAGE_CAPTURE);\n}\n }\n                                                                                                    \n@Override\n protectedvoidonActivityResult(intrequestCode,intresultCode,Intentdata){\nif(requestCode==REQUEST_IMAGE_CAPTURE&&resultCode==RESULT_OK){\n Bundleextras=data.getExtras();\n BitmapimageBitmap=(Bitmap)extras.get(\"data\");\n//在这里处理拍摄的照片\n}\n}\n```";

    private void startEventSource() {
        // Shows the loader as soon as a connection starts, before any reply exists.
        chatGptBinding.gptLoad.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("token", PreferencesUtil.getString("token", "0"));
        map.put("uid", PreferencesUtil.getString("uid", ""));
        // Each call builds a new source with the current sseHandler; the previous one is closed.
        if (eventSource != null) {
            eventSource.close();
        }
        // The createSse stream carries uid and token as headers, read fresh from preferences on
        // every call.
        eventSource = new EventSource.Builder(HttpUrl.souing_https_ai + "createSse")
                .eventHandler(sseHandler)
                .headers(map).build();
        eventSource.connect();  //连接SSE服务器
    }

    /**
     * Closes the current stream and drops the handler when the screen is destroyed.
     */
    private void stopEventSource() {
        if (eventSource != null) {
            eventSource.close(); //关闭SSE连接
        }
        sseHandler = null;
    }

    /**
     * Bridges stream callbacks to the activity. Connection triggers the send, and each data event
     * goes to WriteGptMsg.
     */
    private class SSEHandler implements EventSourceHandler {
        public SSEHandler() {
        }

        @Override
        public void onConnect() {
            Logger.v("SSEHandler Connected", "True--- onConnect:"+(System.currentTimeMillis()-createSsetimeMillis));
            // Posts whatever inputMsg holds when the connection opens. initData and onClick assign
            // it before connect().
            SseSendGptMsg(inputMsg);
        }

        @Override
        public void onMessage(String event, MessageEvent message) throws Exception {
            Logger.v("SSEHandler Message", event);
            Logger.v("SSEHandler Message: ", message.lastEventId);
            Logger.v("SSEHandler Message: ", message.data);
                // Only the data payload is used; the event name and last event id are just logged.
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
            // Closes the current eventSource from inside its own closed callback.
            eventSource.close();
            Logger.v("SSEHandler Closed", "reconnect? " + willReconnect);
        }
    }
}
