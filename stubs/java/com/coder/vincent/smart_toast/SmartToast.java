/*
 * Stand-in for SmartShow's SmartToast (com.coder.vincent.smart_toast), which no reachable registry
 * serves. Shows plain android.widget.Toast messages from the application context.
 */
package com.coder.vincent.smart_toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

public final class SmartToast {

    private static final Classic CLASSIC = new Classic();
    private static final Emotion EMOTION = new Emotion();
    private static Toast current;

    private SmartToast() {
    }

    public static Classic classic() {
        return CLASSIC;
    }

    public static Emotion emotion() {
        return EMOTION;
    }

    /**
     * The previous toast is cancelled so messages do not queue up.
     */
    private static void showText(CharSequence text) {
        if (current != null) {
            current.cancel();
        }
        current = Toast.makeText(appContext(), text, Toast.LENGTH_SHORT);
        current.show();
    }

    @SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
    private static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("SmartToast needs a running application", e);
        }
    }

    public static final class Classic {
        private Classic() {
        }

        public void show(CharSequence msg) {
            showText(msg);
        }

        public void show(int msgRes) {
            showText(appContext().getString(msgRes));
        }
    }

    public static final class Emotion {
        private Emotion() {
        }

        public void info(int msgRes) {
            showText(appContext().getString(msgRes));
        }
    }
}
