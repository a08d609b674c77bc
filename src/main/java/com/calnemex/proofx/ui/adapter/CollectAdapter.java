/*
 * Renders the collected-brands list with the same brand row layout and the same like behaviour as
 * the brand list. Each bound BrandResponse sets the name, a rounded logo and the like animation
 * frame from isFavorite. Taps report the id to the listener and, when the saved login flag is
 * true, toggle the item's isFavorite and the animation in place. Long presses when logged in play
 * the long animation and favorite an item that was not yet one.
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

public class CollectAdapter extends BaseQuickAdapter<BrandResponse, CollectAdapter.CollectHolder> {

    /**
     * Handed to each holder at bind time; a null value makes taps do nothing.
     */
    private OnLikeClickListener onLikeClickListener;

    public void setOnLikeClickListener(OnLikeClickListener onLikeClickListener) {
        this.onLikeClickListener = onLikeClickListener;
    }


    @Override
    protected CollectHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new CollectHolder(ItemBrandBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    protected void onBindViewHolder(CollectHolder holder, int position, BrandResponse item) {
        holder.bind(item, onLikeClickListener);
    }

    public static class CollectHolder extends RecyclerView.ViewHolder {
        private final ItemBrandBinding binding;

        public CollectHolder(ItemBrandBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(BrandResponse data, OnLikeClickListener mOnLikeClickListener) {
            Context context = binding.getRoot().getContext();
            // The login flag is taken when the row binds and is captured by both handlers.
            Boolean isLogin = (Boolean) SpUtils.get(context, "is_login", false);

            binding.tvName.setText(data.getName());

            // The 21 dp radius is turned into pixels for the device before rounding the logo.
            Glide.with(context).load(data.getLogo())
                    .transform(new RoundedCorners(SizeUtils.dp2px(context, 21)))
                    .into(binding.ivProduct);

            // The frame is always set, 1f for favorites and 0f for the rest, so a reused holder
            // never shows the previous item's like state.
            binding.likeAnimation.setAnimation(R.raw.like_animation);
            if (data.getIsFavorite()) {
                binding.likeAnimation.setProgress(1f);
            } else {
                binding.likeAnimation.setProgress(0f);
            }

            binding.likeAnimation.setOnClickListener(view -> {
                // Switches back to the short animation in case a long press replaced it.
                binding.likeAnimation.setAnimation(R.raw.like_animation);

                if (mOnLikeClickListener != null) {
                    // The id goes to the listener even when logged out; only logged-in users see
                    // the local toggle.
                    mOnLikeClickListener.onLikeClick(data.getId());
                    if (isLogin) {
                        // Example: a liked item becomes unliked and jumps to frame 0, while an
                        // unliked item becomes liked and plays the animation.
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

            // Consumes the long press by returning true, so no tap is also delivered.
            binding.likeAnimation.setOnLongClickListener(v -> {
                if (isLogin) {
                    binding.likeAnimation.setAnimation(R.raw.long_like_animation);
                    binding.likeAnimation.setProgress(0f);
                    binding.likeAnimation.playAnimation();
                    // The listener is called only when the item turns from not-favorite into
                    // favorite.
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
