// Stand-in for Umeng push (com.umeng.message): the served aar com.umeng.sdk:push:4.2.0 does not
// load under Robolectric (its classes need Umeng's common SDK, which no registry serves), so the
// app gets these few classes, written from its callers. A handler of push messages.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public interface UHandler {
    void handleMessage(Context context, UMessage msg);
}
