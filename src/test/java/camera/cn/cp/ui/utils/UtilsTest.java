/*
 * Checks three parts of Utils. getTrial_time returns null until setTrial_time stores a server JSON
 * answer, and then returns it as a Trial_TimeBean. Preferences_Remove clears account keys but
 * keeps "first" and "RadioType". The phone and e-mail checks run, and a rejected e-mail also shows
 * a toast.
 */
package camera.cn.cp.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import camera.cn.cp.R;
import camera.cn.cp.ui.data.Trial_TimeBean;
import camera.cn.cp.utils.PreferencesUtil;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void trialTimeIsUnknownUntilTheServerAnswerIsStored() {
        assertNull(Utils.getTrial_time());

        // vip 2 and dis_end_time 1700000000000 must come back as Integer 2 and Long 1700000000000,
        // so the time is kept at full long width.
        Utils.setTrial_time("{\"code\":200,\"vip\":2,\"dis_end_time\":1700000000000}");

        Trial_TimeBean trial = Utils.getTrial_time();
        assertEquals(Integer.valueOf(2), trial.getVip());
        assertEquals(Long.valueOf(1700000000000L), trial.getDis_end_time());
    }

    @Test
    public void signOutKeepsTheConsentAndSettings() {
        PreferencesUtil.putString("uid", "7");
        PreferencesUtil.putString("phone", "13800000000");
        PreferencesUtil.putBoolean("first", true);
        // A setting stored beside the account keys, to show that sign-out leaves it untouched.
        PreferencesUtil.putInt("RadioType", 2);

        Utils.Preferences_Remove();

        assertNull(PreferencesUtil.getString("uid", null));
        assertNull(PreferencesUtil.getString("phone", null));
        assertTrue(PreferencesUtil.getBoolean("first", false));
        assertEquals(2, PreferencesUtil.getInt("RadioType", 0));
    }

    @Test
    public void phoneAndEmailChecks() {
        assertTrue(Utils.check_phone("13800000000"));
        // An 11-digit number passes and a 5-digit one fails.
        assertFalse(Utils.check_phone("12345"));

        assertFalse(Utils.check_Email("not-an-address"));
        // check_Email reports the failure itself by toasting the check_email string, not only by
        // returning false.
        assertEquals(Utils.getString(R.string.check_email), ShadowToast.getTextOfLatestToast());
        assertTrue(Utils.check_Email("a@b.cn"));
    }
}
