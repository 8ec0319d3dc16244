package com.lorlatec.jpgtopngconvertor.Model;

import java.io.Serializable;

/**
 * One converted image of the gallery. Serializable, since My_Galary hands the whole list to
 * Full_screen in an Intent. filePath is a content Uri string from Q on, a file path below Q.
 */
public class Gallery_Model implements Serializable {
    String fileName;
    String filePath;
    long lastmodify;
    long size;

    public Gallery_Model(String fileName, String filePath, long lastmodify, long size) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.lastmodify = lastmodify;
        this.size = size;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getLastmodify() {
        return lastmodify;
    }
}
