/*
 * Lists record entries and lets a long press reveal a per-row delete button. At most one row is
 * open at a time, and mExpandedPosition with mExpandedViewHolder track which one. A tap first
 * closes any open row and then forwards to onItemClick. A long press toggles the pressed row, or
 * moves the open state to it. A delete tap reports the item id, closes the row and removes the
 * item. Expanding and collapsing animate the height of delete_container over 300 ms, and
 * onBindViewHolder restores the container's visibility from mExpandedPosition when rows are
 * rebound or recycled.
 */
package com.calnemex.proofx.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.calnemex.proofx.R;
import com.calnemex.proofx.databinding.ItemRecordBinding;
import com.calnemex.proofx.model.resp.RecordResponse;
import com.calnemex.proofx.utils.DateUtil;
import com.calnemex.proofx.utils.SizeUtils;

import java.util.Date;

public class RecordAdapter extends BaseQuickAdapter<RecordResponse, QuickViewHolder> {

    /**
     * -1 means no row is open; any other value is compared with binding positions.
     */
    private int mExpandedPosition = -1;  // 当前被展开的条目位置
    /**
     * Kept so the open row can be collapsed when a different row is tapped or long-pressed.
     */
    private QuickViewHolder mExpandedViewHolder;  // 当前展开的ViewHolder
    private OnDeleteListener mDeleteListener;  // 删除监听器

    // 删除操作接口
    public interface OnDeleteListener {
        /**
         * Receives the id of the record whose delete button was tapped, before the item is removed
         * from the adapter.
         */
        void onDelete(Long itemId);
    }

    // 设置删除监听器
    public void setOnDeleteListener(OnDeleteListener listener) {
        this.mDeleteListener = listener;
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // QuickViewHolder inflates item_record and looks up views by id; the binding class is not
        // used here.
        return new QuickViewHolder(R.layout.item_record, parent);
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, RecordResponse item) {
        // 绑定数据
        Date date = DateUtil.getDate(item.getCreatedAt());
        // The creation date is parsed once and then split into separate year, month, day and
        // hour:minute fields.
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_sn, item.getIdentifyCode())
                .setText(R.id.tv_year, DateUtil.getYear(date))
                .setText(R.id.tv_month, DateUtil.getMonth(date))
                .setText(R.id.tv_day, DateUtil.getDay(date))
                .setText(R.id.tv_time, DateUtil.getHourMinute(date));

        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // image.
        Glide.with(holder.itemView.getContext())
                .load(item.getImage())
                .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(holder.itemView.getContext(), 16)))
                .into(((ImageView) holder.getView(R.id.iv_product)));

        // 点击事件
        holder.itemView.setOnClickListener(v -> {
            // 如果当前有展开的条目，先收起
            if (mExpandedPosition != -1) {
                // Only the position is reset here; mExpandedViewHolder keeps its value until the
                // next long press or delete.
                collapseDeleteButton(mExpandedViewHolder);
                mExpandedPosition = -1;
            }

            // 执行点击事件
            onItemClick(holder.itemView, holder.getBindingAdapterPosition());
        });

        // 长按事件
        holder.itemView.setOnLongClickListener(v -> {
            // 如果点击的是已经展开的条目，则收起
            if (mExpandedPosition == holder.getBindingAdapterPosition()) {
                // The row's position now, not the one it had when bound: removing a row above
                // moves it without a new bind. Long-pressing the open row again closes it.
                collapseDeleteButton(holder);
                // Both fields are cleared together so that no row counts as open.
                mExpandedPosition = -1;
                mExpandedViewHolder = null;
            } else {
                // 如果有其他展开的条目，先收起
                if (mExpandedPosition != -1 && mExpandedViewHolder != null) {
                    // Collapses the previously open row so that only one delete button is visible.
                    collapseDeleteButton(mExpandedViewHolder);
                }

                // 展开当前条目，添加动画效果
                expandDeleteButton(holder);
                // The position is read after expanding and matches the check above, which keeps
                // the toggle consistent.
                mExpandedPosition = holder.getBindingAdapterPosition();
                mExpandedViewHolder = holder;
            }
            // Returning true consumes the long press, so the click listener does not also fire.
            return true;
        });

        // 删除按钮点击事件
        holder.getView(R.id.delete_button).setOnClickListener(v -> {
            // Without a listener the tap does nothing, and the row stays open.
            if (mDeleteListener != null) {
                // item is the object captured at bind time, so the id reported is the one this row
                // was bound with.
                mDeleteListener.onDelete(item.getId());
                collapseDeleteButton(holder);
                mExpandedPosition = -1;
                mExpandedViewHolder = null;
                // Removes by object rather than by the captured position, so earlier removals that
                // shifted rows do not matter.
                remove(item);
            }
        });


        // 设置删除按钮的展开状态
        if (mExpandedPosition == position) {
            // Restores the open state for whatever row is bound at this position; for example, if
            // row 3 is open and the user scrolls away and back, row 3 is rebound as visible and
            // any recycled holder at another position is hidden.
            holder.getView(R.id.delete_container).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.delete_container).setVisibility(View.GONE);
        }
    }


    /**
     * 展开删除按钮的动画效果
     */
    private void expandDeleteButton(QuickViewHolder holder) {
        // 测量删除按钮的高度但不显示
        holder.getView(R.id.delete_container).measure(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        // The target height comes from the measure pass just above, taken before the height is
        // forced to 0.
        final int targetHeight = holder.getView(R.id.delete_container).getMeasuredHeight();

        // 初始状态隐藏删除按钮
        holder.getView(R.id.delete_container).getLayoutParams().height = 0;
        holder.getView(R.id.delete_container).setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The height grows linearly; with a target of 120 px it is 60 px at time 0.5, and
                // at time 1 it switches to WRAP_CONTENT so the final size follows the content.
                holder.getView(R.id.delete_container).getLayoutParams().height = interpolatedTime == 1
                        ? RecyclerView.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                holder.getView(R.id.delete_container).requestLayout();
            }
        };

        // Same duration as the collapse animation.
        animation.setDuration(300);  // 设置动画时长
        holder.getView(R.id.delete_container).startAnimation(animation);
    }

    /**
     * 收起删除按钮的动画效果
     */
    private void collapseDeleteButton(QuickViewHolder holder) {
        // Starts from the last measured height, which is the height the view is currently showing.
        final int initialHeight = holder.getView(R.id.delete_container).getMeasuredHeight();

        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At the end the view is hidden with GONE; its height parameter keeps the last
                // intermediate value, and the expand animation resets it to 0 anyway.
                if (interpolatedTime == 1) {
                    holder.getView(R.id.delete_container).setVisibility(View.GONE);
                } else {
                    // The height shrinks linearly: with an initial height of 120 px, at time 0.25
                    // it is 120 − 30 = 90 px.
                    holder.getView(R.id.delete_container).getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    holder.getView(R.id.delete_container).requestLayout();
                }
            }
        };

        animation.setDuration(300);  // 设置动画时长
        holder.getView(R.id.delete_container).startAnimation(animation);
    }

    public static class VH extends RecyclerView.ViewHolder {
        public ItemRecordBinding binding;

        public VH(@NonNull ItemRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
