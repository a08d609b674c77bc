/*
 * Wraps one private SharedPreferences file, share_data, holding login state, token, user profile
 * and other settings. put and get choose the typed accessor from the runtime type of the value or
 * of the default, so a key must be read with a default of the same type it was written with. Token
 * and user profile are stored as Gson JSON strings and decoded on read; loginOut removes them and
 * then posts a LoginStatusEvent. Every write goes through SharedPreferencesCompat, which prefers
 * the asynchronous apply and falls back to commit.
 */
package com.calnemex.proofx.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.calnemex.proofx.MyApplication;
import com.calnemex.proofx.model.event.LoginStatusEvent;
import com.calnemex.proofx.model.resp.UserResponse;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class SpUtils {
    public static final String FILE_NAME = "share_data";
    //用户信息
    public static final String KEY_IS_LOGIN = "is_login";
    public static final String KEY_USER_TOKEN = "user_token";
    public static final String KEY_USER_INFO = "user_info";
    public static final String KEY_CODE_RESULT = "code_result_";
    public static final String KEY_LANGUAGE = "language";
    public static final String LAUNCH_AGREE = "launch_agree";
    public static final String KEY_CONFIRM_NONCE = "confirm_nonce";

    public static UserResponse.CurrentTokenBean getUserToken(Context cx) {
        // Reads through the application instance; an empty string means no token is saved, so both
        // a missing key and an empty stored value give null.
        String tokenStr = (String) SpUtils.get(MyApplication.getInstance(), SpUtils.KEY_USER_TOKEN, "");
        if (!Objects.equals(tokenStr, "")) {
            return new Gson().fromJson(tokenStr, UserResponse.CurrentTokenBean.class);
        }
        return null;
    }

    public static UserResponse.CurrentUserBean getUserInfo(Context cx) {
        String userStr = (String) SpUtils.get(MyApplication.getInstance(), SpUtils.KEY_USER_INFO, "");
        // Same pattern as the token: the profile JSON is decoded only when something non-empty is
        // stored.
        if (!Objects.equals(userStr, "")) {
            return new Gson().fromJson(userStr, UserResponse.CurrentUserBean.class);
        }
        return null;
    }

    /**
     * 退出时清除缓存的信息
     */
    public static void loginOut() {
        //清除登录状态
        SpUtils.remove(MyApplication.getInstance(), SpUtils.KEY_IS_LOGIN);
        //清除令牌
        SpUtils.remove(MyApplication.getInstance(), SpUtils.KEY_USER_TOKEN);
        //清除用户信息
        SpUtils.remove(MyApplication.getInstance(), SpUtils.KEY_USER_INFO);
        //发送事件，通知更新
        EventBus.getDefault().post(new LoginStatusEvent(false));
    }

    /**
     * 保存数据的方法,我们需要拿到保存数据的具体类型,然后根据类型调用不同的保存方法
     */
    public static void put(Context context, String key, Object object) {
        // Each call looks up the same named file; Android caches the SharedPreferences instance
        // per name, so repeated lookups are cheap.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as its toString() text, e.g. a Double 1.5 becomes the
            // string "1.5", so it must later be read back with a String default.
            editor.putString(key, object.toString());
        }

        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 得到保存数据的方法，根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        // The default's type picks the accessor: get(ctx, KEY_IS_LOGIN, false) calls getBoolean.
        // If the stored value has a different type, SharedPreferences throws ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            // A null default or an unsupported type such as Double returns null without reading
            // the file.
            return null;
        }
    }

    /**
     * 移除某个key值已经对应的值
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个key是否存在
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * Resolved once, when the nested class is first used; null means apply was not found, and
         * every write then uses commit.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    // apply updates the in-memory map at once and writes to disk in the
                    // background, so a later get in this process sees the new value immediately.
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when apply was not found or the reflective call failed; commit writes
            // synchronously on the calling thread.
            editor.commit();
        }
    }

}
