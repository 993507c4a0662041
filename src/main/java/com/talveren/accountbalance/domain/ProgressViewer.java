/*
 * Shows a progress overlay centered over a ConstraintLayout: either a message with a circular bar,
 * or a horizontal bar alone. showProgress inflates and adds the overlay on the first call and
 * finds it again on later calls. The layout's tag holds the overlay root so hideProgress can
 * remove it, which means hideProgress must follow showProgress on the same layout.
 */
package com.talveren.accountbalance.domain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talveren.accountbalance.R;
import com.talveren.accountbalance.databinding.ProgressBinding;

public class ProgressViewer {
    public static void showLoading(Context context, ConstraintLayout layout) {
        showProgress(context, layout, context.getString(R.string.loading), true);
    }

    public static void showLoadingHorizontal(Context context, ConstraintLayout layout) {
        showProgress(context, layout, context.getString(R.string.loading), false);
    }

    public static ProgressBar showProgress(Context context, ConstraintLayout layout, String message, boolean isCircle) {
        ProgressBar bar;

        // An existing llProgress view means the overlay is already present, so only the bar for
        // the requested mode is looked up; its visibility and message are left as they are.
        View llProgress = layout.findViewById(R.id.llProgress);
        if (llProgress == null) {
            ProgressBinding binding = ProgressBinding.inflate(LayoutInflater.from(context));
            binding.tvProgress.setVisibility(View.VISIBLE);
            binding.pbCircle.setVisibility(View.VISIBLE);
            binding.pbHorizontal.setVisibility(View.GONE);
            binding.tvProgress.setText(message);
            bar = binding.pbCircle;

            // Horizontal mode hides the text and the circle, so the message is not shown.
            if (!isCircle) {
                binding.tvProgress.setVisibility(View.GONE);
                binding.pbCircle.setVisibility(View.GONE);
                binding.pbHorizontal.setVisibility(View.VISIBLE);
                bar = binding.pbHorizontal;
            }

            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            // Constraining all four edges to the parent centers the wrap-content overlay.
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;

            binding.getRoot().setLayoutParams(params);

            // Stored on the tag so hideProgress can find the overlay without a lookup.
            layout.setTag(binding.getRoot());
            layout.addView(binding.getRoot());
        } else {
            if (isCircle) {
                bar = llProgress.findViewById(R.id.pbCircle);
            } else {
                bar = llProgress.findViewById(R.id.pbHorizontal);
            }
        }

        return bar;
    }

    public static void setProgress(Context context, ConstraintLayout layout, int progress) {
        // The first call on a layout creates a horizontal overlay with no message. Later calls
        // reuse whatever overlay exists and fetch its horizontal bar.
        ProgressBar progressBar = showProgress(context, layout, "", false);
        progressBar.setProgress(progress);
    }

    public static void hideProgress(ConstraintLayout layout) {
        // The cast requires the overlay root to be a LinearLayout.
        LinearLayout llProgress = (LinearLayout) layout.getTag();
        layout.removeView(llProgress);
    }
}
