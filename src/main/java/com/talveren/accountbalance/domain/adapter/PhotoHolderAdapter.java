/*
 * Shows each PhotoHolder as a row with its name and a picture that Picasso loads from the holder's
 * local file path, scaled to 330 by 440. A logo is shown while loading and stays if the load
 * fails. The image is delivered through a Target stored in the ImageView's tag, and each new load
 * cancels the Target left there by the row's previous item.
 */
package com.talveren.accountbalance.domain.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.talveren.accountbalance.R;
import com.talveren.accountbalance.databinding.ListPhotoHolderBinding;
import com.talveren.accountbalance.domain.PhotoHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

public class PhotoHolderAdapter extends ArrayAdapter<PhotoHolder> {

    public PhotoHolderAdapter(Context context, int resource, List<PhotoHolder> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View resultView;
        ListPhotoHolderBinding binding;

        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            binding = ListPhotoHolderBinding.inflate(layoutInflater);
            resultView = binding.getRoot();
            resultView.setTag(binding);
        }
        else {
            binding = (ListPhotoHolderBinding) view.getTag();
            resultView = view;
        }

        PhotoHolder photoHolder = getItem(position);
        String filePath = "file://" + photoHolder.path;
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // The callback writes through the captured binding, which stays attached to this
                // row view after it is recycled for another item.
                binding.ivPicture.setImageBitmap(bitmap);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // On failure the same logo used as placeholder is shown, so the row is not left
                // blank.
                binding.ivPicture.setImageResource(R.drawable.npf_logo_small);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };

        // Picasso holds a target only weakly: the row's picture keeps it, and a load still running
        // for the row's earlier item is cancelled so that photo cannot land here.
        if (binding.ivPicture.getTag() != null) Picasso.get().cancelRequest((Target) binding.ivPicture.getTag());
        binding.ivPicture.setTag(target);

        // resize alone scales to exactly 330 by 440 pixels; with no crop or inside option chained,
        // the photo's aspect ratio is not kept.
        Picasso.get().load(filePath).placeholder(R.drawable.npf_logo_small).resize(330,440).into(target);

        // The name label is set at once, while the picture arrives later through the target.
        binding.tvPicture.setText(photoHolder.name);

        return resultView;
    }


}
