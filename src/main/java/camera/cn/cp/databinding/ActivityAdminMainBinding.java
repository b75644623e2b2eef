/*
 * Binds the admin screen's layout. bind resolves the add-admin text, the admin input field and the
 * SuperTextView title under the root and wraps them, with the root cast to LinearLayout, in a
 * binding with final fields. inflate is the entry point when starting from a LayoutInflater and
 * always routes through bind.
 */
package camera.cn.cp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import camera.cn.cp.R;

import com.allen.library.SuperTextView;

/**
 * @noinspection unused
 */
public final class ActivityAdminMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addAdmin;

  @NonNull
  public final EditText inputAdmin;

  @NonNull
  public final SuperTextView titleView;

  /**
   * Only bind constructs this, so every field it stores has already been checked non-null.
   */
  private ActivityAdminMainBinding(@NonNull LinearLayout rootView, @NonNull TextView addAdmin, @NonNull EditText inputAdmin, @NonNull SuperTextView titleView) {
    this.rootView = rootView;
    this.addAdmin = addAdmin;
    this.inputAdmin = inputAdmin;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is added to it here rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.activity_admin_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are absent the error names the first
      // of them: add_admin before input_admin before title_view.
      id = R.id.add_admin;
      TextView addAdmin = ViewBindings.findChildViewById(rootView, id);
      if (addAdmin == null) {
        break missingId;
      }

      id = R.id.input_admin;
      EditText inputAdmin = ViewBindings.findChildViewById(rootView, id);
      if (inputAdmin == null) {
        break missingId;
      }

      id = R.id.title_view;
      SuperTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ActivityAdminMainBinding((LinearLayout) rootView, addAdmin, inputAdmin, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
