package com.ss.union.game.sdk.core.ad.bean;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.ArrayList;
import java.util.List;

/**
 * 对 FilterWord 屏蔽词信息的封装<br>
 *
 */
public class LGFilterWord {
    /**
     * Id
     */
    private String mId;
    /**
     * Name
     */
    private String mName;
    /**
     * IsSelected
     */
    private boolean mIsSelected;
    /**
     * Options
     */
    private List<LGFilterWord> mOptions = new ArrayList<>();

    /**
     * With a null source, id and name stay null, so isValid() is false, and the options list stays
     * empty but non-null. Nested options are wrapped recursively, one LGFilterWord per FilterWord.
     */
    public LGFilterWord(FilterWord mFilterWord) {
        if (mFilterWord == null) {
            return;
        }
        this.mId = mFilterWord.getId();
        this.mName = mFilterWord.getName();
        this.mIsSelected = mFilterWord.getIsSelected();
        if (mFilterWord.getOptions() != null) {
            for (FilterWord option : mFilterWord.getOptions()) {
                mOptions.add(new LGFilterWord(option));
            }
        }
    }

    public String getId() {
        return this.mId;
    }

    public boolean getIsSelected() {
        return this.mIsSelected;
    }

    public String getName() {
        return this.mName;
    }

    public List<LGFilterWord> getOptions() {
        return this.mOptions;
    }

    /**
     * The options list is created at construction, so in practice this only tests for emptiness.
     */
    public boolean hasSecondOptions() {
        return this.mOptions != null && !this.mOptions.isEmpty();
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(this.mId) && !TextUtils.isEmpty(this.mName);
    }
}
