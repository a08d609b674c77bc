/*
 * Adapts a list of BrandResponse items to rows built from the item_mode layout. Each row shows the
 * name, a center-cropped logo with rounded corners, and a like animation set from isFavorite. A
 * tap reports the id to the adapter's OnLikeClickListener, and the local flag and animation flip
 * only when the saved is_login flag is true. A long press while logged in plays the long animation
 * and, only for an item not yet favorited, marks it and notifies the listener.
 */
package com.calnemex.proofx.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.calnemex.proofx.R;
import com.calnemex.proofx.databinding.ItemModeBinding;
import com.calnemex.proofx.listener.OnLikeClickListener;
import com.calnemex.proofx.model.resp.BrandResponse;
import com.calnemex.proofx.utils.SizeUtils;
import com.calnemex.proofx.utils.SpUtils;

public class ModeAdapter extends BaseQuickAdapter<BrandResponse, ModeAdapter.ModeHolder> {

    /**
     * Passed into each bind. When it is null, taps do nothing and long presses only animate.
     */
    private OnLikeClickListener onLikeClickListener;

    public void setOnLikeClickListener(OnLikeClickListener onLikeClickListener) {
        this.onLikeClickListener = onLikeClickListener;
    }

    @Override
    protected ModeHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ModeHolder(ItemModeBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    protected void onBindViewHolder(ModeHolder holder, int position, BrandResponse item) {
        holder.bind(item, onLikeClickListener);
    }

    public static class ModeHolder extends RecyclerView.ViewHolder {
        private final ItemModeBinding binding;

        public ModeHolder(ItemModeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(BrandResponse data, OnLikeClickListener mOnLikeClickListener) {
            Context context = this.binding.getRoot().getContext();
            // Captured once per bind, so a change in login state is seen only after the row
            // rebinds.
            Boolean isLogin = (Boolean) SpUtils.get(context, "is_login", false);

            binding.tvName.setText(data.getName());


            // Unlike BrandAdapter, the logo is also center-cropped: both in one transform call, as a
            // later call replaces an earlier one.
            Glide.with(context).load(data.getLogo())
                    .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(context, 21)))
                    .into(binding.ivProduct);

            // The frame is always set, 1f for favorites and 0f otherwise, so state from an earlier
            // item does not show in a reused holder.
            binding.likeAnimation.setAnimation(R.raw.like_animation);

            if (data.getIsFavorite()) {
                binding.likeAnimation.setProgress(1f);
            } else {
                binding.likeAnimation.setProgress(0f);
            }

            binding.likeAnimation.setOnClickListener(view -> {
                // Restores the short animation, which a previous long press may have replaced.
                binding.likeAnimation.setAnimation(R.raw.like_animation);

                if (mOnLikeClickListener != null) {
                    // The listener gets the id whether or not the user is logged in; the local
                    // toggle below needs the login flag.
                    mOnLikeClickListener.onLikeClick(data.getId());
                    if (isLogin) {
                        // Example: isFavorite true becomes false and shows frame 0 at once; false
                        // becomes true and plays the animation.
                        if (data.getIsFavorite()) {
                            data.setIsFavorite(false);
                            binding.likeAnimation.setProgress(0f);
                        } else {
                            data.setIsFavorite(true);
                            binding.likeAnimation.playAnimation();
                        }
                    }
                }
            });

            // Returns true to consume the long press, so the tap handler is not triggered as well.
            binding.likeAnimation.setOnLongClickListener(v -> {
                if (isLogin) {
                    binding.likeAnimation.setAnimation(R.raw.long_like_animation);
                    binding.likeAnimation.setProgress(0f);
                    binding.likeAnimation.playAnimation();
                    // The listener is called only when the item changes from not-favorite to
                    // favorite, so long-pressing a liked item only replays the animation.
                    if (!data.getIsFavorite() && mOnLikeClickListener != null) {
                        data.setIsFavorite(true);
                        mOnLikeClickListener.onLikeClick(data.getId());
                    }
                }
                return true;
            });
        }
    }
}
