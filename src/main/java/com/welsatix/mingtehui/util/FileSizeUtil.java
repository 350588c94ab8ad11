/*
 * Measures a file, or a directory recursively, and reports the byte count either as a number in a
 * chosen unit or as text with a unit picked automatically. Both public methods follow the same
 * path: a directory goes through getDirectorySize, which sums getFileLength over every regular
 * file beneath it. Any exception is logged, and the size then falls back to 0.
 */
package com.welsatix.mingtehui.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 计算文件的大小,返回值类型为：xxx字节/K/M/G..
 */
public class FileSizeUtil {

    /**
     * Unit codes for getFileSize; any other value yields 0.
     */
    public final static int UNIT_B = 1;
    public final static int UNIT_KB = 2;
    public final static int UNIT_MB = 3;
    public final static int UNIT_GB = 4;

    /**
     * 获得文件或文件夹大小
     *
     * @param path : 文件或文件夹路径
     * @param sizeType 单位
     */
    public static double getFileSize(String path, int sizeType) {
        File file = new File(path);
        //call 计算文件或者文件夹大小
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getDirectorySize(file);
            } else {
                blockSize = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return convertSize(blockSize, sizeType);
    }

    /**
     * 获得文件或文件夹大小
     *
     * @param path : 文件或文件夹路径
     * @return 以合适单位显示(B/KB/GB/MB)
     */
    public static String getFormattedFileSize(String path) {
        File file = new File(path);
        //call 计算文件或者文件夹大小
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getDirectorySize(file);
            } else {
                blockSize = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return formatSize(blockSize);
    }

    /**
     * 获取文件大小(注意:file不存在时返回 0)
     */
    private static long getFileLength(File file) throws IOException {
        long size = 0;
        if (file.exists()) {
            // Opens the file to read its size from the stream's channel; the finally block closes
            // the stream even if that read throws.
            FileInputStream fis = new FileInputStream(file);
            try {
                size = fis.getChannel().size();
            } finally {
                fis.close();
            }
        } else {
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * 获取文件夹大小(递归计算文件夹总大小)
     */
    private static long getDirectorySize(File file) throws IOException {
        long size = 0;
        // listFiles returns null when a directory cannot be listed, and the loop condition treats
        // that as empty.
        File flist[] = file.listFiles();
        for (int i = 0; flist != null && i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getDirectorySize(flist[i]);
            } else {
                size = size + getFileLength(flist[i]);
            }
        }
        return size;
    }

    /**
     * 转化为容易理解的文件大小(以合适单位显示，如:B/KB/GB/MB )
     */
    private static String formatSize(long size) {
        // Uses the default locale, so the decimal separator can differ by device; "#.00" always
        // prints two decimals, so 1536 bytes gives "1.50KB".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (size != 0) {
            // The thresholds are 1024, 1024² and 1024³ bytes; 0 is handled separately because
            // "#.00" would render it as ".00".
            if (size < 1024) {
                fileSizeString = df.format((double) size) + "B";
            } else if (size < 1048576) {
                fileSizeString = df.format((double) size / 1024) + "KB";
            } else if (size < 1073741824) {
                fileSizeString = df.format((double) size / 1048576) + "MB";
            } else {
                fileSizeString = df.format((double) size / 1073741824) + "GB";
            }
        } else {
            fileSizeString = "0B";
        }
        return fileSizeString;
    }

    /**
     * 转化为以指定单位显示的文件大小
     */
    private static double convertSize(long size, int sizeType) {
        // Locale.US fixes '.' as the separator so Double.valueOf can parse the formatted text; the
        // round trip rounds to two decimals, so 1536 bytes in UNIT_KB gives 1.5.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double blockSize = 0;
        switch (sizeType) {
            case UNIT_B:
                blockSize = Double.valueOf(df.format((double) size));
                break;
            case UNIT_KB:
                blockSize = Double.valueOf(df.format((double) size / 1024));
                break;
            case UNIT_MB:
                blockSize = Double.valueOf(df.format((double) size / 1048576));
                break;
            case UNIT_GB:
                blockSize = Double.valueOf(df.format((double) size / 1073741824));
                break;
        }
        return blockSize;
    }
}
