/*
 * Hosts the four bottom-bar tab screens, offers an app update when the server reports a newer
 * build, and reads NFC NDEF tags. While the activity is resumed, foreground dispatch routes
 * scanned tags back to this same instance through onNewIntent; a launch by an NDEF intent is
 * handled in onCreate instead. Both paths go through ndefTagReadAndWrite, which shows the loading
 * dialog and either opens ResultActivity with the tag's hex id and first record payload or reports
 * the failure through nfcError. Back handling differs by API level, but both routes end in the
 * same press-twice-to-exit check.
 */
package com.calnemex.proofx.ui.activity;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.window.OnBackInvokedDispatcher;

import com.azhon.appupdate.listener.OnDownloadListenerAdapter;
import com.azhon.appupdate.manager.DownloadManager;
import com.coder.vincent.smart_dialog.SmartDialog;
import com.coder.vincent.smart_dialog.loading.BoxSize;
import com.coder.vincent.smart_dialog.loading.LoadingDialogFacade;
import com.coder.vincent.smart_toast.SmartToast;
import com.calnemex.proofx.ActivityPageManager;
import com.calnemex.proofx.R;
import com.calnemex.proofx.databinding.ActivityMainBinding;
import com.calnemex.proofx.enums.TypeEnum;
import com.calnemex.proofx.model.event.MainItemChangeEvent;
import com.calnemex.proofx.model.resp.VersionResponse;
import com.calnemex.proofx.ui.fragment.CollectFragment;
import com.calnemex.proofx.ui.fragment.HomeFragment;
import com.calnemex.proofx.ui.fragment.MineFragment;
import com.calnemex.proofx.ui.fragment.RecordFragment;
import com.calnemex.proofx.utils.AppInfoUtils;
import com.calnemex.proofx.utils.KLog;
import com.calnemex.proofx.viewmodels.MainViewModel;

