/*
 * Screen that starts screen capture from one button: it starts RecordService3, prepares the
 * projection manager and asks for capture consent. RecordServiceUtils is set up in onCreate, so
 * its texture and YoloScreenUtils are ready before the consent result comes back. Only a granted
 * result with REQUEST_CODE_A is passed on; a refusal is ignored.
 */
package camera.cn.cp.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import camera.cn.cp.R;
import camera.cn.cp.databinding.ActivitySeceenSactivityBinding;

import com.cp.blelibrary.Logger;

public class SeceenSActivity extends AppCompatActivity {
    private ActivitySeceenSactivityBinding sactivityBinding;
    private RecordServiceUtils serviceUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seceen_sactivity);
        sactivityBinding = ActivitySeceenSactivityBinding.inflate(getLayoutInflater());
        // The binding's root replaces the layout set just above, so startSecord is found in this
        // view.
        setContentView(sactivityBinding.getRoot());

        serviceUtils = new RecordServiceUtils();
        serviceUtils.initMediaCodec(this);
        sactivityBinding.startSecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startService(new Intent(getApplication(),
                        RecordService3.class));
                // Must come before StartScreenCapture, which throws when no projection manager is
                // set.
                serviceUtils.InitMPManager(SeceenSActivity.this);
                serviceUtils.StartScreenCapture(SeceenSActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i("ScreenRecord", "requestCode:" + requestCode + "---resultCode:" + resultCode);
        // A refused or cancelled request never reaches serviceUtils, so no error toast is shown
        // for it.
        if (requestCode == RecordServiceUtils.REQUEST_CODE_A && resultCode == RESULT_OK) {
            serviceUtils.onActivityResult(requestCode, resultCode, data);
        }
    }
}
