/*
 * Binds the chat layout, whose root is a RelativeLayout. bind collects the LoadingView, the send
 * text, the SuperTextView title, the message input and the RecyclerView by id and returns them as
 * final fields. inflate creates the view tree from R.layout.activity_chat_gpt and defers to bind,
 * so both paths fail the same way when a view is absent.
 */
package camera.cn.cp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import camera.cn.cp.R;
import camera.cn.cp.view.LoadingView;

import com.allen.library.SuperTextView;

public final class ActivityChatGptBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; its type matches the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingView gptLoad;

  @NonNull
  public final TextView gptSendMsg;

  @NonNull
  public final SuperTextView gptTitleView;

  @NonNull
  public final EditText inputGptMsg;

  @NonNull
  public final RecyclerView recyclerviewGpt;

  private ActivityChatGptBinding(@NonNull RelativeLayout rootView, @NonNull LoadingView gptLoad, @NonNull TextView gptSendMsg, @NonNull SuperTextView gptTitleView, @NonNull EditText inputGptMsg, @NonNull RecyclerView recyclerviewGpt) {
    this.rootView = rootView;
    this.gptLoad = gptLoad;
    this.gptSendMsg = gptSendMsg;
    this.gptTitleView = gptTitleView;
    this.inputGptMsg = inputGptMsg;
    this.recyclerviewGpt = recyclerviewGpt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach, for a root that the caller will place.
   */
  @NonNull
  public static ActivityChatGptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatGptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens on the next lines, so the
    // return value stays this binding.
    View root = inflater.inflate(R.layout.activity_chat_gpt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatGptBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup. A null result breaks out of the block and skips
    // the constructor, and the code after the block reports whichever id was current, for example
    // a missing recyclerview_gpt after four found views.
    missingId: {
      id = R.id.gpt_load;
      LoadingView gptLoad = ViewBindings.findChildViewById(rootView, id);
      if (gptLoad == null) {
        break missingId;
      }

      id = R.id.gpt_send_msg;
      TextView gptSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (gptSendMsg == null) {
        break missingId;
      }

      id = R.id.gpt_title_view;
      SuperTextView gptTitleView = ViewBindings.findChildViewById(rootView, id);
      if (gptTitleView == null) {
        break missingId;
      }

      id = R.id.input_gpt_msg;
      EditText inputGptMsg = ViewBindings.findChildViewById(rootView, id);
      if (inputGptMsg == null) {
        break missingId;
      }

      id = R.id.recyclerview_gpt;
      RecyclerView recyclerviewGpt = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewGpt == null) {
        break missingId;
      }

      return new ActivityChatGptBinding((RelativeLayout) rootView, gptLoad, gptSendMsg, gptTitleView, inputGptMsg, recyclerviewGpt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
