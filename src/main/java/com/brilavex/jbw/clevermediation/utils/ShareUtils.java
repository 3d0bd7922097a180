package com.brilavex.jbw.clevermediation.utils;

import android.content.Context;
import android.content.Intent;
import android.text.Html;

/**
 * Shares a title, text and link through the platform's share sheet.
 */
public class ShareUtils {

    /**
     * platform and showContentEdit are taken for the callers' form; the share sheet lets the user
     * pick the target. imageUrl is not sent (a text share carries the link only).
     */
    public static void toShare(Context context, String platform, boolean showContentEdit, String title,
                               String url, String text, String imageUrl) {
        // Texts may hold HTML (post bodies); share them as plain text.
        String body = text == null ? "" : Html.fromHtml(text).toString().trim();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, body.isEmpty() ? url : body + "\n" + url);
        context.startActivity(Intent.createChooser(intent, title));
    }
}
