/*
 * Edits the user's nickname. Callers open it through startActivity with the current name, which is
 * prefilled. Saving sends the trimmed text as the username in a UserModifyRequest. When the view
 * model reports the updated user, the activity posts UserInfoChangeEvent so other screens can
 * refresh, then closes.
 */
package com.calnemex.proofx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calnemex.proofx.R;
import com.calnemex.proofx.databinding.ActivityNicknameBinding;
import com.calnemex.proofx.model.event.UserInfoChangeEvent;
import com.calnemex.proofx.model.req.UserModifyRequest;
import com.calnemex.proofx.viewmodels.NicknameViewModel;

import org.greenrobot.eventbus.EventBus;

public class NicknameActivity extends BaseActivity<ActivityNicknameBinding, NicknameViewModel> {
    private final static String NICKNAME = "nickname";

    public static void startActivity(Context context, String nickname) {
        Intent intent = new Intent(context, NicknameActivity.class);
        intent.putExtra(NICKNAME, nickname);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname);
        binding.etNickname.setText(getIntent().getStringExtra(NICKNAME));
        binding.llBack.setOnClickListener(v -> finishActivity());
        // Trimming means a name of only spaces is sent as an empty string.
        binding.llSave.setOnClickListener(v -> viewModel.modifyUser(UserModifyRequest.builder().username(binding.etNickname.getText().toString().trim()).build()));
        binding.ivClear.setOnClickListener(v -> binding.etNickname.setText(""));
        // Any emitted value counts as success; the response content is not inspected before the
        // event is posted.
        viewModel.userInfo.observe(this, userResponse -> {
            EventBus.getDefault().post(new UserInfoChangeEvent(true));
            finishActivity();
        });
    }

    @Override
    protected Class<NicknameViewModel> getViewModelClass() {
        return NicknameViewModel.class;
    }
}
