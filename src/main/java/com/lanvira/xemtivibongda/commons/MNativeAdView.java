/*
 * A RelativeLayout for showing a native ad. Once its XML children are inflated, it looks up the ad
 * image, title, description, icon, download count, install button and rating bar by ids from the
 * common library's resources. It exposes these as public fields so other code can fill them in.
 */
package com.lanvira.xemtivibongda.commons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltenex.commonLibs.R;

public class MNativeAdView extends RelativeLayout {


    public ImageView adImage;

    public TextView title;

    public TextView description;

    public ImageView adIcon;


    public RatingBar adRating;

    public TextView downloadCount;

    public View btnInstall;





    /**
     * With this constructor no XML inflation happens, so onFinishInflate does not run and every
     * field stays null.
     */
    public MNativeAdView(Context context) {
        super(context);
    }

    public MNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Fields are null until inflation finishes, and any view whose id the inflated layout lacks
     * stays null, since findViewById returns null for it.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        adImage = (ImageView) findViewById(R.id.adImage);

        title = (TextView) findViewById(R.id.adTitle);

        description = (TextView) findViewById(R.id.adDescription);

        adIcon = (ImageView) findViewById(R.id.adIcon);


        downloadCount = (TextView) findViewById(R.id.downloadCount);

        btnInstall = findViewById(R.id.btnInstall);

        adRating = (RatingBar) findViewById(R.id.adRating);


    }
}
