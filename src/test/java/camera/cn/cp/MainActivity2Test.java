/*
 * Builds MainActivity2 under Robolectric and checks the first-run consent dialogs, where each main
 * button leads, and when the ad banner loads. Outcomes are read from dialogs, started intents,
 * toasts, preferences and log lines. Tests that need a stored state write it with PreferencesUtil
 * before building the activity, and GimbalDevice and AppServer supply the device and server the
 * screen talks to. The helpers report which screen a click started, find a showing dialog by type,
 * and collect the auth-pack file paths the activity logs.
 */
package camera.cn.cp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import camera.cn.cp.ui.LiveActivity;
import camera.cn.cp.ui.activity.GreenMainActivity;
import camera.cn.cp.ui.activity.LoginActivity;
import camera.cn.cp.ui.activity.PromptActivity;
import camera.cn.cp.ui.activity.Teaching_SettingActivity;
import camera.cn.cp.ui.dialog.MsgDialog;
import camera.cn.cp.ui.dialog.PermssionTipDialog;
import camera.cn.cp.ui.dialog.PrivacyDialog;
import camera.cn.cp.ui.dialog.ScanConnectDialog;
import camera.cn.cp.ui.dialog.SelectYoloDialog;
import camera.cn.cp.utils.PermissionUtil;
import camera.cn.cp.utils.PreferencesUtil;

import com.cp.blelibrary.Logger;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.Accounts;
import standin.AppServer;
import standin.GimbalDevice;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {

    @Test
    public void consentKeepsTheDialogUntilTickedThenStoresFirstAndFetchesTheAuthPack3sLater() {
        AppServer.ensureStarted();
        // Logging is switched on before the activity exists, because the test later reads the
        // activity's log lines through ShadowLog.
        Logger.isShowLog = true;
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        assertEquals(BuildConfig.VERSION_NAME, ((TextView) activity.findViewById(R.id.version)).getText().toString());
        PrivacyDialog privacy = (PrivacyDialog) shown(PrivacyDialog.class);

        // Confirming without ticking the box must only show a toast: the dialog stays open and no
        // consent is stored.
        privacy.findViewById(R.id.pr_confirm).performClick();
        assertEquals("请阅读隐私政策, 并点击口 √ ", ShadowToast.getTextOfLatestToast());
        assertTrue(privacy.isShowing());
        assertFalse(PermissionUtil.getFirst());

        ((CheckBox) privacy.findViewById(R.id.checkprivacy)).setChecked(true);
        privacy.findViewById(R.id.pr_confirm).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(PermissionUtil.getFirst());

        // Idling 2900 ms and then 100 ms brackets the 3000 ms delay. No fallback is logged just
        // before it, and the request is due just after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(authpackFallbacks().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // the stand-in refuses the auth pack, so the fixed file is registered
        Accounts.waitFor(() -> !authpackFallbacks().isEmpty());
        // The first fallback entry must name the fixed file under Authpackd.
        assertTrue(authpackFallbacks().get(0).endsWith("/Authpackd/1701151953691.txt"));
    }

    @Test
    public void cancellingConsentOffersToAgreeOrToBrowseOnly() {
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        PrivacyDialog privacy = (PrivacyDialog) shown(PrivacyDialog.class);

        // A first cancel replaces the privacy dialog with a MsgDialog whose confirm button offers
        // to agree, and taking it brings the privacy dialog back.
        privacy.findViewById(R.id.pr_cancel).performClick();
        MsgDialog ask = (MsgDialog) ShadowDialog.getLatestDialog();
        assertFalse(privacy.isShowing());
        assertEquals(activity.getString(R.string.agrees), ((TextView) ask.findViewById(R.id.tv_confirm)).getText().toString());
        ask.findViewById(R.id.tv_confirm).performClick();
        assertTrue(privacy.isShowing());

        privacy.findViewById(R.id.pr_cancel).performClick();
        // The latest dialog is read again so the checks apply to the dialog that the second cancel
        // opened.
        ask = (MsgDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.enter_browse_only_mode), ((TextView) ask.findViewById(R.id.tv_cancel)).getText().toString());
        ask.findViewById(R.id.tv_cancel).performClick();
        assertFalse(ask.isShowing());
        assertFalse(privacy.isShowing());
        assertFalse(PermissionUtil.getFirst());
    }

    @Test
    public void buttonsReachTheirScreensOnceCameraPermissionAndTheGimbalAreThere() {
        // The returned handle is kept so the link can be dropped at the end of the test.
        GimbalDevice gimbal = GimbalDevice.powerOn();
        PreferencesUtil.putBoolean("first", true);
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();

        assertEquals(Teaching_SettingActivity.class.getName(), started(activity, R.id.info_operate));
        assertEquals(PromptActivity.class.getName(), started(activity, R.id.green_screens));

        // no camera permission: the explaining tip over the system's request
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started(activity, R.id.live));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermssionTipDialog);
        // Permission is granted only after the tip, so the next live click passes the permission
        // check.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // the scan dialog connects the gimbal; its 5.1 firmware shows the green-screen button
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.green_screen).getVisibility());
        assertEquals(LiveActivity.class.getName(), started(activity, R.id.live));
        // The camera button starts nothing and opens SelectYoloDialog instead, so started returns
        // null.
        assertNull(started(activity, R.id.camera));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SelectYoloDialog);

        // green_screen leads to LoginActivity until the login preference is true, and to
        // GreenMainActivity after that.
        assertEquals(LoginActivity.class.getName(), started(activity, R.id.green_screen));
        PreferencesUtil.putBoolean("login", true);
        assertEquals(GreenMainActivity.class.getName(), started(activity, R.id.green_screen));
        // Dropping the link and draining the looper lets the disconnection run before the test
        // ends.
        gimbal.dropLink();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cancellingTheScanLoadsTheBannerOnlyWithConsentAndAdsOn() {
        // Consent is stored for both activities, so AdvertisingSwitch is the only difference
        // between the two halves.
        PreferencesUtil.putBoolean("first", true);
        PreferencesUtil.putBoolean("AdvertisingSwitch", false);
        MainActivity2 adsOff = Robolectric.buildActivity(MainActivity2.class).setup().get();
        shown(ScanConnectDialog.class).cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((FrameLayout) adsOff.findViewById(R.id.banner)).getChildCount());

        PreferencesUtil.putBoolean("AdvertisingSwitch", true);
        MainActivity2 adsOn = Robolectric.buildActivity(MainActivity2.class).setup().get();
        shown(ScanConnectDialog.class).cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((FrameLayout) adsOn.findViewById(R.id.banner)).getChildAt(0) instanceof UnifiedBannerView);
    }

    /**
     * Clicks the button and names what it started. It returns the component's class name, or the
     * bare action for an intent without a component such as the system permission request, or null
     * when nothing was started. getNextStartedActivity removes the intent it returns, so
     * consecutive calls do not report the same launch twice.
     */
    private static String started(Activity activity, int button) {
        activity.findViewById(button).performClick();
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    /**
     * Searches every dialog shown so far and returns the first one of the given type that is still
     * showing. Otherwise it throws AssertionError, so the test fails with the type's name.
     */
    private static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) return d;
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Keeps, in log order, the messages under the MainActivity2 tag that start with the
     * Authpackdata-filePath: prefix.
     */
    private static List<String> authpackFallbacks() {
        return ShadowLog.getLogsForTag("MainActivity2").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("Authpackdata-filePath:")).collect(Collectors.toList());
    }
}
