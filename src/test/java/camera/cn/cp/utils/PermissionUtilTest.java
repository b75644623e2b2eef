package camera.cn.cp.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {

    /** Ads, the auth pack and the app scan wait for the consent MainActivity2 stores as "first". */
    @Test
    public void consentGateOpensOnlyOnceFirstIsStored() {
        assertFalse(PermissionUtil.getFirst());

        PreferencesUtil.putBoolean("first", true);

        assertTrue(PermissionUtil.getFirst());
    }
}
