/*
 * Binds the detail screen's layout, rooted in a ConstraintLayout. bind resolves thirteen child
 * views by id, among them a RecyclerView, three SuperTextView rows, three text views, a code
 * input, two images, a checkbox and two container layouts, and stores them in final fields.
 * inflate builds R.layout.activity_detail and passes it to bind, so every binding handed out has
 * all thirteen views set. Lookups run in a fixed order and stop at the first missing id, which is
 * reported in a NullPointerException.
 */
package camera.cn.cp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import camera.cn.cp.R;

import com.allen.library.SuperTextView;

/**
 * @noinspection unused
 */
public final class ActivityDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field shares its name with its type. Where a name could mean either, Java reads it as the
   * variable, so a static member of that class would need its full name inside bind and the
   * constructor.
   */
  @NonNull
  public final RecyclerView RecyclerView;

  @NonNull
  public final SuperTextView alipay;

  @NonNull
  public final TextView checkBinding;

  @NonNull
  public final EditText inputCode;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView jumpBuy;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final SuperTextView paypal;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final ImageView scan;

  @NonNull
  public final SuperTextView wechatPay;

  @NonNull
  public final TextView wxplay;

  @NonNull
  public final CheckBox wxplayCheckBox;

  /**
   * Takes the views in the same order that bind finds them; only bind calls it.
   */
  private ActivityDetailBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView RecyclerView, @NonNull SuperTextView alipay, @NonNull TextView checkBinding, @NonNull EditText inputCode, @NonNull ImageView ivCancel, @NonNull TextView jumpBuy, @NonNull LinearLayout linearLayout4, @NonNull SuperTextView paypal, @NonNull RelativeLayout relativeLayout2, @NonNull ImageView scan, @NonNull SuperTextView wechatPay, @NonNull TextView wxplay, @NonNull CheckBox wxplayCheckBox) {
    this.rootView = rootView;
    this.RecyclerView = RecyclerView;
    this.alipay = alipay;
    this.checkBinding = checkBinding;
    this.inputCode = inputCode;
    this.ivCancel = ivCancel;
    this.jumpBuy = jumpBuy;
    this.linearLayout4 = linearLayout4;
    this.paypal = paypal;
    this.relativeLayout2 = relativeLayout2;
    this.scan = scan;
    this.wechatPay = wechatPay;
    this.wxplay = wxplay;
    this.wxplayCheckBox = wxplayCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is inflated detached and without container layout params.
   */
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false yields the layout's own root with params from
    // that parent. addView then attaches it, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the block with the missing view's id. The
    // thirteen checks are all-or-nothing: a layout without scan fails after nine views were found,
    // and none of them is kept.
    missingId: {
      id = R.id.RecyclerView;
      RecyclerView RecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerView == null) {
        break missingId;
      }

      id = R.id.alipay;
      SuperTextView alipay = ViewBindings.findChildViewById(rootView, id);
      if (alipay == null) {
        break missingId;
      }

      id = R.id.check_binding;
      TextView checkBinding = ViewBindings.findChildViewById(rootView, id);
      if (checkBinding == null) {
        break missingId;
      }

      id = R.id.input_code;
      EditText inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.jump_buy;
      TextView jumpBuy = ViewBindings.findChildViewById(rootView, id);
      if (jumpBuy == null) {
        break missingId;
      }

      // The container views are looked up like any other child, so their ids must be present in
      // the layout too.
      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.paypal;
      SuperTextView paypal = ViewBindings.findChildViewById(rootView, id);
      if (paypal == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.scan;
      ImageView scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.wechat_pay;
      SuperTextView wechatPay = ViewBindings.findChildViewById(rootView, id);
      if (wechatPay == null) {
        break missingId;
      }

      id = R.id.wxplay;
      TextView wxplay = ViewBindings.findChildViewById(rootView, id);
      if (wxplay == null) {
        break missingId;
      }

      id = R.id.wxplayCheckBox;
      CheckBox wxplayCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (wxplayCheckBox == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new ActivityDetailBinding((ConstraintLayout) rootView, RecyclerView, alipay, checkBinding, inputCode, ivCancel, jumpBuy, linearLayout4, paypal, relativeLayout2, scan, wechatPay, wxplay, wxplayCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first id not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
