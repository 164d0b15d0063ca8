// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat.EMVideoMessageBody).
package com.hyphenate.chat;

public class EMVideoMessageBody extends EMFileMessageBody {
    private final String thumbnailPath;
    private final int length;

    public EMVideoMessageBody(String videoPath, String thumbnailPath, int length) {
        super(videoPath);
        this.thumbnailPath = thumbnailPath;
        this.length = length;
    }

    public String getLocalThumb() {
        return thumbnailPath;
    }

    public int getDuration() {
        return length;
    }

    @Override
    public String toString() {
        return "video:" + getFileName();
    }
}
