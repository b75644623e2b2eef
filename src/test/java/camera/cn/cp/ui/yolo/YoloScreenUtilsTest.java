/*
 * Drives YoloScreenUtils, the shared instance that maps detections to the screen and turns the
 * gimbal. The first test connects through ScanConnectDialog with LiveActivity in mode 1. It then
 * feeds single "person" boxes and counts BLE writes: an off-centre box sends one write only when
 * the position changes, re-centring sends one more, and a low-confidence box sends none. The
 * second test checks the aspect-fill scale and offset from setScale through convertFaceRect.
 */
package camera.cn.cp.ui.yolo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.os.Looper;

import camera.cn.cp.ui.LiveActivity;
import camera.cn.cp.ui.dialog.ScanConnectDialog;
import camera.cn.cp.utils.PreferencesUtil;

import com.cp.blelibrary.ble.BleHelper;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.tensorflow.lite.examples.detection.tflite.Detector;

import standin.GimbalDevice;

@RunWith(RobolectricTestRunner.class)
public class YoloScreenUtilsTest {

    @Test
    public void aPersonOffCentreTurnsTheGimbalOnceAndACentredOneStopsIt() {
        GimbalDevice gimbal = GimbalDevice.powerOn();
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        PreferencesUtil.putBoolean("first", true);
        new ScanConnectDialog(activity).show();
        // Three seconds of main-looper time let the dialog's scan and connect finish before
        // isConnected is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(BleHelper.isConnected());

        activity.setMode(1);
        YoloScreenUtils screen = YoloScreenUtils.getYoloScreenUtils();
        screen.setScreenPixels(1080, 1920);
        // boxes are in the 300x300 model input; the dead zone is 120 px around the screen centre
        List<Detector.Recognition> left = person(0, 0.9f);
        // The box from 120 to 180 has its centre at 150, the middle of the 300-wide input; the box
        // at 0 has its centre at 30, 120 model pixels to the left.
        List<Detector.Recognition> centre = person(120, 0.9f);
        screen.drawBboxes(centre);
        // Baseline taken after a centred box, so writes from connecting are not counted.
        int sent = writes(gimbal);

        screen.drawBboxes(left);
        assertEquals(sent + 1, writes(gimbal));
        // A second identical off-centre box adds no write, so a command goes out only on a change.
        screen.drawBboxes(left);
        assertEquals(sent + 1, writes(gimbal));
        // Coming back to the centre sends exactly one more write.
        screen.drawBboxes(centre);
        assertEquals(sent + 2, writes(gimbal));
        // a weak detection is no person: nothing moves
        screen.drawBboxes(person(0, 0.3f));
        // A box with confidence 0.3 adds no write.
        assertEquals(sent + 2, writes(gimbal));
    }

    @Test
    public void aLandscapeFrameOnAWiderScreenFillsItsHeightAndIsCentred() {
        // a 640x480 frame on a 1920x1080 landscape screen: scaled 2.25 times, 240 px either side
        YoloScreenUtils.getYoloScreenUtils().setScale(640, 480, 1920, 1080);
        // Trace: 480 × 2.25 = 1080 fills the height, 640 × 2.25 = 1440 wide, and (1920 − 1440) / 2
        // = 240 is the offset on either side. The expected array reads right 1440 + 240 = 1680,
        // bottom 1080, left 240, top 0.
        assertArrayEquals(new float[] {1680, 1080, 240, 0},
                YoloScreenUtils.convertFaceRect(new float[] {0, 0, 640, 480}), 0.5f);
    }

    /**
     * One "person" detection 60 wide and 200 tall at the given left edge, in model-input
     * coordinates.
     */
    private static List<Detector.Recognition> person(float left, float confidence) {
        return Collections.singletonList(
                new Detector.Recognition("0", "person", confidence, new RectF(left, 50, left + 60, 250)));
    }

    private static int writes(GimbalDevice gimbal) {
        // Idles the main looper first, so writes posted to it are counted before the size is read.
        shadowOf(Looper.getMainLooper()).idle();
        return gimbal.writes().size();
    }
}
