/*
 * Shows a three-page onboarding carousel, then moves to the login/signup screen once the user
 * swipes past the last page or skips. The pages are built here and handed to a
 * PaperOnboardingFragment, which is added to fragment_container. The two listeners registered
 * afterwards decide what happens on exit. Both exits store isFirstTime as true in the session
 * before moving on.
 */
package dev.beltavia.admin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import dev.beltavia.admin.paperonboarding.PaperOnboardingFragment;
import dev.beltavia.admin.paperonboarding.PaperOnboardingPage;
import dev.beltavia.admin.paperonboarding.listeners.PaperOnboardingOnRightOutListener;
import dev.beltavia.admin.paperonboarding.listeners.PaperOnboardingSkipListener;
import dev.beltavia.admin.utils.SessionHandler;

import java.util.ArrayList;

public class IntroScreen extends AppCompatActivity  {

    FragmentManager fragmentManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intoscreen);


        // Each page takes a title, body text, a background colour and two drawable ids. Every page
        // here passes the same drawable twice, and pages one and three share a background colour.
        PaperOnboardingPage scr1 = new PaperOnboardingPage( "AN ERA LIKE NO OTHER", "We are living through an unprecedented time in human history.  What lessons will you preserve for your loved ones?", Color.parseColor("#1010f8"), R.drawable.intro_icon_easy_upload,R.drawable.intro_icon_easy_upload);
        PaperOnboardingPage scr2 = new PaperOnboardingPage( "A SPACE FOR MEMORIES", "Share your deepest thoughts feelings and opinions on questions of life and experience to pass on to generations to come.", Color.parseColor("#2a2adc"), R.drawable.intro_icon_multi_answer,R.drawable.intro_icon_multi_answer);
        PaperOnboardingPage scr3 = new PaperOnboardingPage("START RECORDING TODAY", "Just press the button and the questions will appear.  Video-record your answers and we'll store your responses for you.", Color.parseColor("#1010f8"),R.drawable.intro_icon_category, R.drawable.intro_icon_category);

        // The order of the list is the order in which the pages are shown.
        ArrayList<PaperOnboardingPage> elements = new ArrayList<>();
        elements.add(scr1);
        elements.add(scr2);
        elements.add(scr3);

        final PaperOnboardingFragment onBoardingFragment = PaperOnboardingFragment.newInstance(elements);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // commit schedules the add rather than running it at once, so the fragment is not yet
        // attached when the listeners are set below.
        fragmentTransaction.add(R.id.fragment_container, onBoardingFragment);
        fragmentTransaction.commit();

        // Swiping past the last page records isFirstTime, opens LoginSignupActivity and finishes
        // this activity, so Back does not return to the intro.
        onBoardingFragment.setOnRightOutListener(new PaperOnboardingOnRightOutListener() {
            @Override
            public void onRightOut() {
                SessionHandler.getInstance().saveBoolean(IntroScreen.this, "isFirstTime", true);
                Intent intent = new Intent(IntroScreen.this, LoginSignupActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // Skipping takes exactly the same path as finishing the last page, so both exits leave the
        // same stored state and the same next screen.
        onBoardingFragment.setSkipListener(new PaperOnboardingSkipListener() {
            @Override
            public void onSkip() {
                SessionHandler.getInstance().saveBoolean(IntroScreen.this, "isFirstTime", true);
                Intent intent = new Intent(IntroScreen.this, LoginSignupActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

}
