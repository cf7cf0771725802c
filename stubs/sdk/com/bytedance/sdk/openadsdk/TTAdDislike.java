/*
 * Stand-in for the Pangle (bytedance) ad SDK's "dislike" (close reason) types (an ad SDK not
 * served here).
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
