// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat.EMMucSharedFile): a group's shared file.
package com.hyphenate.chat;

public class EMMucSharedFile {
    private String fileId;
    private String fileName;

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }
}
