/*
 * Binds a fragment layout with a ConstraintLayout root and one RecyclerView child. inflate builds
 * the view unattached, adds it to the parent when asked, and passes it to bind. bind finds the
 * RecyclerView by id and returns the holder, or throws naming the id when it is absent.
 */
package com.zenvetia.yiyunguess.app_yiyun_native.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds;
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds;

public final class FragmentEvaluationQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentEvaluationQuestionBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEvaluationQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_evaluation_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationQuestionBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path below, with
    // id still holding the id that was being searched.
    missingId: {
      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast is done only after the child is found, so a missing RecyclerView is reported
      // before a wrong root type would be.
      return new FragmentEvaluationQuestionBinding((ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
