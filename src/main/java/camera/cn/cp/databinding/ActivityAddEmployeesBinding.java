/*
 * Binds the add-employees layout. inflate builds R.layout.activity_add_employees, and bind finds
 * its add text, code input, switch text and SuperTextView title by id, returning a binding whose
 * four fields and root are all set. A failed lookup ends in a NullPointerException naming the
 * missing id instead of a half-filled binding.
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
public final class ActivityAddEmployeesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addEmployee;

  @NonNull
  public final EditText inputCode;

  @NonNull
  public final TextView switchAdd;

  @NonNull
  public final SuperTextView titleView;

  private ActivityAddEmployeesBinding(@NonNull LinearLayout rootView, @NonNull TextView addEmployee, @NonNull EditText inputCode, @NonNull TextView switchAdd, @NonNull SuperTextView titleView) {
    this.rootView = rootView;
    this.addEmployee = addEmployee;
    this.inputCode = inputCode;
    this.switchAdd = switchAdd;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated detached and gets no layout params from a container.
   */
  @NonNull
  public static ActivityAddEmployeesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEmployeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params from it while attachToRoot
    // stays false. The root is then added by hand, so bind still receives the layout root itself.
    View root = inflater.inflate(R.layout.activity_add_employees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEmployeesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_employee;
      TextView addEmployee = ViewBindings.findChildViewById(rootView, id);
      if (addEmployee == null) {
        break missingId;
      }

      id = R.id.input_code;
      EditText inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.switch_add;
      TextView switchAdd = ViewBindings.findChildViewById(rootView, id);
      if (switchAdd == null) {
        break missingId;
      }

      id = R.id.title_view;
      SuperTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityAddEmployeesBinding((LinearLayout) rootView, addEmployee, inputCode, switchAdd, titleView);
    }
    // Reached only through a break. id is the last one assigned, so the reported resource name is
    // the view that was not found: a layout lacking input_code yields a message naming input_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
