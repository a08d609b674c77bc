/*
 * Binds a list of brands into RecyclerView rows. Each row shows the name, the logo with rounded
 * corners, and a like animation whose frame reflects the item's isFavorite flag. A tap passes the
 * item id to the adapter's OnLikeClickListener and then, only when the stored is_login flag is
 * true, flips isFavorite locally and updates the animation. A long press, when logged in, plays a
 * longer animation and marks a not-yet-favorite item, calling the listener just once for it.
 */
package com.calnemex.proofx.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.calnemex.proofx.R;
import com.calnemex.proofx.databinding.ItemBrandBinding;
import com.calnemex.proofx.listener.OnLikeClickListener;
import com.calnemex.proofx.model.resp.BrandResponse;
import com.calnemex.proofx.utils.SizeUtils;
import com.calnemex.proofx.utils.SpUtils;

public class BrandAdapter extends BaseQuickAdapter<BrandResponse, BrandAdapter.BrandHolder> {

    /**
     * Passed into every bind. If it is null, a tap changes nothing, and a long press still plays
     * the animation but does not mark the item.
     */
    private OnLikeClickListener onLikeClickListener;

    public void setOnLikeClickListener(OnLikeClickListener onLikeClickListener) {
        this.onLikeClickListener = onLikeClickListener;
    }

    @Override
    protected BrandHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BrandHolder(ItemBrandBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    protected void onBindViewHolder(BrandHolder holder, int position, BrandResponse item) {

        holder.bind(item, onLikeClickListener);
    }

    public static class BrandHolder extends RecyclerView.ViewHolder {
        private final ItemBrandBinding binding;

        public BrandHolder(ItemBrandBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(BrandResponse data, OnLikeClickListener mOnLikeClickListener) {
            Context context = this.binding.getRoot().getContext();
            // Read once per bind and captured by both handlers, so a later login or logout only
            // takes effect after the row is bound again.
            Boolean isLogin = (Boolean) SpUtils.get(context, "is_login", false);

            binding.tvName.setText(data.getName());

            // The corner radius of 21 dp is converted to pixels for the current screen density
            // before RoundedCorners uses it.
            Glide.with(context).load(data.getLogo())
                    .transform(new RoundedCorners(SizeUtils.dp2px(context, 21)))
                    .into(binding.ivProduct);

            // Both branches reset the animation and set its frame: 1f for the last frame when the
            // item is a favorite, 0f for the first frame otherwise. This clears any state left
            // over from a previously bound item in a recycled holder.
            binding.likeAnimation.setAnimation(R.raw.like_animation);
            if (data.getIsFavorite()) {
                binding.likeAnimation.setProgress(1f);
            } else {
                binding.likeAnimation.setProgress(0f);
            }

            binding.likeAnimation.setOnClickListener(view -> {
                // Restores the normal animation, because a long press may have swapped in the
                // longer one.
                binding.likeAnimation.setAnimation(R.raw.like_animation);

                if (mOnLikeClickListener != null) {
                    // The id is sent whenever a listener exists, even when logged out, but the
                    // local flag and frame change only when logged in.
                    mOnLikeClickListener.onLikeClick(data.getId());
                    if (isLogin) {
                        // A favorite goes to false and snaps to frame 0 with no animation; a
                        // non-favorite goes to true and plays the like animation.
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

            // Returning true consumes the long press, so the tap handler above does not also fire
            // when the finger lifts.
            binding.likeAnimation.setOnLongClickListener(v -> {
                if (isLogin) {
                    binding.likeAnimation.setAnimation(R.raw.long_like_animation);
                    binding.likeAnimation.setProgress(0f);
                    binding.likeAnimation.playAnimation();
                    // An item that is already a favorite only replays the animation here; the
                    // listener is not called, so a long press never un-favorites.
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
