/*
 * An image view that checks the app-wide language from AppConfig once, while it is being
 * constructed, and turns itself 180 degrees when that language is "ar". Each of the three
 * constructors calls init after super.
 */
package com.app.mylibrary.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.app.mylibrary.utils.AppConfig;

public class BackImageView extends AppCompatImageView {
    public BackImageView(Context context) {
        super(context);
        init();
    }

    public BackImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BackImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }



    // Mirrors the back arrow for right-to-left (Arabic) layouts
    private void init() {
        // The literal is compared first, so a null language gives false and leaves the view
        // unrotated; a later language change does not affect views already built.
        if("ar".equals(AppConfig.Companion.getLanguage())){
            setRotation(180);
        }
    }


}
