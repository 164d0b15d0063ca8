// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat.EMImageMessageBody).
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {
    public EMImageMessageBody(File image) {
        super(image.getPath());
    }

    /** No thumbnails are made here: the thumbnail is the image itself. */
    public String thumbnailLocalPath() {
        return getLocalUrl();
    }

    @Override
    public String toString() {
        return "image:" + getFileName();
    }
}
