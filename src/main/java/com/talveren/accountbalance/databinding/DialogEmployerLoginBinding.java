/*
 * Binds the two EditText fields of the dialog_employer_login layout, which has a LinearLayout
 * root. inflate builds the tree and hands it to bind; bind checks etID, then etPin, and throws
 * naming the first one absent. getRoot returns the root for the caller to place in a dialog.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

public final class DialogEmployerLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etID;

  @NonNull
  public final EditText etPin;

  private DialogEmployerLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText etID,
      @NonNull EditText etPin) {
    this.rootView = rootView;
    this.etID = etID;
    this.etPin = etPin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmployerLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmployerLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root, not the parent; the branch below
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_employer_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmployerLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If etID is absent, etPin is never looked up and the message names etID.
    missingId: {
      id = R.id.etID;
      EditText etID = rootView.findViewById(id);
      if (etID == null) {
        break missingId;
      }

      id = R.id.etPin;
      EditText etPin = rootView.findViewById(id);
      if (etPin == null) {
        break missingId;
      }

      return new DialogEmployerLoginBinding((LinearLayout) rootView, etID, etPin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
