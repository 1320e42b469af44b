/*
 * Resolves the theme overlay a view asks for and returns a context that applies it. wrapWithStyle
 * reads one theme attribute through the given default style attr and style res. If that attribute
 * names a theme other than the one the context already wraps, it creates a ContextThemeWrapper and
 * layers a style from the view's own attributes on top. Otherwise it returns the input context
 * unchanged.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlays {

    public static final int[] STYLE_ATTRS_ENABLED = {
            android.R.attr.theme,
            2130969956
    };

    public static final int[] STYLE_ATTRS_THEME = {
            2130969497
    };

    /** Wraps {@code context} in the theme overlay named in the attribute set, then applies any theme attr of the view on top. */
    public static Context wrapWithStyle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray arr = context.obtainStyledAttributes(attrs, STYLE_ATTRS_THEME, defStyleAttr, defStyleRes);
        int themeResId = arr.getResourceId(0, 0);
        arr.recycle();

        // Skips wrapping when the context already carries this exact overlay, which would
        // otherwise stack identical wrappers.
        boolean sameThemeResId = (context instanceof ContextThemeWrapper)
                && ((ContextThemeWrapper) context).getThemeResId() == themeResId;
        if (themeResId != 0 && !sameThemeResId) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, themeResId);

            // This second read uses no default style attr or res, unlike the first.
            TypedArray themeArr = context.obtainStyledAttributes(attrs, STYLE_ATTRS_ENABLED);
            int styleResId = themeArr.getResourceId(0, 0);
            int enabledStyleResId = themeArr.getResourceId(1, 0);
            themeArr.recycle();
            // android:theme takes precedence; the second attribute is used only when android:theme
            // is unset, and with neither set the wrapper gets no extra style.
            if (styleResId == 0) styleResId = enabledStyleResId;
            if (styleResId != 0) {
                // Passing true for force lets this style override values already set by the
                // overlay theme.
                wrapper.getTheme().applyStyle(styleResId, true);
            }
            return wrapper;
        }
        return context;
    }
}
