package dev.beltavia.admin.paperonboarding.listeners;

/**
 * Called when the user swipes forward past the last onboarding page.
 */
public interface PaperOnboardingOnRightOutListener {

    void onRightOut();
}
