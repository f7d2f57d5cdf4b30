/*
 * Feeds a banner carousel from a list of image path or URL strings. onCreateHolder builds each
 * page as a full-size ImageView in code. onBindView then loads the page's string into that view
 * with Glide, shows a placeholder until the image arrives, and center-crops the image and rounds
 * its corners before display.
 */
package com.privivik.two.board.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.privivik.two.board.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class CardBannerAdapter extends BannerAdapter<String, CardBannerAdapter.BannerViewHolder> {
    private List<String> data;

    public CardBannerAdapter(List<String> data) {
        super(data);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Glide crops and rounds the bitmap to the view's size in the transform below, so FIT_XY
        // only maps that finished image onto the view bounds.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String path, int position, int size) {
        // RoundedCorners takes its radius in pixels, and it runs after CenterCrop, so the corners
        // are cut from the already cropped image.
        Glide.with(holder.itemView).load(path)
                .placeholder(R.mipmap.ic_empty)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(20)))
                .into(holder.imageView);
    }

    /**
     * Holder that keeps a direct reference to its ImageView, which is also its item view, so
     * binding needs no view lookup.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
