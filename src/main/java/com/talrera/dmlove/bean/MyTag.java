package com.talrera.dmlove.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A profile label. labelName comes from the server (queryLabels) and from the user's own
 * labels; content/color are the preset labels of CustomTabActivity (color is a colour resource id);
 * the server's labels carry their colour as hex text in "color" (colorText, which
 * CustomTagActivity reads);
 * realColor is the colour the label is shown in (FlowTagAdapter and MyInfoHelp's preset ids treat
 * it as a colour resource id, CustomTagActivity and the tag adapters as a colour int).
 */
public class MyTag {

    private String labelName;
    private String content;
    private int color; // colour resource id
    private String colorText; // the server's "color", e.g. "ff6600"
    private int realColor;
    private boolean checked;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getColor() {
        return color;
    }

    /**
     * With deserialize off, fastjson cannot push the server's "color" text into this int setter.
     */
    @JSONField(deserialize = false)
    public void setColor(int color) {
        this.color = color;
    }

    public String getColorText() {
        return colorText;
    }

    /**
     * The JSON key "color" is routed here, so the server's hex text, e.g. "ff6600", lands in
     * colorText instead of color.
     */
    @JSONField(name = "color")
    public void setColorText(String colorText) {
        this.colorText = colorText;
    }

    public int getRealColor() {
        return realColor;
    }

    public void setRealColor(int realColor) {
        this.realColor = realColor;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
