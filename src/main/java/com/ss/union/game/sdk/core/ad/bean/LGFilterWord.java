/*
 * Copies a FilterWord into a plain value object with getters and validity checks, and turns its
 * nested options into LGFilterWord recursively.
 */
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
     * A null argument leaves id and name null and options empty, so isValid and hasSecondOptions
     * both return false.
     */
    public LGFilterWord(FilterWord filterWord) {
        if (filterWord == null) {
            return;
        }
        this.mId = filterWord.getId();
        this.mName = filterWord.getName();
        this.mIsSelected = filterWord.getIsSelected();
        // Each option is wrapped by this same constructor, so nesting of any depth is copied, and
        // a null option becomes an empty, invalid entry.
        if (filterWord.getOptions() != null) {
            for (FilterWord option : filterWord.getOptions()) {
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

    public boolean hasSecondOptions() {
        return this.mOptions != null && !this.mOptions.isEmpty();
    }

    public boolean isValid() {
        // Both id and name must be non-empty, and TextUtils.isEmpty treats null and an empty
        // string alike.
        return !TextUtils.isEmpty(this.mId) && !TextUtils.isEmpty(this.mName);
    }
}
