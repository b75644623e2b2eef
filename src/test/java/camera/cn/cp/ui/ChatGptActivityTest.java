/*
 * Covers the prompt grid and the chat screens. PromptActivity fills a three-column grid from
 * AppServer and passes the tapped PromptBean to ChatGptActivity. The chat screens are driven
 * through their send and SSE frame methods, with some fields and methods reached by reflection.
 * Frames are written from a separate thread that is then joined, and results that update later are
 * awaited with Accounts.waitFor. Each chat test calls Accounts.phone with its own number before
 * building its screen.
 */
package camera.cn.cp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import camera.cn.cp.R;
import camera.cn.cp.ui.activity.DetailActivity;
import camera.cn.cp.ui.activity.PromptActivity;
import camera.cn.cp.ui.activity.adapter.BaseRecyclerAdapter;
import camera.cn.cp.ui.activity.adapter.GPTAdapter2;
import camera.cn.cp.ui.data.GPTBean;
import camera.cn.cp.ui.data.PromptBean;
import camera.cn.cp.ui.dialog.MsgDialog;
import camera.cn.cp.ui.utils.GsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import standin.Accounts;
import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ChatGptActivityTest {

    @Test
    public void promptsFromTheServerFillTheGridAndATapOpensTheChat() {
        AppServer.ensureStarted();
        PromptActivity prompts = Robolectric.buildActivity(PromptActivity.class).setup().get();
        RecyclerView grid = prompts.findViewById(R.id.prompt_recyclerview);
        // Waits for three rows because the prompts arrive from the server after setup returns.
        Accounts.waitFor(() -> grid.getChildCount() == 3);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("翻译助手", ((TextView) grid.getChildAt(0).findViewById(R.id.prompt_text)).getText().toString());

        grid.getChildAt(0).performClick();
        Intent chat = shadowOf(prompts).getNextStartedActivity();
        assertEquals(ChatGptActivity.class.getName(), chat.getComponent().getClassName());
        // The tapped prompt travels as a Parcelable extra under the promptBean key.
        PromptBean prompt = chat.getExtras().getParcelable("promptBean");
        assertEquals("请把我接下来发送的中文翻译成英文。", prompt.getPrompt());
    }

    @Test
    public void chatOpensWithTheExpiredAnswerAndOffersRenewal() throws IOException {
        Accounts.phone("13900000011");
        Bundle extras = new Bundle();
        // The PromptBean is parsed from JSON with act and prompt fields and placed under the same
        // key a grid tap uses.
        extras.putParcelable("promptBean", GsonUtils.fromJson("{\"act\":\"a\",\"prompt\":\"你好\"}", PromptBean.class));
        ChatGptActivity chat = Robolectric.buildActivity(ChatGptActivity.class,
                new Intent().putExtras(extras)).setup().get();

        // both the trial check and the chat POST (sent once the stream is open) answer expired
        Accounts.waitFor(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MsgDialog).count() == 2);
        // The latest dialog is the second expired dialog, whose confirm button offers renewal.
        MsgDialog expired = (MsgDialog) ShadowDialog.getLatestDialog();
        assertTrue(expired.isShowing());
        assertEquals(chat.getString(R.string.renewal), ((TextView) expired.findViewById(R.id.tv_confirm)).getText().toString());
        RecyclerView list = chat.findViewById(R.id.recyclerview_gpt);
        assertEquals(1, list.getAdapter().getItemCount()); // the prompt, no reply bubble

        // Confirming renewal opens DetailActivity.
        expired.findViewById(R.id.tv_confirm).performClick();
        assertEquals(DetailActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sseFramesStreamIntoTheReplyBubbleEvenWhenTheyComeBeforeThePostAnswers() throws Exception {
        Accounts.phone("13900000012");
        ChatGptActivity chat = Robolectric.buildActivity(ChatGptActivity.class).setup().get();
        RecyclerView list = chat.findViewById(R.id.recyclerview_gpt);

        // The send comes first, then frames before andGptMsg and more frames after it, reproducing
        // frames that overtake the POST's answer.
        chat.SseSendGptMsg("你好");
        // The first frame carries only the assistant role with empty content.
        stream(chat, "{\"role\":\"assistant\",\"content\":\"\"}", "{\"content\":\"你好\"}", "{\"content\":\"。\"}");
        chat.andGptMsg("你好"); // what the chat POST's success does
        stream(chat, "{\"content\":\"世界\"}", "[DONE]");
        // Waits for the single row the list ends up with before reading its reply text.
        Accounts.waitFor(() -> list.getChildCount() == 1);

        TextView reply = list.getChildAt(0).findViewById(R.id.get_textview);
        assertTrue(reply.getText().toString(), reply.getText().toString().contains("你好世界"));
        // The input field must still accept focus after streaming.
        chat.findViewById(R.id.input_gpt_msg).requestFocus();
        assertTrue(chat.findViewById(R.id.input_gpt_msg).isFocused());
    }

    /** The other chat screens also keep the frames streamed before their send is answered. */
    @Test
    public void otherChatScreensKeepFramesStreamedBeforeThePostAnswers() throws Exception {
        Accounts.phone("13900000013");
        for (Class<? extends Activity> type : Arrays.asList(ChatGptActivity2.class, ChatGptActivityMD.class)) {
            Activity chat = Robolectric.buildActivity(type).setup().get();
            // stringList is the screen's message list, read by reflection. Its size is noted so
            // the check counts only the entries this send adds.
            List<GPTBean> list = ReflectionHelpers.getField(chat, "stringList");
            int before = list.size();
            ReflectionHelpers.callInstanceMethod(chat, "SseSendGptMsg", ClassParameter.from(String.class, "你好"));
            Thread sse = new Thread(() -> ReflectionHelpers.callInstanceMethod(chat, "WriteGptMsg",
                    ClassParameter.from(String.class, "{\"content\":\"你好\"}")));
            sse.start();
            sse.join();
            // Two new entries are expected, the sent message and the reply, with the reply at
            // before + 1 holding the frame's content.
            Accounts.waitFor(() -> list.size() == before + 2);
            assertEquals("你好", list.get(before + 1).getMsg());
        }
    }

    /** A new send closes the earlier stream, and leaving the chat closes the last one. */
    @Test
    public void streamsCloseOnANewSendAndWhenTheChatCloses() throws Exception {
        Accounts.phone("13900000014");
        // Clicking send twice must close the first eventSource, and destroying the activity must
        // close the second; each is checked through the source's closed field.
        for (Class<? extends Activity> type : Arrays.asList(ChatGptActivity.class, ChatGptActivityMD.class)) {
            ActivityController<? extends Activity> chat = Robolectric.buildActivity(type).setup();
            chat.get().findViewById(R.id.gpt_send_msg).performClick();
            Object first = ReflectionHelpers.getField(chat.get(), "eventSource");
            chat.get().findViewById(R.id.gpt_send_msg).performClick();
            Object last = ReflectionHelpers.getField(chat.get(), "eventSource");
            assertTrue((boolean) ReflectionHelpers.getField(first, "closed"));
            chat.destroy();
            assertTrue((boolean) ReflectionHelpers.getField(last, "closed"));
        }
    }

    /** A reply bound to a row that last showed the user's message shows in the reply bubble only. */
    @Test
    public void markdownReplyBoundToAUserRowShowsOnlyTheReplyBubble() {
        // A bare Activity is enough as the adapter's context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GPTBean ask = new GPTBean();
        ask.setMsg_type(0);
        ask.setMsg("你好");
        GPTBean reply = new GPTBean();
        reply.setMsg_type(1);
        reply.setMsg("**好**");
        GPTAdapter2 adapter = new GPTAdapter2(new ArrayList<>(Arrays.asList(ask, reply)), activity);
        // One holder is bound to the user's message and then to the reply, as when a row is
        // recycled, so leftover state from the first bind must not show.
        BaseRecyclerAdapter.BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.msg_leftof).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.msg_right).getVisibility());
    }

    /** Frames arrive on the stream's own thread, as from the SSE handler. */
    private static void stream(ChatGptActivity chat, String... frames) throws InterruptedException {
        // Joining the thread means every frame has been handed to WriteGptMsg before the caller
        // goes on. Screen updates may still be pending, which is why the tests wait afterwards.
        Thread sse = new Thread(() -> {
            for (String frame : frames) chat.WriteGptMsg(frame);
        });
        sse.start();
        sse.join();
    }
}
