/*
 * Unpacks a zip stream into a directory entry by entry, skipping entries whose resolved path would
 * fall outside that directory. Each entry has its own try block, so a failing entry is logged and
 * the rest still extract. No error reaches the caller, and the given stream is closed along with
 * the ZipInputStream.
 */
package com.dalbenix.smartkeyphone.util;

import com.renvafen.utils.LogUtil2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {

    /**
     * 解压压缩包
     *
     * @param inputStream 输入流
     * @param outputDir 输出目录
     */
    public static void extract(InputStream inputStream, String outputDir) {
        try (ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(
                    inputStream))) {
            ZipEntry zipEntry;
            String szName;
            // Appending "x" and taking the parent turns "/data/out/" into "/data/out" but
            // "/data/out" into "/data"; entry paths are built by plain concatenation, so outputDir
            // is expected to end with a separator.
            File baseDir = new File(outputDir + "x").getAbsoluteFile().getParentFile();
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                try {
                    byte[] buffer = new byte[4096];
                    int length;
                    szName = zipEntry.getName();
                    LogUtil2.info("解压文件名称>>>" + szName);
                    File file = new File(outputDir + szName);
                    // isInside compares canonical paths, so an entry named "../a" resolves above
                    // the base and is skipped; an IOException from it skips the entry through the
                    // catch below.
                    if (baseDir == null || !isInside(baseDir, file)) {
                        LogUtil2.error("解压文件路径无效>>>" + szName);
                        continue;
                    }
                    if (zipEntry.isDirectory()) {
                        file.mkdirs();
                        continue;
                    }
                    File desFile = new File(file.getParent());
                    if (!desFile.exists()) {
                        desFile.mkdirs();
                    }
                    // An existing file is truncated and overwritten.
                    FileOutputStream outputStream = new FileOutputStream(file);
                    try (BufferedOutputStream out = new BufferedOutputStream(outputStream, 4096)) {
                        // read returns -1 at the end of the current entry, not of the whole
                        // archive, so this loop copies exactly one entry.
                        while ((length = zipInputStream.read(buffer, 0, 4096)) !=
                                -1) {
                            out.write(buffer, 0, length);
                        }
                        out.flush();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            zipInputStream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static boolean isInside(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        // The trailing separator keeps a base of "/data/out" from matching a sibling such as
        // "/data/outer/f".
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }
}
