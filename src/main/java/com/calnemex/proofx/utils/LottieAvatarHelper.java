/*
 * Turns an avatar image into a circular PNG data URI and puts it into a Lottie animation's JSON so
 * the animation plays with that picture. getImageBase64WithGlide loads and crops the image on a
 * new thread and hands the string to a callback. Its result is meant as the newImageBase64
 * argument of loadAvatarAnimationWithNewImage, which rewrites the first asset's path, builds a
 * composition asynchronously and loops it on the given view. Neither method throws: failures are
 * logged, and the first method reports null.
 */
package com.calnemex.proofx.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutionException;

/**
 * Lottie动画头像处理工具类
 */
public class LottieAvatarHelper {
    private static final String TAG = "LottieAvatarHelper";
    private static final Gson gson = new Gson();

    /**
     * Base64转换回调接口
     */
    public interface Base64Callback {
        void onResult(String base64);
    }

    /**
     * 使用Glide异步获取图片Base64编码
     *
     * @param context  上下文
     * @param imageUrl 图片URL(可以是本地路径或网络地址)
     * @param callback 转换结果回调
     */
    public static void getImageBase64WithGlide(Context context, String imageUrl, Base64Callback callback) {
        // 在后台线程执行Glide加载
        new Thread(() -> {
            // Declared outside the try so the catch block can release a request that was already
            // submitted.
            FutureTarget<Bitmap> target = null;
            try {
                // 创建适合生成Base64的图片加载配置
                RequestOptions options = new RequestOptions()
                        .circleCrop()  // 转换为正圆形
                        .override(512, 512); // 限制尺寸

                // 阻塞获取bitmap
                target = Glide.with(context)
                        .asBitmap()
                        .apply(options)
                        .load(imageUrl)
                        .submit();

                // Blocks this worker thread until Glide delivers a circle-cropped bitmap of at
                // most 512 by 512; a load failure arrives as ExecutionException.
                Bitmap bitmap = target.get();
                String base64 = bitmapToBase64(bitmap);

                // 清理资源
                Glide.with(context).clear(target);

                // The callback runs on this background thread, not the main thread, so callers
                // that touch views must switch threads themselves.
                callback.onResult(base64);
            } catch (ExecutionException | InterruptedException e) {
                Log.e(TAG, "Glide加载图片失败: " + e.getMessage());
                // The failed request is released as well.
                if (target != null) Glide.with(context).clear(target);
                callback.onResult(null);
            }
        }).start();
    }


    /**
     * 将Bitmap转换为Base64字符串
     *
     * @param bitmap 输入图片
     * @return Base64编码字符串
     */
    private static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 90 is ignored and the transparent corners left
        // by circleCrop are kept.
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, baos);
        byte[] imageBytes = baos.toByteArray();
        // The data URI prefix lets the string go straight into a Lottie image asset's p field as
        // an embedded image.
        return "data:image/png;base64," + Base64.encodeToString(imageBytes, Base64.NO_WRAP);
    }

    public static void loadAvatarAnimationWithNewImage(Context context, int rawResourceId, String newImageBase64, LottieAnimationView animationView) {
        try {
            // 读取原始JSON文件
            InputStream inputStream = context.getResources().openRawResource(rawResourceId);
            JsonObject jsonObject = gson.fromJson(new InputStreamReader(inputStream), JsonObject.class);
            inputStream.close();

            // 修改图片数据
            JsonArray assets = jsonObject.getAsJsonArray("assets");
            // Only the first asset is replaced; if the JSON has no assets array or it is empty,
            // the animation is built unchanged.
            if (assets != null && !assets.isEmpty()) {
                JsonObject imageAsset = assets.get(0).getAsJsonObject(); // 获取第一个图片资源
                imageAsset.addProperty("p", newImageBase64);
            }

            // 将修改后的JSON转换回字符串
            String modifiedJson = gson.toJson(jsonObject);

            // 创建Lottie动画
            LottieCompositionFactory.fromJsonString(modifiedJson, null)
                    .addListener(composition -> {
                        // Runs once the composition built from the modified JSON is ready; a null
                        // cache key means this per-image composition is not cached by Lottie, and
                        // the view then loops it indefinitely.
                        animationView.setComposition(composition);
                        animationView.setRepeatCount(LottieDrawable.INFINITE);
                        animationView.playAnimation();
                    })
                    .addFailureListener(throwable -> {
                        KLog.e(TAG, "加载动画失败: " + throwable.getMessage());
                    });

        } catch (Exception e) {
            KLog.e(TAG, "处理动画失败: " + e.getMessage());
        }
    }
}
