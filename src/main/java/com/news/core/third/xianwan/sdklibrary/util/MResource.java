/*
 * Resolves a view id by name through AppEntry's resource manager; the context and className
 * arguments are ignored.
 */
package com.news.core.third.xianwan.sdklibrary.util;

import android.content.Context;

import com.news.core.AppEntry;

public class MResource {
    public static int getIdByName(Context context, String className, String name) {
        return AppEntry.getResourceManager().getViewId(name);
    }
}
