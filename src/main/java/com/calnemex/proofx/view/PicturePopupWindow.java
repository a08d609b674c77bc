/*
 * A full-width popup offering take-photo, choose-photo and cancel actions. The two choice buttons
 * publish a PictureChooseEvent on the default EventBus instead of calling back directly, so
 * whichever subscriber is registered handles the choice. Cancel only dismisses; the choice buttons
 * post their event without closing the popup.
 */
package com.calnemex.proofx.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.calnemex.proofx.R;
import com.calnemex.proofx.databinding.PopPictureChooseBinding;
import com.calnemex.proofx.model.event.PictureChooseEvent;

import org.greenrobot.eventbus.EventBus;

public class PicturePopupWindow extends PopupWindow {

    public PicturePopupWindow(Context context) {
        PopPictureChooseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.pop_picture_choose,
                null,
                false);
        //设置接口实现类实现监听类中得方法
        binding.tvTakePhoto.setOnClickListener(v -> EventBus.getDefault().post(new PictureChooseEvent(1)));
        // Choose-photo posts code 2 and take-photo posts code 1; subscribers tell the actions
        // apart by this value alone.
        binding.tvChoosePhoto.setOnClickListener(v -> EventBus.getDefault().post(new PictureChooseEvent(2)));
        binding.tvCancel.setOnClickListener(v -> dismiss());
        setOutsideTouchable(false);
        setContentView(binding.getRoot());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable popup takes input focus, so keys such as back go to the popup rather than
        // the window beneath it.
        setFocusable(true);
        // A transparent background, so only the layout's own background shows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // pop_anim supplies the enter and exit animations used when the popup is shown and
        // dismissed.
        setAnimationStyle(R.style.pop_anim);
    }

}