import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> {
    /**
     * Window in milliseconds within which a second back press closes every activity.
     */
    private final static long EXIT_TIME_INTERVAL = 2000;
    private static final String TAG = "NFC";
    private PendingIntent pendingIntent;
    private NfcAdapter nfcAdapter;
    /**
     * Time of the last press that showed the exit toast; starting at 0 makes the first press
     * always fall outside the window.
     */
    private long exitTime = 0;
    /**
     * Kept in a field so the finally block in ndefTagReadAndWrite can close the same connection it
     * opened.
     */
    private Ndef ndef;
    /**
     * Built in onCreate before the launch-intent NFC check, because showLoadingDialog calls it
     * without a null check.
     */
    private LoadingDialogFacade.Handle handle;

    @Override
    protected Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On API 33 and above, back gestures reach handleBackInvoked through this callback; below
        // 33, onBackPressed calls it directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, this::handleBackInvoked);
        }
        viewModel.getVersion();
        viewModel.versionInfo.observe(mContext, versionInfo -> {
            // The dialog appears only for a strictly newer build: server code 12 against installed
            // 11 shows it, while 11 against 11 does not.
            if (versionInfo != null && versionInfo.getVersionCode() > AppInfoUtils.getVersionCode(mContext)) {
                showUpdateDialog(versionInfo);
            }
        });
        // Tabs are indexed 0 to 3 in this order, which is the index MainItemChangeEvent selects.
        binding.bottomBar
            .setContainer(R.id.fl_container)
            .addItem(new HomeFragment(), R.raw.tab_home)
            .addItem(new RecordFragment(), R.raw.tab_record)
            .addItem(new CollectFragment(), R.raw.tab_collect)
            .addItem(new MineFragment(), R.raw.tab_mine)
            .setFirstChecked(0)
            .setIconHeight(30)
            .setIconWidth(30)
            .build();
        // This is null on devices without NFC, so onResume and onPause only touch it after a null
        // check.
        nfcAdapter = NfcAdapter.getDefaultAdapter(mContext);
        // SINGLE_TOP delivers dispatched tag intents to this instance via onNewIntent.
        // FLAG_MUTABLE lets the system add the tag extras to the intent.
        pendingIntent = PendingIntent.getActivity(this,0,new Intent(this,getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),PendingIntent.FLAG_MUTABLE);
        handle = SmartDialog.builderOfLoading()
            .messageResource(R.string.nfc_dialog)
            .boxSize(BoxSize.MIDDLE)
            .build(mContext);
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(getIntent().getAction())) {
            KLog.d(TAG,"从create方法进入");
            ndefTagReadAndWrite(getIntent());
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemChange(MainItemChangeEvent changeEvent) {
        // Lets other screens switch tabs by posting an event; this runs on the main thread because
        // it changes views.
        binding.bottomBar.setCurrentCheckedIndex(changeEvent.getItem());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null filters and tech lists send every discovered tag to this activity while it is in
        // the foreground.
        if (nfcAdapter != null) nfcAdapter.enableForegroundDispatch(mContext, pendingIntent, null, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) nfcAdapter.disableForegroundDispatch(mContext);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the tag intent rather
        // than the launch intent.
        setIntent(intent);
        KLog.d(TAG,"从onNewIntent方法进入");
        ndefTagReadAndWrite(intent);
    }

    private void ndefTagReadAndWrite(Intent intent) {
        showLoadingDialog();
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        ndef = Ndef.get(tag);
        if (tag == null || ndef == null) {
            nfcError("标签不支持 NDEF",getString(R.string.nfc_not_support));
            return;
        }
        try {
            // Each tag gets a hex id, which becomes the code passed to ResultActivity.
            String tagId = bytesToHex(tag.getId());
            KLog.d(TAG, "NFC 卡片 ID: " + tagId);
            ndef.connect();
            NdefMessage ndefMessage = ndef.getNdefMessage();
            // Only the first record of the message is used.
            NdefRecord record = ndefMessage.getRecords()[0];
            if (record == null) {
                nfcError("NFC未读取到内容",getString(R.string.scan_no_info));
                return;
            }
            // The raw payload bytes are decoded with the platform default charset; no record-type
            // parsing is done.
            String nfc = new String(record.getPayload());
            if (nfc.isEmpty()) {
                nfcError("NFC未读取到内容",getString(R.string.scan_no_info));
            } else {
                ResultActivity.navToResultByCode(mContext, tagId, nfc, TypeEnum.NFC);
                // This is the only success path, so the dialog is hidden here; every failure hides
                // it through nfcError.
                hideLoadingDialog();
            }
        } catch (Exception e) {
            // Any exception raised while connecting or reading, including a missing message, ends
            // here with a retry hint.
            nfcError("NFC解析异常:" + e.getMessage(),getString(R.string.nfc_need_more_time));
        } finally {
            try {
                ndef.close();
            } catch (IOException e) {
                nfcError("NFC关闭异常:" + e.getMessage(),getString(R.string.nfc_need_more_time));
            }
        }
    }

    private void showLoadingDialog() {
        // The guard keeps a second tag, scanned while the dialog is still open, from showing it
        // again.
        if (!handle.isShowing()) handle.show();
    }

    private void hideLoadingDialog() {
        if (handle != null && handle.isShowing()) handle.dismiss();
    }

    private void nfcError(String text, String toast) {
        KLog.e(TAG, text);
        SmartToast.classic().show(toast);
        // Logs the detail, shows the user-facing text, and always closes the loading dialog so it
        // cannot be left spinning.
        hideLoadingDialog();
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Each byte becomes two uppercase hex digits, and negative bytes format unsigned:
            // {0x04, (byte)0xA1} gives "04A1".
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    @Override
    public void onBackPressed() {
        // On API 33 and above, super routes the press to the dispatcher callback registered in
        // onCreate.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) handleBackInvoked();
        else super.onBackPressed();
    }

    private void handleBackInvoked() {
        // Presses at 5000 ms and 6500 ms differ by 1500, which is not above 2000, so the second
        // press closes all activities. A press at 8000 would only restart the window.
        if (System.currentTimeMillis() - exitTime > EXIT_TIME_INTERVAL) {
            exitTime = System.currentTimeMillis();
            SmartToast.classic().show(R.string.exit_app);
        } else {
            ActivityPageManager.getInstance().finishAllActivity();
        }
    }

    private void showUpdateDialog(VersionResponse versionInfo) {
        Dialog dialog = new Dialog(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update, null);

        TextView tv_version = view.findViewById(R.id.tv_version);
        TextView tv_size = view.findViewById(R.id.tv_size);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_update = view.findViewById(R.id.tv_update);
        ProgressBar progress_bar = view.findViewById(R.id.progress_bar);
        progress_bar.setMax(100);

        tv_version.setText(getString(R.string.update_version, versionInfo.getVersionName()));
        tv_size.setText(getString(R.string.update_size, versionInfo.getAndroidDownloadSize().toString()));
        // Turns the two-character sequence backslash plus n in the server text into real line
        // breaks.
        tv_content.setText(versionInfo.getContent().replaceAll("\\\\n", "\n"));
        // A forced update hides cancel and blocks dismissing by back or outside touch, leaving
        // update as the only action.
        tv_cancel.setVisibility(versionInfo.getForce() ? View.GONE : View.VISIBLE);

        dialog.setContentView(view);
        dialog.setCancelable(!versionInfo.getForce());
        dialog.setCanceledOnTouchOutside(!versionInfo.getForce());
        // A transparent window lets the dialog layout's own background define the visible shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tv_update.setOnClickListener(v -> new DownloadManager.Builder(MainActivity.this)
            .apkUrl(versionInfo.getAndroidDownloadUrl())
            .apkName("appupdate" + versionInfo.getVersionCode() + ".apk")
            .smallIcon(R.mipmap.ic_launcher)
            .onDownloadListener(new OnDownloadListenerAdapter() {
                @Override
                public void downloading(int max, int progress) {
                    progress_bar.setVisibility(View.VISIBLE);
                    tv_update.setVisibility(View.GONE);
                    // For example, progress 512 of max 2048 gives 25.0, and the bar shows 25. The
                    // update button is hidden once bytes arrive.
                    double v = ((double) progress / max) * 100;
                    KLog.d(TAG, "下载进度：" + v);
                    progress_bar.setProgress((int) v);
                }
            })
            .build()
            .download());
        tv_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            // When the update is forced, cancelling closes the whole app rather than just the
            // dialog.
            if (versionInfo.getForce()) {
                ActivityPageManager.getInstance().finishAllActivity();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
