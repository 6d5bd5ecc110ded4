/*
 * Shows a confirmation screen whose back button closes it; the button and its click are bound
 * through ButterKnife.
 */
package dev.beltavia.admin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class VideoSuccessActivity extends AppCompatActivity {

    @BindView(R.id.btn_back)
    Button btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videosuccess);
        ButterKnife.bind(this);
    }

    /**
     * Ends this activity, just like Back.
     */
    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
