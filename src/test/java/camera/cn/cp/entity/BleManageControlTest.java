/*
 * Feeds three A3 frames to the BleManageControl singleton and checks, in order, what its static
 * version listener collects.
 */
package camera.cn.cp.entity;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BleManageControlTest {

    @Test
    public void readsVersionFrames() {
        List<String> versions = new ArrayList<>();
        BleManageControl.setVersionListener(new BleManageControl.VersionListener() {
            @Override
            public void Version(String version) {
                versions.add(version);
            }

            @Override
            public void VersionType(String version, int type) {
                versions.add(version + "/" + type);
            }
        });
        BleManageControl control = BleManageControl.getBleInstance();

        // 5-byte A3: a firmware without a version number
        control.NotifyData(null, new byte[]{0x55, 0x02, (byte) 0xA3, 0x00, (byte) 0xAA});
        // 6-byte A3 matches neither form
        control.NotifyData(null, new byte[]{0x55, 0x03, (byte) 0xA3, 0x01, 0x02, (byte) 0xAA});
        // Eight bytes whose payload 01 02 07 03 must arrive through VersionType as version 2.7.3
        // with type 1.
        control.NotifyData(null, new byte[]{0x55, 0x05, (byte) 0xA3, 0x01, 0x02, 0x07, 0x03, (byte) 0xAA});

        // Exactly two entries must appear, in frame order: 1.0.0 from the short frame through
        // Version, and none from the six-byte frame.
        assertEquals(List.of("1.0.0", "2.7.3/1"), versions);
    }
}
