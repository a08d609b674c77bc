/*
 * Barcode scanning screen built on a camera-scan base activity, with the overridden hooks setting
 * a light status bar, a back button, a beep on success and a decoder. The first decoded result
 * stops frame analysis, is posted as a ScanResultEvent on the default EventBus and closes the
 * screen, so callers receive the text through a subscriber rather than an activity result.
 */
package com.calnemex.proofx.ui.activity;

import com.google.zxing.Result;
import com.gyf.immersionbar.ImmersionBar;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.BarcodeCameraScanActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.calnemex.proofx.R;
import com.calnemex.proofx.model.event.ScanResultEvent;

import org.greenrobot.eventbus.EventBus;

public class CodeScanActivity extends BarcodeCameraScanActivity {

    @Override
    public void initUI() {
        super.initUI();
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initCameraScan(CameraScan<Result> cameraScan) {
        super.initCameraScan(cameraScan);
        cameraScan.setPlayBeep(true);
    }

    @Override
    public Analyzer<Result> createAnalyzer() {
        DecodeConfig config = new DecodeConfig();
        // Decoding is limited to a rectangle sized at 0.8 of the preview and centred, because both
        // offsets are zero.
        config.setHints(DecodeFormatManager.ALL_HINTS)// 识别所有支持的码制
                .setFullAreaScan(false)// 不进行全区域识别
                .setAreaRectRatio(0.8f)// 设置识别区域比例
                .setAreaRectVerticalOffset(0)// 设置识别区域垂直方向偏移量，为0表示居中
                .setAreaRectHorizontalOffset(0);

        return new MultiFormatAnalyzer(config);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_code_scan;
    }

    @Override
    public void onScanResultCallback(AnalyzeResult<Result> result) {
        // 停止分析
        getCameraScan().setAnalyzeImage(false);
        // 返回扫码结果
        EventBus.getDefault().post(new ScanResultEvent(result.getResult().getText()));
        // The event is posted before finishing; a standard EventBus post with no registered
        // subscriber is simply dropped.
        finish();
    }

}
