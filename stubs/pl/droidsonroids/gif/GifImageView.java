// Stand-in for android-gif-drawable's GifImageView (the served library decodes with a native library a
// JVM can't load): an ImageView whose android:src is shown as a GifDrawable.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadSrc(attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadSrc(attrs);
    }

    private void loadSrc(AttributeSet attrs) {
        int id = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
        if (id != 0) {
            setImageDrawable(new GifDrawable(getResources(), id));
        }
    }
}
