/*
 * Exercises FaceBeautyActivity under Robolectric: turning the gimbal after a face, photo and video
 * capture, key handling, stopping on pause, the 360 video and the more popup. openCameraScreen
 * runs before each test. It grants permissions, adds a back and a front camera, puts the Recording
 * subclass on top and builds it. Recording logs each gimbal direction call by name, so tracking is
 * checked as a list. frame pushes one preview buffer through the renderer's camera by reflection,
 * and savedThumb blocks until a save stores its path under "Thumb". The static helpers are reused
 * by FaceBeautyActivityYoloAndFaceTest.
 */
package camera.cn.cp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Sensor;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import camera.cn.cp.R;
import camera.cn.cp.base.BaseFaceUnityActivity;
import camera.cn.cp.entity.BleManageControl;
import camera.cn.cp.ui.dialog.ScanConnectDialog;
import camera.cn.cp.utils.FileUtils;
import camera.cn.cp.utils.PreferencesUtil;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import standin.Accounts;
import standin.GimbalDevice;

@RunWith(RobolectricTestRunner.class)
public class FaceBeautyActivityTest {

    /** The face screen, with the gimbal commands it sends noted by name. */
    public static class Recording extends FaceBeautyActivity {
        /**
         * Each override appends its name before the real command runs, so the list keeps call
         * order and repeats.
         */
        final List<String> sent = new ArrayList<>();

        @Override
        public void startLeft() {
            sent.add("left");
            // The real method still runs after the name is noted.
            super.startLeft();
        }

        @Override
        public void startRight() {
            sent.add("right");
            super.startRight();
        }

        @Override
        public void stop() {
            sent.add("stop");
            super.stop();
        }
    }

    private ActivityController<Recording> controller;
    private Recording activity;

    @Before
    public void openCameraScreen() {
        // Cameras, permissions and the top task are set before setup, so the screen finds them as
        // it is created and started.
        cameras(Recording.class);
        controller = Robolectric.buildActivity(Recording.class).setup();
        activity = controller.get();
    }

    /** Grants the camera screens' permissions, adds a back and a front camera, puts {@code top} on top. */
    public static void cameras(Class<? extends Activity> top) {
        Application app = RuntimeEnvironment.getApplication();
        // All three permissions the camera screens use are granted at once.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Index 0 is the back camera and index 1 the front one.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, top);
        // A single task with top as its top activity, for code that checks which screen is in
        // front.
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
    }

    /** Feeds one preview frame to the camera of {@code screen}. */
    public static void frame(Activity screen) {
        // Walks mCameraRenderer, then fuCamera, then camera by field name; renaming any of these
        // fields breaks this helper and every test that calls it.
        Object camera = ReflectionHelpers.getField(
                ReflectionHelpers.getField(screen, "mCameraRenderer"), "fuCamera");
        ShadowCamera shadowCamera = Shadow.extract(ReflectionHelpers.getField(camera, "camera"));
        // 1280 × 720 × 3 / 2 = 1,382,400 bytes, the size of one 1280x720 YUV 4:2:0 preview frame.
        shadowCamera.invokePreviewCallback(new byte[1280 * 720 * 3 / 2]);
    }

    private void face(int centreX) {
        // A 100 by 100 face box centred horizontally on centreX.
        RectF rect = new RectF(centreX - 50, 100, centreX + 50, 200);
        // face is looked up on FaceBeautyActivity itself, not on Recording, and invoked by
        // reflection with a RectF parameter type.
        ReflectionHelpers.callInstanceMethod(FaceBeautyActivity.class, activity, "face",
                ClassParameter.from(RectF.class, rect));
    }

    /** Waits for the background save to store its file as "Thumb", and returns that file. */
    public static File savedThumb() {
        // "Thumb" must be unset when a test starts; otherwise an older path would end the wait at
        // once.
        Accounts.waitFor(() -> PreferencesUtil.getString("Thumb", null) != null);
        return new File(PreferencesUtil.getString("Thumb", ""));
    }

    @Test
    public void faceOutsideTheDeadZoneTurnsTheGimbalAndStopsWhenCentred() {
        GimbalDevice.powerOn();
        PreferencesUtil.putBoolean("first", true);
        new ScanConnectDialog(activity).show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Commands sent while connecting are cleared, so only the tracking calls remain in the
        // list.
        activity.sent.clear();
        View preview = activity.findViewById(R.id.gl_surface);
        // Horizontal centre of the preview in its parent's coordinates, the reference the face x
        // is compared with.
        int centre = (preview.getLeft() + preview.getRight()) / 2;
        // Ten pixels past the dead-zone half-width from BleManageControl.getOffsetX.
        int beyond = BleManageControl.getOffsetX() + 10;

        face(centre - beyond);
        // A repeated face on the same side adds no second "right" to the list.
        face(centre - beyond);
        face(centre);
        face(centre + beyond);
        // beyond / 2 is (offset + 10) / 2, which lies inside the dead zone whenever offset is at
        // least 10, so this face stops the turn.
        face(centre + beyond / 2);

        // front camera held upright: a face left of the dead zone turns right (once), one right
        // of it turns left, and a face back inside it stops the turn
        assertEquals(Arrays.asList("right", "stop", "left", "stop"), activity.sent);
    }

