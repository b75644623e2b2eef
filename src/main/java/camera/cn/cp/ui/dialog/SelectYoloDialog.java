package camera.cn.cp.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import camera.cn.cp.databinding.SelectyoloBinding;
import camera.cn.cp.ui.activity.adapter.YoloSelectAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Choice of what the camera follows: a face, a person, a cat or a dog. A tap on a detector reports
 * its name through Confirm; the title's right icon reports Cancel. The caller dismisses the dialog.
 */
public class SelectYoloDialog extends Dialog {
    private static final List<String> DETECTORS = Arrays.asList("face", "person", "cat", "dog");

    private final Activity mActivity;
    private onClickListener mOnClickListener;

    public SelectYoloDialog(Context context) {
        super(context);
        mActivity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectyoloBinding binding = SelectyoloBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        YoloSelectAdapter adapter = new YoloSelectAdapter(DETECTORS, mActivity);
        binding.recyclerviewYolo.setLayoutManager(new GridLayoutManager(getContext(), DETECTORS.size()));
        binding.recyclerviewYolo.setAdapter(adapter);
        // The listener is read at tap time, so it may be set after show().
        adapter.setOnItemClickListener((a, view, position) -> {
            if (mOnClickListener != null) {
                mOnClickListener.Confirm(a.getItem(position));
            }
        });
        binding.yoloSelect.setRightImageViewClickListener(imageView -> {
            if (mOnClickListener != null) {
                mOnClickListener.Cancel();
            }
        });
    }

    public void setOnClickListener(onClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface onClickListener {
        void Cancel();

        void Confirm(String detector_name);
    }
}
