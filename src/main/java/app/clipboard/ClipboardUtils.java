/*
 * Reads and clears the system clipboard through the application-wide context from BaseApplication,
 * so callers need no Context of their own. Both methods return quietly when the clipboard service
 * is unavailable.
 */
package app.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import app.base2.BaseApplication;

/**
 * Description:Clipboard
 */
public class ClipboardUtils {

    /**
     * clear Clipboard
     */
    public static void clearClipboard() {
        ClipboardManager clipboard = (ClipboardManager) BaseApplication.getApp().
                getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        if (clipboard.getPrimaryClip() != null) {
            // Any exception thrown while replacing the clip is printed and swallowed, so callers
            // never see a failure.
            try {
                clipboard.setPrimaryClip(clipboard.getPrimaryClip());
                clipboard.setText(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * read Clipboard  string
     *
     * @return text of the first clip item, or an empty string
     */
    public static String getClipboardText() {

        ClipboardManager cmb = (ClipboardManager) BaseApplication.getApp().getSystemService(Context.CLIPBOARD_SERVICE);

        String clipText = "";
        if (cmb != null) {
            if (cmb.hasPrimaryClip()) {
                // Only the first item of the primary clip is read; any further items are ignored.
                ClipData primaryClip = cmb.getPrimaryClip();
                if (primaryClip != null && primaryClip.getItemCount() > 0) {
                    CharSequence text = primaryClip.getItemAt(0).getText();
                    // An item that carries no text, such as a URI or intent clip, yields an empty
                    // string rather than null.
                    clipText = text == null ? "" : text.toString();
                    if (!TextUtils.isEmpty(clipText)) {
                        return clipText;
                    }
                }
            }
        }

        // Reached with "" when there is no service, no primary clip, no items or no text, so the
        // result is never null.
        return clipText;
    }
}
