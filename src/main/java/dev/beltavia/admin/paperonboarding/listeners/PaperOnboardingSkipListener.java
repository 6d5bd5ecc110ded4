package dev.beltavia.admin.paperonboarding.listeners;

/**
 * Called when the user presses the onboarding's skip control.
 */
public interface PaperOnboardingSkipListener {

    void onSkip();
}
