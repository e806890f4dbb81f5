/*
 * The request body is built by setting the public fields, then serialized whole by toJson through
 * a fresh Gson.
 */
package com.example.nzkjcdz.ui.scan.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Request of commentTwo: a station review, photos as Base64 strings.
 */
public class UploadCommentInfo {
    public String appointContent;
    public String content;
    public String stationId;
    public String level;
    public String token;
    public String commentStatus;
    public List<String> photos;

    /**
     * The field names become the JSON keys.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
