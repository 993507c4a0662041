/*
 * Holds typed, final references to the nineteen views this class binds from the dialog_add_layoff
 * layout, so callers reach its fields without repeated lookups. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up each required id in a fixed order and
 * builds the instance only when all nineteen are present. getRoot then hands back the ScrollView
 * at the top of that tree. The references never change after construction, so one instance stays
 * tied to one inflated tree.
 */
package com.talveren.accountbalance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talveren.accountbalance.R;

public final class DialogAddLayoffBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAddLayoff;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnViewPic;

  @NonNull
  public final EditText etBDate;

  @NonNull
  public final EditText etBankAccount;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final EditText etBirth;

  @NonNull
  public final EditText etEndDate;

  @NonNull
  public final EditText etFatherName;

  @NonNull
  public final EditText etFullName;

  @NonNull
  public final EditText etMemberID;

  @NonNull
  public final EditText etStartDate;

  @NonNull
  public final ImageView ivCalendarDob;

  @NonNull
  public final ImageView ivCalendarEnd;

  @NonNull
  public final ImageView ivCalendarStart;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout regBtn;

  @NonNull
  public final TextView textView1;

  /**
   * Declared as plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View view;

  /**
   * Private, so every instance comes from bind, which has already found each argument before
   * calling this.
   */
  private DialogAddLayoffBinding(@NonNull ScrollView rootView, @NonNull Button btnAddLayoff,
      @NonNull Button btnCancel, @NonNull Button btnViewPic, @NonNull EditText etBDate,
      @NonNull EditText etBankAccount, @NonNull EditText etBankName, @NonNull EditText etBirth,
      @NonNull EditText etEndDate, @NonNull EditText etFatherName, @NonNull EditText etFullName,
      @NonNull EditText etMemberID, @NonNull EditText etStartDate, @NonNull ImageView ivCalendarDob,
      @NonNull ImageView ivCalendarEnd, @NonNull ImageView ivCalendarStart,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout regBtn, @NonNull TextView textView1,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnAddLayoff = btnAddLayoff;
    this.btnCancel = btnCancel;
    this.btnViewPic = btnViewPic;
    this.etBDate = etBDate;
    this.etBankAccount = etBankAccount;
    this.etBankName = etBankName;
    this.etBirth = etBirth;
    this.etEndDate = etEndDate;
    this.etFatherName = etFatherName;
    this.etFullName = etFullName;
    this.etMemberID = etMemberID;
    this.etStartDate = etStartDate;
    this.ivCalendarDob = ivCalendarDob;
    this.ivCalendarEnd = ivCalendarEnd;
    this.ivCalendarStart = ivCalendarStart;
    this.linearLayout3 = linearLayout3;
    this.regBtn = regBtn;
    this.textView1 = textView1;
    this.view = view;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddLayoffBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to resolve against, and the
    // returned tree is detached; the caller must place getRoot() into a dialog or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddLayoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the parent only supplies layout parameters and inflate
    // returns the layout's own root rather than the parent; bind needs that root. Attaching
    // happens in the branch below instead.
    View root = inflater.inflate(R.layout.dialog_add_layoff, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddLayoffBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves the id of the view that
    // was absent. For example, if btnAddLayoff, btnCancel and btnViewPic exist but etBDate does
    // not, id holds R.id.etBDate when control leaves the block, and no later id is checked.
    missingId: {
      id = R.id.btnAddLayoff;
      Button btnAddLayoff = rootView.findViewById(id);
      if (btnAddLayoff == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnViewPic;
      Button btnViewPic = rootView.findViewById(id);
      if (btnViewPic == null) {
        break missingId;
      }

      id = R.id.etBDate;
      EditText etBDate = rootView.findViewById(id);
      if (etBDate == null) {
        break missingId;
      }

      id = R.id.etBankAccount;
      EditText etBankAccount = rootView.findViewById(id);
      if (etBankAccount == null) {
        break missingId;
      }

      id = R.id.etBankName;
      EditText etBankName = rootView.findViewById(id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.etBirth;
      EditText etBirth = rootView.findViewById(id);
      if (etBirth == null) {
        break missingId;
      }

      id = R.id.etEndDate;
      EditText etEndDate = rootView.findViewById(id);
      if (etEndDate == null) {
        break missingId;
      }

      id = R.id.etFatherName;
      EditText etFatherName = rootView.findViewById(id);
      if (etFatherName == null) {
        break missingId;
      }

      id = R.id.etFullName;
      EditText etFullName = rootView.findViewById(id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.etMemberID;
      EditText etMemberID = rootView.findViewById(id);
      if (etMemberID == null) {
        break missingId;
      }

      id = R.id.etStartDate;
      EditText etStartDate = rootView.findViewById(id);
      if (etStartDate == null) {
        break missingId;
      }

      id = R.id.ivCalendarDob;
      ImageView ivCalendarDob = rootView.findViewById(id);
      if (ivCalendarDob == null) {
        break missingId;
      }

      id = R.id.ivCalendarEnd;
      ImageView ivCalendarEnd = rootView.findViewById(id);
      if (ivCalendarEnd == null) {
        break missingId;
      }

      id = R.id.ivCalendarStart;
      ImageView ivCalendarStart = rootView.findViewById(id);
      if (ivCalendarStart == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.regBtn;
      LinearLayout regBtn = rootView.findViewById(id);
      if (regBtn == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The cast throws ClassCastException if
      // rootView is not a ScrollView, and that is tested only here, after every lookup.
      return new DialogAddLayoffBinding((ScrollView) rootView, btnAddLayoff, btnCancel, btnViewPic,
          etBDate, etBankAccount, etBankName, etBirth, etEndDate, etFatherName, etFullName,
          etMemberID, etStartDate, ivCalendarDob, ivCalendarEnd, ivCalendarStart, linearLayout3,
          regBtn, textView1, view);
    }
    // Converts the integer id to its resource name, of the form package:id/entry, so the message
    // names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
