/*
 * A LinearLayout menu that shows the app version, tints its icon images, and wires its buttons to
 * send feedback by mail, open the app's store page, or share the app. All wiring happens in
 * onFinishInflate, so the menu must be inflated from a layout that already contains the expected
 * child ids.
 */
package com.eltenex.commonLibs.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltenex.commonLibs.R;
import com.eltenex.commonLibs.utils.CommonUtils;

import java.util.ArrayList;

public class ShareAppMenu extends LinearLayout implements View.OnClickListener {

    private TextView tvVersion;
    private View btnFeedback , btnRateApp, btnShareApp, btnMoreApps;

    public ShareAppMenu(Context context) {
        super(context);
    }

    public ShareAppMenu(Context context,  AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated children must include each of these ids; a missing one makes findViewById
        // return null and the following setOnClickListener throw.
        btnFeedback = findViewById(R.id.btnFeedback);
        btnFeedback.setOnClickListener(this);
        btnRateApp = findViewById(R.id.btnRateApp);
        btnRateApp.setOnClickListener(this);
        btnShareApp = findViewById(R.id.btnShareApp);
        btnShareApp.setOnClickListener(this);
        btnMoreApps = findViewById(R.id.btnMoreApps);
        btnMoreApps.setOnClickListener(this);
        tvVersion = (TextView) findViewById(R.id.tvVersion);
        tvVersion.setText("Version: " + CommonUtils.getAppVersionName(getContext()));
        // A default orange tint is applied once the children exist; callers can call setIconColor
        // again later to replace it.
        setIconColor(Color.parseColor("#FF8C00"));
    }

    public void setIconColor(int color){
        // Only ImageViews among the views returned for the "icon" tag receive the color filter;
        // other tagged views are skipped.
        ArrayList<View> array = CommonUtils.getViewsByTag(this, "icon");
        for(View v: array){
            if(v instanceof ImageView){
                ((ImageView)v).setColorFilter(color);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are matched by identity against the button fields captured in onFinishInflate.
        if(view == btnFeedback){
            CommonUtils.openComposerMail(getContext(), "feedback@app.example", "Hi, below is my feedback", null);
        }else if(view == btnRateApp){
            CommonUtils.openAppInStore(getContext());
        }else if(view == btnShareApp){
            Context context = getContext();
            // Sharing needs an Activity, so when the view's context is not one, this click does
            // nothing.
            if(context instanceof Activity){
                CommonUtils.shareApp((Activity) context);
            }
        }else if(view == btnMoreApps){

        }
    }
}
