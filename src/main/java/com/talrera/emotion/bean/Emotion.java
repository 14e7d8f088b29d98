package com.talrera.emotion.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One emotion of a pack. Built-in emotions carry a drawable id, downloaded ones a file path.
 * faceName is the text key put into messages; url is the remote address of the picture.
 * Parcelable because a page of emotions is handed to FaceShowFragment as a Parcelable array.
 */
public class Emotion implements Parcelable {

    private int id; // drawable id, 0 for a file emotion
    private String name;
    private String faceName;
    private String path;
    private String url;
    private String des;

    public Emotion() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must go in the same
     * place in both.
     */
    protected Emotion(Parcel in) {
        id = in.readInt();
        name = in.readString();
        faceName = in.readString();
        path = in.readString();
        url = in.readString();
        des = in.readString();
    }

    public static final Creator<Emotion> CREATOR = new Creator<Emotion>() {
        @Override
        public Emotion createFromParcel(Parcel in) {
            return new Emotion(in);
        }

        @Override
        public Emotion[] newArray(int size) {
            return new Emotion[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing here holds a file descriptor, so no content flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match Emotion(Parcel). A mismatch shifts every later string into the
        // wrong field.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(faceName);
        dest.writeString(path);
        dest.writeString(url);
        dest.writeString(des);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFaceName() {
        return faceName;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
