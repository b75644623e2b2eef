// Stand-in for the chezi008 PhotoPreview library (com.chezi008.libphotopreview), which no registry
// serves: a small working preview screen with only the members the app calls.
package com.chezi008.libphotopreview.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chezi008.libphotopreview.bean.PhotoBean;
import com.chezi008.libphotopreview.manager.PreviewListenerManager;

import java.util.ArrayList;

/**
 * Full-screen preview of a list of photos and videos, from a given position: a tap on the left
 * third shows the previous item, on the right third the next one; the counter shows "n/total".
 */
public class PreviewActivity extends Activity {
    private static final String EXTRA_LIST = "photo_list";
    private static final String EXTRA_POSITION = "position";

    private ArrayList<PhotoBean> list;
    private int position;
    private ImageView imageView;
    private TextView counter;

    public static void start(Context context, ArrayList<PhotoBean> list, int position) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra(EXTRA_LIST, list);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = (ArrayList<PhotoBean>) getIntent().getSerializableExtra(EXTRA_LIST);
        if (list == null) {
            list = new ArrayList<>();
        }
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        counter = new TextView(this);
        counter.setTextColor(Color.WHITE);
        root.addView(counter, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && imageView.getWidth() > 0) {
            float third = imageView.getWidth() / 3f;
            if (event.getX() < third && position > 0) {
                position--;
                show();
            } else if (event.getX() > 2 * third && position < list.size() - 1) {
                position++;
                show();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void show() {
        if (position < 0 || position >= list.size()) {
            counter.setText("0/0");
            return;
        }
        counter.setText((position + 1) + "/" + list.size());
        if (PreviewListenerManager.getInstance().glideListener != null) {
            PreviewListenerManager.getInstance().glideListener.loadLocalImage(imageView, list.get(position).path);
        }
    }
}
