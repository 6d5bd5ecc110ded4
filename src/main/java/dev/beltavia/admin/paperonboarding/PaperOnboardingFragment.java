/*
 * Shows a list of onboarding pages one at a time and moves between them on horizontal swipes over
 * the root layout. The list travels in the fragment's arguments and is read back in onCreate.
 * showPage draws one page and rebuilds the icon bar from the whole list. currentPage is the shared
 * state: touch handling moves it through showNextPage and showPreviousPage, which stay inside the
 * list and, past the end, hand off to the right-out listener. Both listeners are set from outside
 * and may be absent.
 */
package dev.beltavia.admin.paperonboarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.beltavia.admin.R;
import dev.beltavia.admin.paperonboarding.listeners.PaperOnboardingOnRightOutListener;
import dev.beltavia.admin.paperonboarding.listeners.PaperOnboardingSkipListener;

import java.util.ArrayList;

/**
 * Shows the given pages one at a time. A horizontal swipe on the page moves to the next or the
 * previous page; a forward swipe on the last page calls the right-out listener, and the skip
 * control calls the skip listener.
 */
public class PaperOnboardingFragment extends Fragment {

    private static final String ELEMENTS_PARAM = "elements";
    /**
     * The smallest horizontal finger travel, in dp, that counts as a swipe.
     */
    private static final int SWIPE_MIN_DP = 50;

    /**
     * Set from the arguments in onCreate, which runs before onCreateView reads it.
     */
    private ArrayList<PaperOnboardingPage> elements;
    /**
     * Lives on the fragment instance rather than the view, so a re-created view redraws this page
     * instead of the first.
     */
    private int currentPage = 0;
    /**
     * X of the last ACTION_DOWN, compared with the X at ACTION_UP.
     */
    private float downX;

    private PaperOnboardingOnRightOutListener onRightOutListener;
    private PaperOnboardingSkipListener skipListener;

    private View rootLayout;
    private ImageView ivContentIcon;
    private TextView tvTitle;
    private TextView tvDescription;
    private LinearLayout llPagerIcons;

    /**
     * The list goes into the arguments Bundle, which the framework keeps when it re-creates the
     * fragment. For this to work, every page must be Serializable.
     */
    public static PaperOnboardingFragment newInstance(ArrayList<PaperOnboardingPage> elements) {
        PaperOnboardingFragment fragment = new PaperOnboardingFragment();
        Bundle args = new Bundle();
        args.putSerializable(ELEMENTS_PARAM, elements);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        elements = (ArrayList<PaperOnboardingPage>) getArguments().getSerializable(ELEMENTS_PARAM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboarding_main_layout, container, false);
        rootLayout = view.findViewById(R.id.onboarding_root);
        ivContentIcon = view.findViewById(R.id.onboarding_content_icon);
        tvTitle = view.findViewById(R.id.onboarding_title);
        tvDescription = view.findViewById(R.id.onboarding_description);
        llPagerIcons = view.findViewById(R.id.onboarding_pager_icons);

        // With no skip listener set, a tap does nothing.
        view.findViewById(R.id.onboarding_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skipListener != null) {
                    skipListener.onSkip();
                }
            }
        });

        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Threshold in pixels. For example, at a density of 2, 50 dp gives 100 px, so
                    // a 120 px move counts as a swipe and an 80 px one does not.
                    float minDistance = SWIPE_MIN_DP * getResources().getDisplayMetrics().density;
                    // Negative when the finger ended left of where it went down.
                    float distance = event.getX() - downX;
                    if (distance < -minDistance) {
                        // Finger moved right to left: forward.
                        showNextPage();
                    } else if (distance > minDistance) {
                        showPreviousPage();
                    }
                }
                // Returning true claims the gesture; a false return on ACTION_DOWN would stop the
                // view from receiving the later ACTION_UP.
                return true;
            }
        });

        // Draws the kept page, which is 0 on first creation.
        showPage(currentPage);
        return view;
    }

    private void showNextPage() {
        // Example with three pages: from page 1 it goes to page 2; from page 2 it calls the
        // right-out listener instead, if one is set.
        if (currentPage < elements.size() - 1) {
            showPage(currentPage + 1);
        } else if (onRightOutListener != null) {
            onRightOutListener.onRightOut();
        }
    }

    private void showPreviousPage() {
        // A backward swipe on the first page does nothing.
        if (currentPage > 0) {
            showPage(currentPage - 1);
        }
    }

    private void showPage(int position) {
        // Stored first so later swipes step from this position; callers pass only in-range
        // positions.
        currentPage = position;
        PaperOnboardingPage page = elements.get(position);
        rootLayout.setBackgroundColor(page.getBgColor());
        ivContentIcon.setImageResource(page.getContentIconRes());
        tvTitle.setText(page.getTitle());
        tvDescription.setText(page.getDescription());

        // The bar shows every page's icon; the current one is full size and opaque.
        llPagerIcons.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < elements.size(); i++) {
            // The bar is rebuilt on every page change, so it always has one icon per page and only
            // the current one is marked.
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(elements.get(i).getBottomBarIconRes());
            // Sizes are dp converted to pixels. At density 3 the current icon is 108 px square and
            // the others 72 px, each with 24 px margins on both sides.
            int size = (int) ((i == position ? 36 : 24) * density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = params.rightMargin = (int) (8 * density);
            icon.setLayoutParams(params);
            icon.setAlpha(i == position ? 1f : 0.5f);
            // setSelected also marks the current icon for selector drawables.
            icon.setSelected(i == position);
            llPagerIcons.addView(icon);
        }
    }

    /**
     * Can be set before or after the view exists, since it is read only when a swipe happens.
     */
    public void setOnRightOutListener(PaperOnboardingOnRightOutListener onRightOutListener) {
        this.onRightOutListener = onRightOutListener;
    }

    public void setSkipListener(PaperOnboardingSkipListener skipListener) {
        this.skipListener = skipListener;
    }
}
