// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat.EMNormalFileMessageBody).
package com.hyphenate.chat;

import java.io.File;

public class EMNormalFileMessageBody extends EMFileMessageBody {
    public EMNormalFileMessageBody(File file) {
        super(file.getPath());
    }

    @Override
    public String toString() {
        return "file:" + getFileName();
    }
}
