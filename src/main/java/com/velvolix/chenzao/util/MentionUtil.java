/*
 * Shows the given text as a short toast in the given context.
 */
package com.velvolix.chenzao.util;

import android.content.Context;
import android.widget.Toast;

public class MentionUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
