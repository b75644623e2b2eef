/*
 * Clicks the R.id.play button and waits for the payment-failed toast, then clicks the R.id.paypal
 * button and waits for an onCancel: line under TestActivity2.TAG. AppServer answers the orders,
 * and logging is switched on so ShadowLog can hold that line.
 */
package camera.cn.cp;

import static org.junit.Assert.assertEquals;

import com.cp.blelibrary.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.Accounts;
import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class TestActivity2Test {

    @Test
    public void alipayTestOrderEndsUnpaidAndPaypalTestOrderIsCancelled() {
        AppServer.ensureStarted();
        Logger.isShowLog = true;
        TestActivity2 activity = Robolectric.buildActivity(TestActivity2.class).setup().get();

        activity.findViewById(R.id.play).performClick();
        Accounts.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.paypal).performClick();
        Accounts.waitFor(() -> ShadowLog.getLogsForTag(TestActivity2.TAG).stream().anyMatch(l -> l.msg.equals("onCancel:")));
    }
}
