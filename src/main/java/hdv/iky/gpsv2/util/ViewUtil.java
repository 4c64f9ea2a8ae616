package hdv.iky.gpsv2.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Small view helpers shared by the screens: sizes, input checks and hiding the soft keyboard.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    /**
     * Converts dp to pixels with the system display density.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * True when the field holds text other than blanks.
     */
    public static boolean validateText(EditText editText) {
        return editText != null && editText.getText() != null
                && !editText.getText().toString().trim().isEmpty();
    }

    /**
     * Hides the soft keyboard from the focused view, or from the window when nothing has focus.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the soft keyboard when a view has focus; with no focused view there is no keyboard to
     * hide.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity != null && activity.getCurrentFocus() != null) hideKeyboard(activity);
    }

    /**
     * Makes a touch on any view under root that is not an EditText hide the keyboard. The touch
     * is not consumed, so the view still handles it.
     */
    public static void hideSoftKeyboard_setupUI(View root, final Activity activity) {
        if (root == null) return;
        if (!(root instanceof EditText)) {
            root.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(activity);
                    return false;
                }
            });
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                hideSoftKeyboard_setupUI(group.getChildAt(i), activity);
            }
        }
    }

    /**
     * Shows text in the field (empty for null) with the cursor at its end.
     */
    public static void updateText_EditText(EditText editText, String text) {
        if (editText == null) return;
        editText.setText(text != null ? text : "");
        editText.setSelection(editText.getText().length());
    }
}
