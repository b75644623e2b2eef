/*
 * Checks how CodeTip.getMsg turns server result codes into messages and what a 401 does. The
 * topActivity helper makes the ActivityManager report a chosen class as the top of the only
 * running task, and the 401 tests set it before calling getMsg. In one 401 test LoginActivity is
 * started and the session keys are cleared while "first" is kept. In the other, LoginActivity is
 * already on top and nothing is started.
 */
package camera.cn.cp.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import camera.cn.cp.R;
import camera.cn.cp.ui.activity.LoginActivity;
import camera.cn.cp.utils.PreferencesUtil;

@RunWith(RobolectricTestRunner.class)
public class CodeTipTest {

    /**
     * Replaces the shadow ActivityManager's task list with one task, so any code that reads the
     * running tasks sees className on top, whatever activity is really shown.
     */
    private static void topActivity(Activity activity, String className) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(activity.getPackageName(), className);
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    @Test
    public void expiredSessionSignsOutAndOpensLogin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        topActivity(activity, "camera.cn.cp.MainActivity2");
        // Session keys and the "first" consent flag are all stored, so the assertions below can
        // tell which keys a 401 clears and which it keeps.
        PreferencesUtil.putString("uid", "7");
        PreferencesUtil.putString("token", "t");
        PreferencesUtil.putBoolean("login", true);
        PreferencesUtil.putString("login_info", "{}");
        PreferencesUtil.putBoolean("first", true);

        // A 401 yields an empty message; its real effect is the started screen and the cleared
        // keys checked below.
        assertEquals("", CodeTip.getMsg(401, activity));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(PreferencesUtil.getString("uid", null));
        assertNull(PreferencesUtil.getString("token", null));
        assertNull(PreferencesUtil.getString("login_info", null));
        assertEquals(false, PreferencesUtil.getBoolean("login", false));
        // "first" survives the sign-out, so the consent is not asked for again after logging back
        // in.
        assertTrue(PreferencesUtil.getBoolean("first", false));
    }

    @Test
    public void expiredSessionOnTheLoginScreenOpensNoSecondOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        topActivity(activity, LoginActivity.class.getName());

        CodeTip.getMsg(401, activity);

        // With LoginActivity reported on top, a 401 starts no screen at all, so no second login
        // screen is stacked.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void serverCodesBecomeMessages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Worked mapping: 200 gives "", 205 gives the user_not_exist text, and 999 gives
        // sending_failed.
        assertEquals("", CodeTip.getMsg(200, activity));
        assertEquals(activity.getString(R.string.user_not_exist), CodeTip.getMsg(205, activity));
        assertEquals(activity.getString(R.string.sending_failed), CodeTip.getMsg(999, activity));
        // LogingetMsg needs no context; 201 maps to the verification_code_error text.
        assertEquals(activity.getString(R.string.verification_code_error), CodeTip.LogingetMsg(201));
    }
}
