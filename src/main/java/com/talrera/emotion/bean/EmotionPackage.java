package com.talrera.emotion.bean;

import com.talrera.emotion.EmotionManager.EmotionType;
import java.util.List;

/**
 * An emotion pack read from its config XML: from is "drawable" (built in) or "network";
 * icon is a drawable id as text or a file path.
 */
public class EmotionPackage {

    private String id;
    private String name;
    /**
     * Read according to from: a drawable id as text for "drawable", else a file path.
     */
    private String icon;
    /**
     * Either "drawable" or "network", as read from the config XML.
     */
    private String from;
    private String url;
    private EmotionType type;
    /**
     * Null until setEmos is called, so callers must allow for a pack with no list.
     */
    private List<Emotion> emos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public EmotionType getType() {
        return type;
    }

    public void setType(EmotionType type) {
        this.type = type;
    }

    public List<Emotion> getEmos() {
        return emos;
    }

    public void setEmos(List<Emotion> emos) {
        this.emos = emos;
    }
}
