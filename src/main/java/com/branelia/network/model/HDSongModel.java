/*
 * Gson model of a song file: id, name, format, lyric path and size. The name, cover and category
 * overrides all return null, so callers get these details only from the file fields.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDSongModel extends MooerBaseSongModel {

    @SerializedName("fileid")
    public String id;

    @SerializedName("filename")
    public String fileName;

    @SerializedName("fileformat")
    public String fileFormat;

    @SerializedName("zimufilepath")
    public String lyricPath;

    @SerializedName("filesize")
    public long fileSize;

    /**
     * Returns null whatever the fields hold, as do getCover and getCategory below.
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
