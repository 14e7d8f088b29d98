package com.talrera.emotion.bean;

/**
 * One icon of the emotion package bar: a drawable id as text when from is "drawable", else a file path.
 */
public class EmotionBar {

    /**
     * Parsed as a drawable id only when from is "drawable". Otherwise it is a file path.
     */
    private String emotionIcon;
    private String from;

    public String getEmotionIcon() {
        return emotionIcon;
    }

    public void setEmotionIcon(String emotionIcon) {
        this.emotionIcon = emotionIcon;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
