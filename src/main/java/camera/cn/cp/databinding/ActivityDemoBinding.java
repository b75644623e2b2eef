/*
 * Binds the demo screen's layout, a LinearLayout holding five SuperTextView rows: gesture, green
 * screen, live and start entries plus a title. bind looks each one up by id in that order and
 * builds the binding only when all five exist. inflate makes the tree from R.layout.activity_demo
 * first.
 */
package camera.cn.cp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import camera.cn.cp.R;

import com.allen.library.SuperTextView;

public final class ActivityDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView gestureTeaching;

  @NonNull
  public final SuperTextView greenScreenTeaching;

  @NonNull
  public final SuperTextView liveTeaching;

  @NonNull
  public final SuperTextView startTeaching;

  @NonNull
  public final SuperTextView titleView;

  /**
   * Private and reached only from bind, after every row was found.
   */
  private ActivityDemoBinding(@NonNull LinearLayout rootView, @NonNull SuperTextView gestureTeaching, @NonNull SuperTextView greenScreenTeaching, @NonNull SuperTextView liveTeaching, @NonNull SuperTextView startTeaching, @NonNull SuperTextView titleView) {
    this.rootView = rootView;
    this.gestureTeaching = gestureTeaching;
    this.greenScreenTeaching = greenScreenTeaching;
    this.liveTeaching = liveTeaching;
    this.startTeaching = startTeaching;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout params until it is attached
   * elsewhere.
   */
  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here even when attachToParent is true. Attaching is done by addView
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set. The lines after the
    // block therefore run only on failure, and the constructor runs only on success.
    missingId: {
      id = R.id.gesture_teaching;
      SuperTextView gestureTeaching = ViewBindings.findChildViewById(rootView, id);
      if (gestureTeaching == null) {
        break missingId;
      }

      id = R.id.green_screen_teaching;
      SuperTextView greenScreenTeaching = ViewBindings.findChildViewById(rootView, id);
      if (greenScreenTeaching == null) {
        break missingId;
      }

      id = R.id.live_teaching;
      SuperTextView liveTeaching = ViewBindings.findChildViewById(rootView, id);
      if (liveTeaching == null) {
        break missingId;
      }

      id = R.id.start_teaching;
      SuperTextView startTeaching = ViewBindings.findChildViewById(rootView, id);
      if (startTeaching == null) {
        break missingId;
      }

      id = R.id.title_view;
      SuperTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityDemoBinding((LinearLayout) rootView, gestureTeaching, greenScreenTeaching, liveTeaching, startTeaching, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the id's full resource name, so the message names which of the five
    // rows the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
