package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDSongModel extends MooerBaseSongModel {

    @SerializedName("fileid")
    public String id;

    @SerializedName("filename")
    public String fileName;

    @SerializedName("fileformat")
    public String fileFormat;

    @SerializedName("filepath")
    public String filePath;

    @SerializedName("zimufilepath")
    public String lyricPath;

    @SerializedName("duration")
    public int duration;

    @SerializedName("filesize")
    public long fileSize;

    @SerializedName("typeTitle")
    public String typeTitle;

    public int curPos; // 当前播放到

    /**
     * durationMs is not derived from duration here; it stays 0 until a caller sets it.
     */
    public int durationMs; // clip影片时长，以毫秒为单位

    /**
     * getName, getCover and getCategory always return null, so code using the base type must
     * handle null for this class.
     */
    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getCover() {
        return null;
    }

    @Override
    public String getCategory() {
        return null;
    }
}
