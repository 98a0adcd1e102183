/* Stand-in for Aliyun push's CPushMessage (library not served; push service not available in this
 * build): a pass-through message with a title and content. */
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
