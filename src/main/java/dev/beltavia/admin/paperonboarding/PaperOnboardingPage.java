package dev.beltavia.admin.paperonboarding;

import java.io.Serializable;

/**
 * One onboarding page: its texts, background colour, the big icon in the middle and the small
 * icon in the bottom bar.
 */
public class PaperOnboardingPage implements Serializable {

    private String title;
    private String description;
    private int bgColor;
    private int contentIconRes;
    private int bottomBarIconRes;

    public PaperOnboardingPage(String title, String description, int bgColor, int contentIconRes, int bottomBarIconRes) {
        this.title = title;
        this.description = description;
        this.bgColor = bgColor;
        this.contentIconRes = contentIconRes;
        this.bottomBarIconRes = bottomBarIconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getContentIconRes() {
        return contentIconRes;
    }

    public int getBottomBarIconRes() {
        return bottomBarIconRes;
    }
}
