/*
 * Supplies the picture selector with a file compressor backed by Luban: each source is loaded,
 * compressed, and reported back through the selector's callback as a source and result path pair.
 */
package com.calnemex.proofx.utils;

import com.luck.picture.lib.engine.CompressFileEngine;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * 描述：压缩器
 */
public class CompressEngine {

    public static CompressFileEngine get() {
        // Runs once per compression request; ignoreBy(100) sets Luban's size threshold in
        // kilobytes, and files under it are not compressed.
        return (context, source, call) -> Luban.with(context)
                .load(source)
                .ignoreBy(100)
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        if (call != null) {
                            call.onCallback(source, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        if (call != null) {
                            // A null result path tells the selector that compression failed for
                            // this source; the callback itself may be null, so each branch checks
                            // it.
                            call.onCallback(source, null);
                        }
                    }
                }).launch();
    }
}
