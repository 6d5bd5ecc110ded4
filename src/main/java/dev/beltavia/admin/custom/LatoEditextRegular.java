package dev.beltavia.admin.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * AppCompatEditText drawn in the Lato face from assets/fonts/Lato-Regular.ttf.
 */
public class LatoEditextRegular extends AppCompatEditText {

    public LatoEditextRegular(Context context) {
        super(context);
        init();
    }

    public LatoEditextRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LatoEditextRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Lato-Regular.ttf"));
    }
}
