/*
 * Sums byte sizes over a directory tree and formats a byte count with a unit.
 */
package nsin.cwwangss.com.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件（夹）大小
 */
public class FileInfoUtils {

    /**
     * 文件或整个目录的字节数
     */
    public static long getFileSize(File file) throws Exception {
        if (!file.isDirectory()) {
            // A path that does not exist is not a directory, and its length() is 0.
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles gives null when a directory cannot be read, so that directory adds 0.
        if (files != null) {
            for (File f : files) {
                size += getFileSize(f);
            }
        }
        return size;
    }

    /**
     * 字节数转为 B/KB/MB/GB 文本，如 1536 -> "1.50KB"
     */
    public static String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Each unit starts at 1024 of the one below: 1048575 gives "1024.00KB", and 1048576 gives
        // "1.00MB".
        if (fileS < 1024) {
            return fileS + "B";
        } else if (fileS < 1048576) {
            return df.format(fileS / 1024.0) + "KB";
        } else if (fileS < 1073741824) {
            return df.format(fileS / 1048576.0) + "MB";
        }
        return df.format(fileS / 1073741824.0) + "GB";
    }
}
