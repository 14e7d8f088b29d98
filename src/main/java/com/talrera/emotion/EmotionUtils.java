/*
 * Turns text into a SpannableString in which each bracketed key known to EmotionManager is drawn
 * as a 20 dp picture. Matched keys without an Emotion or a drawable stay plain text. Deleting
 * treats a known key before the cursor as one character.
 */
package com.talrera.emotion;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.talrera.emotion.bean.Emotion;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows face keys ("[name]", an Emotion's faceName) in text as their pictures, and deletes a whole
 * face key at once.
 */
public class EmotionUtils {

    /**
     * One '[' then one or more non-bracket characters, then ']'; "[]" does not match, and in
     * "[a[b]" only "[b]" does.
     */
    private static final Pattern KEY = Pattern.compile("\\[[^\\[\\]]+\\]");

    public static CharSequence convertEmotion(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        // 20 dp in pixels; density 3 gives 60 px.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        Matcher matcher = KEY.matcher(text);
        while (matcher.find()) {
            Emotion emotion = EmotionManager.getInstance().getEmotionBykey(matcher.group());
            Drawable drawable = emotion == null ? null : drawableOf(context, emotion);
            if (drawable != null) {
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /** Removes the face key or the character before the cursor. */
    public static void deleteEmotion(EditText editText) {
        Editable editable = editText.getText();
        int end = editText.getSelectionStart();
        if (end <= 0) {
            return;
        }
        int start = end - 1;
        if (editable.charAt(end - 1) == ']') {
            // Finds the nearest '[' before the ']'. The run is deleted whole only if it is a known
            // key, otherwise just the ']' goes. With "hi[smile]" and the cursor at the end, all of
            // "[smile]" is removed when known.
            int open = editable.toString().lastIndexOf('[', end - 1);
            if (open >= 0 && EmotionManager.getInstance()
                    .getEmotionBykey(editable.subSequence(open, end).toString()) != null) {
                start = open;
            }
        }
        editable.delete(start, end);
    }

    private static Drawable drawableOf(Context context, Emotion emotion) {
        // A nonzero id is loaded as a drawable resource; otherwise a file path is tried, and with
        // neither the key stays text.
        if (emotion.getId() != 0) {
            return context.getResources().getDrawable(emotion.getId());
        }
        if (!TextUtils.isEmpty(emotion.getPath())) {
            return BitmapDrawable.createFromPath(emotion.getPath());
        }
        return null;
    }
}
