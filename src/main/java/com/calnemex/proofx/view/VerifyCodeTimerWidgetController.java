/*
 * Runs a countdown for one controllerId on a java.util.Timer, ticking once per second on the timer
 * thread and forwarding results to the callback through a main-looper Handler. The static sInfos
 * map keeps each id's start and end time across controller instances, so a new controller built
 * with an id that is still stored resumes that countdown instead of restarting it. mIsRunning
 * blocks double starts. pauseTimer stops ticking but keeps the Info, while resetTimer clears it
 * and posts onTimerRestart.
 */
package com.calnemex.proofx.view;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class VerifyCodeTimerWidgetController {

    private OnTimerUpdateCallback mCallback;

    private Timer mTimer;

    /**
     * The default is 60000 ms. Ticks read mDuration live, while mEndTime copies it only when a new
     * Info is created.
     */
    private long mDuration = 60 * 1000L;

    private Info mInfo = null;

    private String mControllerId = null;

    private AtomicBoolean mIsRunning = new AtomicBoolean(false);

    private Handler mHandler = new Handler(Looper.getMainLooper());

    public interface OnTimerUpdateCallback {

        void onTimeUpdater(long seconds);

        void onTimerEnding();

        void onTimerRestart();
    }

    public static class Info {

        long mStartTime;

        long mEndTime;
    }

    /**
     * Keyed by controllerId. It is a concurrent map because resetTimer, which removes entries, can
     * run on the timer thread.
     */
    public static final Map<String, Info> sInfos = new ConcurrentHashMap<>();

    public VerifyCodeTimerWidgetController(String controllerId) {
        mControllerId = controllerId;
        // Null unless a countdown for this id is still stored.
        mInfo = sInfos.get(controllerId);
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setCallback(OnTimerUpdateCallback callback) {
        mCallback = callback;
    }

    public void startTimer() {
        // compareAndSet makes a second start while already running a no-op.
        if (mIsRunning.compareAndSet(false, true)) {
            if (mInfo == null) {
                mInfo = new Info();
                mInfo.mStartTime = System.currentTimeMillis();
                mInfo.mEndTime = mInfo.mStartTime + mDuration;
                sInfos.put(mControllerId, mInfo);
            }
            // The task keeps its own Info: resetTimer may null mInfo while a tick runs.
            final Info info = mInfo;
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    long currentTime = System.currentTimeMillis();
                    OnTimerUpdateCallback callback = mCallback;
                    // Remaining whole seconds, truncated. For example, with a duration of 60000
                    // and 1500 ms elapsed, 58500 / 1000 = 58; the countdown ends once this reaches
                    // 0.
                    int time = (int) ((mDuration - (currentTime - info.mStartTime)) / 1000);
                    if (time <= 0) {
                        // This runs on the timer thread and cancels the very timer executing this
                        // task, which lets the current run finish and then stops further runs.
                        resetTimer();
                        if (callback != null) mHandler.post(callback::onTimerEnding);
                    } else {
                        if (callback != null) mHandler.post(() -> callback.onTimeUpdater(time));
                    }
                }
            };
            mTimer = new Timer();
            // The first tick fires after one second, so nothing is reported at the moment the
            // timer starts.
            mTimer.schedule(timerTask, 1000L, 1000L);
        }
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mIsRunning.set(false);
    }

    public void pauseTimer() {
        // Only a running timer is stopped; the Info stays in sInfos, so a later startTimer
        // continues from the original start time.
        if (mIsRunning.compareAndSet(true, false)) {
            stopTimer();
        }
    }

    public void resetTimer() {
        stopTimer();
        mInfo = null;
        sInfos.remove(mControllerId);
        if (mCallback != null) mHandler.post(mCallback::onTimerRestart);
    }

    public boolean isOnTimer() {
        // True only while ticks are scheduled and the stored end time is still in the future.
        return mIsRunning.get() && mInfo != null && mInfo.mEndTime > System.currentTimeMillis();
    }

}
