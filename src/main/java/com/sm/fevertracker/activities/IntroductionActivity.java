/*
 * Introduction screen with two modes, chosen by the "intro_display" preference, which defaults to
 * true. In first-run mode the Next card is shown and the toolbar is hidden; Next or Back saves the
 * flag as false, starts MainActivity and closes this screen. Otherwise the screen shows the
 * toolbar with a back arrow and behaves like an ordinary page. onStop also clears the flag, so the
 * first-run mode appears until the screen is left once. The @BindView fields and the click method
 * are wired by IntroductionActivity_ViewBinding.
 */
package com.sm.fevertracker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.callbacks.ActivityCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.common.module.storage.AppPref;
import com.sm.fevertracker.R;

import soup.neumorphism.NeumorphCardView;

public class IntroductionActivity extends BaseActivity {

    @BindView(R.id.ivAppCenter)
    AppCompatImageView ivAppCenter;
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.ivInApp)
    AppCompatImageView ivInApp;
    @BindView(R.id.ivEnd)
    AppCompatImageView ivEnd;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.lottieAnimationWelcome)
    AppCompatTextView lottieAnimationWelcome;
    @BindView(R.id.tvStartDscrp)
    AppCompatTextView tvStartDscrp;
    @BindView(R.id.lottieAnimationImage)
    LottieAnimationView lottieAnimationImage;
    @BindView(R.id.tvRedingsDscrp)
    AppCompatTextView tvRedingsDscrp;
    @BindView(R.id.tvContentDscrp)
    AppCompatTextView tvContentDscrp;
    @BindView(R.id.tvBodyTempTitle)
    AppCompatTextView tvBodyTempTitle;
    @BindView(R.id.tvBodyTempDescrp)
    AppCompatTextView tvBodyTempDescrp;
    @BindView(R.id.tvFeverTitle)
    AppCompatTextView tvFeverTitle;
    @BindView(R.id.tvFeverDescrp)
    AppCompatTextView tvFeverDescrp;
    @BindView(R.id.tvHypothermiaTitle)
    AppCompatTextView tvHypothermiaTitle;
    @BindView(R.id.tvHypothermiaDescrp)
    AppCompatTextView tvHypothermiaDescrp;
    @BindView(R.id.tvNotFix)
    AppCompatTextView tvNotFix;
    @BindView(R.id.tvNext)
    AppCompatTextView tvNext;
    @BindView(R.id.cvNext)
    NeumorphCardView cvNext;

    /**
     * Caches the preference read in init so that onBackPressed decides by the mode the screen
     * opened in, not by the value that onStop may later write.
     */
    boolean introDisplay;

    /**
     * Add initial data and call which require on start.
     */
    private void init(){
        // The toolbar title and back arrow are set in both modes; in first-run mode they are
        // simply hidden with the toolbar.
        setupViews();
        introDisplay=AppPref.getInstance(this).getValue("intro_display",true);
        if(introDisplay) {
            cvNext.setVisibility(View.VISIBLE);
            tbMain.setVisibility(View.GONE);
        }else {
            tbMain.setVisibility(View.VISIBLE);
            cvNext.setVisibility(View.GONE);
        }
    }

    /**
     * go to next screen
     */
    private void completeIntroduction(){
        // Writes the flag before opening MainActivity; finish then takes this screen off the back
        // stack, so Back from MainActivity does not return here.
        AppPref.getInstance(this).setValue("intro_display",false);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     *  Here we will set toolbar and views
     */
    private void setupViews(){
        tvToolbarTitle.setText(R.string.introduction);
        ivEnd.setVisibility(View.VISIBLE);
        ivEnd.setImageResource(R.drawable.ic_back_arrow);
    }

    @Override
    protected ActivityCallback getActivityCallback() {
        return null;
    }

    @Override
    protected Integer getLayoutId() {
        // Layout that the @BindView fields are looked up in.
        return R.layout.activity_introduction;
    }

    @Override
    public void onBackPressed() {
        // In first-run mode Back works like Next and moves on to MainActivity instead of leaving
        // the app.
        if(introDisplay){
            completeIntroduction();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving this screen in any way, even without pressing Next, marks the introduction as
        // seen. A rotation only recreates it, so the first-run layout stays.
        if (!isChangingConfigurations()) AppPref.getInstance(this).setValue("intro_display",false);
    }

    @OnClick({R.id.cvNext, R.id.ivEnd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both bound views share this handler and are told apart by id; ivEnd goes through
            // onBackPressed, so it follows the same first-run rule.
            case R.id.cvNext:
                completeIntroduction();
                break;
            case R.id.ivEnd:
                onBackPressed();
                break;
        }
    }
}
