/*
 * Sends the given action string as a plain broadcast Intent, with no extras, through the supplied
 * Context.
 */
package cn.almerio.android.reader.api;

import android.content.Context;
import android.content.Intent;

/**
 * 向外广播阅读动作，如 "stopReading"。
 */
public final class ReaderApiBridge {
    public static void sendAction(Context context, String action) {
        context.sendBroadcast(new Intent(action));
    }
}
