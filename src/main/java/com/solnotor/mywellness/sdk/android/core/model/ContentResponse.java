/*
 * Wraps the JSON contents array as a ContentItem list; null if the key is absent.
 */
package com.solnotor.mywellness.sdk.android.core.model;

import java.util.List;

public class ContentResponse {
    @com.google.gson.annotations.SerializedName("contents")
    protected List<ContentItem> contents;

    public List<ContentItem> getContents() {
        return contents;
    }
}
