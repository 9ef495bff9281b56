/*
 * Stand-in for the ad SDK (no ad service is rebuilt here): a plain replacement written from this
 * project's callers, with only the members that they call.
 */
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.List;

public class FilterWord {

    private final String id;
    private final String name;
    private final boolean isSelected;
    private final List<FilterWord> options = new ArrayList<>();

    public FilterWord(String id, String name, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.isSelected = isSelected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public List<FilterWord> getOptions() {
        return options;
    }
}
