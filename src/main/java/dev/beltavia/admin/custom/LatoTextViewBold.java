package dev.beltavia.admin.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * AppCompatTextView drawn in the Lato face from assets/fonts/Lato-Bold.ttf.
 */
public class LatoTextViewBold extends AppCompatTextView {

    public LatoTextViewBold(Context context) {
        super(context);
        init();
    }

    public LatoTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LatoTextViewBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Lato-Bold.ttf"));
    }
}
