package dev.beltavia.admin.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * AppCompatButton drawn in the Lato face from assets/fonts/Lato-Regular.ttf.
 */
public class LatoButtonRegular extends AppCompatButton {

    public LatoButtonRegular(Context context) {
        super(context);
        init();
    }

    public LatoButtonRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LatoButtonRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Lato-Regular.ttf"));
    }
}
