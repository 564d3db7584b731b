/*
 * Static one-line wrappers over platform calls: named-group lookups on a regex match, autofill and
 * keyboard-cluster access on views, fixed date and time patterns, and out-clipping on a canvas.
 */
package app.fragment;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.view.autofill.AutofillId;
import android.widget.EditText;

import android.view.View;

import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;

public abstract class PlatformCompat {

    /**
     * The pattern must define a group named genericmask and the matcher must hold a match, or
     * Matcher throws.
     */
    public static int genericMaskStart(Matcher m) { return m.start("genericmask"); }

    public static int genericMaskEnd(Matcher m) { return m.end("genericmask"); }

    public static String genericMaskValue(Matcher m) { return m.group("genericmask"); }

    /**
     * view must be a ViewGroup, or the cast throws ClassCastException.
     */
    public static AutofillId autofillIdOf(View view) { return ((ViewGroup) (Object) view).getAutofillId(); }

    public static void setColorMode(Configuration configuration, int colorMode) { configuration.colorMode = colorMode; }

    public static void resetClusterForward(EditText editText) { editText.setNextClusterForwardId(-1); }

    /**
     * A new formatter is built on each call: day name, unpadded day and short month here, and
     * unpadded 24-hour time such as 9:05 in timeFormatter.
     */
    public static DateTimeFormatter dateFormatter() { return DateTimeFormatter.ofPattern("EEE d MMM"); }

    public static DateTimeFormatter timeFormatter() { return DateTimeFormatter.ofPattern("H:mm"); }

    public static void clipOutRect(Canvas canvas, RectF rectF) { canvas.clipOutRect(rectF); }
}
