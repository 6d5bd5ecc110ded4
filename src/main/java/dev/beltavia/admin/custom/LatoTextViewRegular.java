package dev.beltavia.admin.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * AppCompatTextView drawn in the Lato face from assets/fonts/Lato-Regular.ttf.
 */
public class LatoTextViewRegular extends AppCompatTextView {

    public LatoTextViewRegular(Context context) {
        super(context);
        init();
    }

    public LatoTextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LatoTextViewRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Lato-Regular.ttf"));
    }
}
