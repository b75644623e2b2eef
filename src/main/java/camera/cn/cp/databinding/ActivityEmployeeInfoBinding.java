/*
 * Binds the employee list layout: a LinearLayout root holding a RecyclerView, a
 * TwinklingRefreshLayout and a SuperTextView title. bind finds the three by id and returns a
 * binding only if all of them exist. inflate builds R.layout.activity_employee_info and goes
 * through bind.
 */
package camera.cn.cp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import camera.cn.cp.R;

import com.allen.library.SuperTextView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * @noinspection unused
 */
public final class ActivityEmployeeInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TwinklingRefreshLayout refresh;

  @NonNull
  public final SuperTextView titleView;

  /**
   * Only bind calls this, after all three lookups returned views.
   */
  private ActivityEmployeeInfoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerview, @NonNull TwinklingRefreshLayout refresh, @NonNull SuperTextView titleView) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.refresh = refresh;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attach.
   */
  @NonNull
  public static ActivityEmployeeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmployeeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, the root is added
    // afterwards with addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_employee_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmployeeInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is recyclerview, refresh, title_view; the first null breaks out with id still
    // set to that view's id.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refresh;
      TwinklingRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.title_view;
      SuperTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityEmployeeInfoBinding((LinearLayout) rootView, recyclerview, refresh, titleView);
    }
    // Runs only after a break, turning id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
