/*
 * Color helpers over theme attributes and alpha. Attributes resolve either to an inline color or
 * to a color resource, and alpha changes scale the existing alpha instead of replacing it.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

public abstract class ThemeColors {
    public static int withAlpha(int color, int alpha) {
        // For example, a color with alpha 200 and an alpha of 128 gives 200*128/255 = 100 after
        // integer division.
        return ColorUtils.setAlphaComponent(color, (Color.alpha(color) * alpha) / 255);
    }

    public static int resolveColor(Context context, int attr, int defaultColor) {
        TypedValue type = MaterialAttributes.resolve(context, attr);
        // A resourceId of 0 means the color is held inline in data; otherwise it is loaded from
        // the resource. An unresolved attribute gives defaultColor.
        return type != null ? (type.resourceId == 0 ? type.data : ContextCompat.getColor(context, type.resourceId)) : defaultColor;
    }

    public static int colorFromAttr(View view, int attr) {
        Context context = view.getContext();
        TypedValue type = MaterialAttributes.resolveTypedValueOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());
        // Unlike resolveColor there is no default: an unresolved attribute throws, and the message
        // names the view's class.
        return type.resourceId != 0 ? ContextCompat.getColor(context, type.resourceId) : type.data;
    }

    public static boolean isLight(int color) {
        // A value of 0 is fully transparent and is counted as not light.
        if (color == 0) {
            return false;
        }
        return ColorUtils.calculateLuminance(color) > 0.5d;
    }

    // Draws the overlay, with its alpha scaled by overlayAlpha, on top of the background.
    public static int layer(float overlayAlpha, int background, int overlay) {
        // For example, an overlay alpha of 255 with overlayAlpha 0.4 gives round(102.0) = 102
        // before compositing.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlay, Math.round(Color.alpha(overlay) * overlayAlpha)), background);
    }
}
