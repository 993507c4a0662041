/*
 * Binds dialog_prompt, whose LinearLayout root is exposed twice, through getRoot and through the
 * public layoutRoot field, next to one EditText and three TextViews. bind checks etPrompt first.
 * It then casts the root, then checks tvCPin, tvCPinMsg and tvCPinReq in turn, throwing with the
 * first absent id.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

public final class DialogPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPrompt;

  /**
   * The root view itself.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvCPin;

  @NonNull
  public final TextView tvCPinMsg;

  @NonNull
  public final TextView tvCPinReq;

  private DialogPromptBinding(@NonNull LinearLayout rootView, @NonNull EditText etPrompt,
      @NonNull LinearLayout layoutRoot, @NonNull TextView tvCPin, @NonNull TextView tvCPinMsg,
      @NonNull TextView tvCPinReq) {
    this.rootView = rootView;
    this.etPrompt = etPrompt;
    this.layoutRoot = layoutRoot;
    this.tvCPin = tvCPin;
    this.tvCPinMsg = tvCPinMsg;
    this.tvCPinReq = tvCPinReq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root; the branch below attaches it and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.etPrompt;
      EditText etPrompt = rootView.findViewById(id);
      if (etPrompt == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so layoutRoot can never be reported missing.
      // Because the cast runs after the etPrompt check but before tvCPin, a non-LinearLayout root
      // with etPrompt present throws ClassCastException even if later ids are also absent.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.tvCPin;
      TextView tvCPin = rootView.findViewById(id);
      if (tvCPin == null) {
        break missingId;
      }

      id = R.id.tvCPinMsg;
      TextView tvCPinMsg = rootView.findViewById(id);
      if (tvCPinMsg == null) {
        break missingId;
      }

      id = R.id.tvCPinReq;
      TextView tvCPinReq = rootView.findViewById(id);
      if (tvCPinReq == null) {
        break missingId;
      }

      return new DialogPromptBinding((LinearLayout) rootView, etPrompt, layoutRoot, tvCPin,
          tvCPinMsg, tvCPinReq);
    }
    // Converts the id to its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
