package com.alviren.client.trace;

import android.content.Context;

import com.alviren.client.bean.BaseEncodeInfo;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class UserSession {

    /**
     * The plain phone of the logged-in user, "" when logged out.
     */
    public static String getLoginPhone(Context context) {
        return DesCrypto.decrypt(PreferenceStore.getInstance(context).getString("phone", ""));
    }

    /**
     * The stored (encrypted) phone, sent where the server expects the user's token.
     */
    public static String getToken(Context context) {
        return PreferenceStore.getInstance(context).getString("phone", "");
    }

    public static void clearSession(Context context) {
        PreferenceStore store = PreferenceStore.getInstance(context);
        store.remove("phone");
        store.remove("cookie");
    }

    /**
     * Decodes an encrypted envelope into a new bean of the given bean's class: its code, and the
     * decrypted JSON text as its data. Null when the data does not decrypt or parse.
     */
    @SuppressWarnings("unchecked")
    public static <T> T parseResponseObject(T bean, BaseEncodeInfo info) {
        if (info == null) {
            return null;
        }
        String text = DesCrypto.decrypt(info.getData());
        if (text.isEmpty() && info.getData() != null && !info.getData().isEmpty()) {
            return null;
        }
        try {
            JsonObject json = new JsonObject();
            json.addProperty("code", info.getCode());
            json.add("data", text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text));
            return (T) new Gson().fromJson(json, bean.getClass());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void showDataError(Context context) {
        ToastUtils.show(context, "数据错误，请重试");
    }
}
