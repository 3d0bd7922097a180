// Stand-in for Toasty (es.dmoral.toasty): toasts tinted by kind (success green, error red, warning amber);
// the caller shows them. The icon flag is accepted; no icon art is drawn.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Toast;

public final class Toasty {
    private Toasty() {
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return make(context, message, duration, 0xFF388E3C);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return success(context, message, duration);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return make(context, message, duration, 0xFFD32F2F);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return error(context, message, duration);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, 0xFFFFA900);
    }

    private static Toast make(Context context, CharSequence message, int duration, int color) {
        Toast toast = Toast.makeText(context, message == null ? "" : message, duration);
        View view = toast.getView();
        // When the system toast has no view or background, the toast stays untinted, while the
        // library always inflates its own tinted layout.
        if (view != null && view.getBackground() != null) {
            view.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        return toast;
    }
}
