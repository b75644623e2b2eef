/*
 * Lets the user pick one image or one video through the system content picker. The returned URI
 * goes to PreviewActivity as a one-item list. The two request codes only tell the launches apart;
 * onActivityResult treats both the same way.
 */
package camera.cn.cp.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import camera.cn.cp.base.BaseActivity;
import camera.cn.cp.databinding.ActivitySelectDataBinding;

import com.chezi008.libphotopreview.bean.PhotoBean;
import com.chezi008.libphotopreview.ui.activity.PreviewActivity;

import java.util.ArrayList;

/**
 * Choice of a photo or a video from the phone for a camera function; the chosen item opens in
 * the photo preview.
 */
public class SelectDataActivity extends BaseActivity {
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_VIDEO = 2;

    private ActivitySelectDataBinding mBinding;

    public static void startActivity(Context context, int functionType) {
        context.startActivity(new Intent(context, SelectDataActivity.class));
    }

    @Override
    public View getLayoutView() {
        mBinding = ActivitySelectDataBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void bindListener() {
        mBinding.ivBack.setOnClickListener(v -> finish());
        mBinding.lytSelectDataPhoto.setOnClickListener(v -> pick("image/*", REQUEST_PHOTO));
        mBinding.lytSelectDataVideo.setOnClickListener(v -> pick("video/*", REQUEST_VIDEO));
    }

    private void pick(String type, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        // ACTION_GET_CONTENT with a MIME wildcard lets any installed picker answer. The choice
        // comes back in onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, missing result data or a null URI returns here without opening the
        // preview.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        ArrayList<PhotoBean> list = new ArrayList<>();
        // The whole URI string goes in as the path, and its last path segment as the name.
        list.add(new PhotoBean(uri.toString(), uri.getLastPathSegment()));
        // Index 0 opens the preview on the single item.
        PreviewActivity.start(this, list, 0);
    }
}
