/*
 * Binds the about screen's layout. inflate builds it from R.layout.activity_about and hands the
 * root to bind, which looks up the close image, two SuperTextView entries and a text view by id
 * and keeps them in final fields. An instance exists only once every lookup has succeeded, so
 * callers can use each field without null checks.
 */
package camera.cn.cp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import camera.cn.cp.R;

import com.allen.library.SuperTextView;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView auClose;

  @NonNull
  public final SuperTextView privacy;

  @NonNull
  public final SuperTextView privacyAgreement;

  @NonNull
  public final TextView textView3;

  /**
   * Private, so bind is the only way in, and bind calls this only after all four child views were
   * found.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView auClose, @NonNull SuperTextView privacy, @NonNull SuperTextView privacyAgreement, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.auClose = auClose;
    this.privacy = privacy;
    this.privacyAgreement = privacyAgreement;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root that parent's layout params without attaching
    // it. The root is then added by hand, so the method still returns this binding and not the
    // parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error below, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.au_close;
      ImageView auClose = ViewBindings.findChildViewById(rootView, id);
      if (auClose == null) {
        break missingId;
      }

      id = R.id.privacy;
      SuperTextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.privacy_agreement;
      SuperTextView privacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreement == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, auClose, privacy, privacyAgreement, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
