// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat.EMFileMessageBody): a body carrying a
// local file (image, voice, video, file).
package com.hyphenate.chat;

import java.io.File;

public abstract class EMFileMessageBody extends EMMessageBody {
    private final String localUrl;

    EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getFileName() {
        return new File(localUrl).getName();
    }

    public long getFileSize() {
        return new File(localUrl).length();
    }
}
