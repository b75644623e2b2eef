/*
 * Checks that one volume-down press on FaceBeautyActivityYoloAndFace, opened with "person" as
 * detector_name, does not show the isfastclick toast. FaceBeautyActivityTest.cameras grants
 * permissions, adds cameras and sets the top task before setup.
 */
package camera.cn.cp.view;

import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.view.KeyEvent;

import camera.cn.cp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FaceBeautyActivityYoloAndFaceTest {

    @Test
    public void aVolumePressIsNotTakenForASecondTooFastOne() {
        FaceBeautyActivityTest.cameras(FaceBeautyActivityYoloAndFace.class);
        Intent person = new Intent(RuntimeEnvironment.getApplication(), FaceBeautyActivityYoloAndFace.class)
                .putExtra("detector_name", "person");
        FaceBeautyActivityYoloAndFace activity =
                Robolectric.buildActivity(FaceBeautyActivityYoloAndFace.class, person).setup().get();

        // Down and up are sent back to back with no time between. If the release counted as a
        // second press, the fast-click toast would be the latest one.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertNotEquals(activity.getString(R.string.isfastclick), ShadowToast.getTextOfLatestToast());
    }
}
