/*
 * Puts plain text on the system clipboard as its primary clip, replacing the previous one; label
 * is the clip's description for the system.
 */
package sdk.support.base.common.core.shared.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    public static void copy(String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) AppContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }
}
