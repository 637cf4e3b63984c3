/*
 * Pairs an emotion's bitmap drawable with its character string and its Chinese and English names;
 * each accessor stores or returns its field directly with no checks.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

import android.graphics.drawable.BitmapDrawable;

public class WebinarEmotion {
    /**
     * Exposed through getBimapDrawable and setBimapDrawable as spelled; null until set.
     */
    private BitmapDrawable mBimapDrawable;
    private String mCharacter;
    private String mChinese;
    private String mEnglish;

    public BitmapDrawable getBimapDrawable() {
        return this.mBimapDrawable;
    }

    public String getCharacter() {
        return this.mCharacter;
    }

    public String getChinese() {
        return this.mChinese;
    }

    public String getEnglish() {
        return this.mEnglish;
    }

    public void setBimapDrawable(BitmapDrawable mBimapDrawable) {
        this.mBimapDrawable = mBimapDrawable;
    }

    public void setCharacter(String mCharacter) {
        this.mCharacter = mCharacter;
    }

    public void setChinese(String mChinese) {
        this.mChinese = mChinese;
    }

    public void setEnglish(String mEnglish) {
        this.mEnglish = mEnglish;
    }
}
