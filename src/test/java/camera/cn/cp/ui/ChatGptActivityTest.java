package camera.cn.cp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import camera.cn.cp.R;
import camera.cn.cp.ui.activity.DetailActivity;
import camera.cn.cp.ui.activity.PromptActivity;
import camera.cn.cp.ui.data.PromptBean;
import camera.cn.cp.ui.dialog.MsgDialog;
import camera.cn.cp.ui.utils.GsonUtils;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Accounts;
import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ChatGptActivityTest {

    @Test
    public void promptsFromTheServerFillTheGridAndATapOpensTheChat() {
        AppServer.ensureStarted();
        PromptActivity prompts = Robolectric.buildActivity(PromptActivity.class).setup().get();
        RecyclerView grid = prompts.findViewById(R.id.prompt_recyclerview);
        Accounts.waitFor(() -> grid.getChildCount() == 3);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("翻译助手", ((TextView) grid.getChildAt(0).findViewById(R.id.prompt_text)).getText().toString());

        grid.getChildAt(0).performClick();
        Intent chat = shadowOf(prompts).getNextStartedActivity();
        assertEquals(ChatGptActivity.class.getName(), chat.getComponent().getClassName());
        PromptBean prompt = chat.getExtras().getParcelable("promptBean");
        assertEquals("请把我接下来发送的中文翻译成英文。", prompt.getPrompt());
    }

    @Test
    public void chatOpensWithTheExpiredAnswerAndOffersRenewal() throws IOException {
        Accounts.phone("13900000011");
        Bundle extras = new Bundle();
        extras.putParcelable("promptBean", GsonUtils.fromJson("{\"act\":\"a\",\"prompt\":\"你好\"}", PromptBean.class));
        ChatGptActivity chat = Robolectric.buildActivity(ChatGptActivity.class,
                new Intent().putExtras(extras)).setup().get();

        // both the trial check and the chat POST (sent once the stream is open) answer expired
        Accounts.waitFor(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MsgDialog).count() == 2);
        MsgDialog expired = (MsgDialog) ShadowDialog.getLatestDialog();
        assertTrue(expired.isShowing());
        assertEquals(chat.getString(R.string.renewal), ((TextView) expired.findViewById(R.id.tv_confirm)).getText().toString());
        RecyclerView list = chat.findViewById(R.id.recyclerview_gpt);
        assertEquals(1, list.getAdapter().getItemCount()); // the prompt, no reply bubble

        expired.findViewById(R.id.tv_confirm).performClick();
        assertEquals(DetailActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sseFramesStreamIntoTheReplyBubbleEvenWhenTheyComeBeforeThePostAnswers() throws Exception {
        Accounts.phone("13900000012");
        ChatGptActivity chat = Robolectric.buildActivity(ChatGptActivity.class).setup().get();
        RecyclerView list = chat.findViewById(R.id.recyclerview_gpt);

        chat.SseSendGptMsg("你好");
        stream(chat, "{\"role\":\"assistant\",\"content\":\"\"}", "{\"content\":\"你好\"}", "{\"content\":\"。\"}");
        chat.andGptMsg("你好"); // what the chat POST's success does
        stream(chat, "{\"content\":\"世界\"}", "[DONE]");
        Accounts.waitFor(() -> list.getChildCount() == 1);

        TextView reply = list.getChildAt(0).findViewById(R.id.get_textview);
        assertTrue(reply.getText().toString(), reply.getText().toString().contains("你好世界"));
        chat.findViewById(R.id.input_gpt_msg).requestFocus();
        assertTrue(chat.findViewById(R.id.input_gpt_msg).isFocused());
    }

    /** Frames arrive on the stream's own thread, as from the SSE handler. */
    private static void stream(ChatGptActivity chat, String... frames) throws InterruptedException {
        Thread sse = new Thread(() -> {
            for (String frame : frames) chat.WriteGptMsg(frame);
        });
        sse.start();
        sse.join();
    }
}