    @Test
    public void shutterSavesTheNextFrameAsAPhoto() throws Exception {
        // The record button acts as the shutter here, and the photo is taken from the next preview
        // frame.
        activity.findViewById(R.id.video_record).performClick();
        frame(activity);

        // saved on a background thread, then announced on the main one
        File photo = savedThumb();
        assertTrue(photo.isFile());
        // Photos are written to FileUtils.exportVideoDir.
        assertEquals(new File(FileUtils.exportVideoDir), photo.getParentFile());
        assertEquals(activity.getString(R.string.save_photo_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoStopsByItselfAtTheFifteenSecondLimitAndIsSaved() throws Exception {
        // Switches to video mode, then picks the 15-second limit.
        activity.findViewById(R.id.video).performClick();
        activity.findViewById(R.id.time_15).performClick();
        TextView time = activity.findViewById(R.id.time);
        // The time label is cleared, so the wait below ends only when the timer writes its first
        // text.
        time.setText("");
        activity.findViewById(R.id.video_record).performClick();
        assertTrue(BaseFaceUnityActivity.isRecording());
        // the recording and its timer start on a background thread
        Accounts.waitFor(() -> time.getText().length() > 0);

        // Fourteen frames at one-second steps stay under the limit, so recording must still be on.
        for (int second = 0; second < 14; second++) {
            frame(activity);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(BaseFaceUnityActivity.isRecording());
        // The fifteenth frame plus three more seconds pass the limit: recording ends with no click
        // and the time label is hidden.
        frame(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(BaseFaceUnityActivity.isRecording());
        assertEquals(View.GONE, time.getVisibility());

        // the frames are saved beside the photos once the recorder has finished
        File video = savedThumb();
        // The saved file is an .mp4 that is not empty.
        assertTrue(video.getName().endsWith(".mp4") && video.length() > 0);
        assertEquals(new File(FileUtils.exportVideoDir), video.getParentFile());
    }

    /** Presses and releases {@code keyCode} on {@code screen}, holding it {@code heldMillis}. */
    private static void press(Activity screen, int keyCode, long heldMillis) throws Exception {
        // The hold passes both in real time and in main-looper time before the release is sent.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        Thread.sleep(heldMillis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(heldMillis));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void aKeyActsOnceOnItsPressNotAgainOnItsRelease() throws Exception {
        // S held a little over a second starts one video
        press(activity, KeyEvent.KEYCODE_S, 1100);
        // Holding S starts a recording.
        assertTrue(BaseFaceUnityActivity.isRecording());
        // a volume press while recording shows its toast once
        int toasts = ShadowToast.shownToastCount();
        // A volume press with no hold while recording.
        press(activity, KeyEvent.KEYCODE_VOLUME_DOWN, 0);
        // Exactly one new toast, so the release does not act a second time.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // A click stops the video before the green-screen part.
        activity.findViewById(R.id.video_record).performClick();

        // the same on the green-screen camera, which keeps the base screen's keys
        cameras(BgSegGreenActivity.class);
        // The green-screen camera opens in live mode through its MODE extra, after cameras has put
        // it on top.
        Intent live = new Intent(activity, BgSegGreenActivity.class).putExtra(BgSegGreenActivity.MODE, BgSegGreenActivity.live);
        BgSegGreenActivity green = Robolectric.buildActivity(BgSegGreenActivity.class, live).setup().get();
        // Starts a recording on the green screen, so the volume press below happens while
        // recording.
        green.findViewById(R.id.video_record).performClick();
        toasts = ShadowToast.shownToastCount();
        press(green, KeyEvent.KEYCODE_VOLUME_UP, 0);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        green.findViewById(R.id.video_record).performClick();
        // isRecording is read from the base class, so it covers the green screen's recording too.
        assertFalse(BaseFaceUnityActivity.isRecording());
    }

    @Test
    public void leavingWhileRecordingEndsTheVideoAndRestoresTheControls() {
        activity.findViewById(R.id.video).performClick();
        activity.findViewById(R.id.video_record).performClick();
        // Recording hides the radiogroup.
        assertEquals(View.GONE, activity.findViewById(R.id.radiogroup).getVisibility());

        // Pausing alone ends the recording, shows the radiogroup again and hides the time label.
        controller.pause();
        assertFalse(BaseFaceUnityActivity.isRecording());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.radiogroup).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.time).getVisibility());
    }

    @Test
    public void a360VideoStoppedByHandStartsNoNewOneWhenTheHeadingComesBack() throws Exception {
        // W starts the 360 video with no hold.
        press(activity, KeyEvent.KEYCODE_W, 0);
        assertTrue(BaseFaceUnityActivity.isRecording());
        // the end-of-turn check is armed after 5 s; the user stops the video before the turn ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        activity.findViewById(R.id.video_record).performClick();

        // An orientation reading of heading 0, delivered straight to the screen, stands for the
        // heading coming back. After the manual stop it must not start another video.
        activity.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION))
                .setValues(new float[] {0, 0, 0}).build());
        assertFalse(BaseFaceUnityActivity.isRecording());
    }

    @Test
    public void morePopupsPhotoRowOpensTheSelection() {
        // The more button opens a popup window, and its photo row is found through the latest
        // popup's content view.
        activity.findViewById(R.id.btn_more).performClick();
        View photo = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rly_select_photo);
        assertEquals(View.VISIBLE, photo.getVisibility());
        photo.performClick();
        // Clicking the photo row starts SelectDataActivity.
        assertEquals(SelectDataActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
