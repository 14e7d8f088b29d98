/*
 * Uses the EmotionManager singleton's shared pack map directly: a test pack is added,
 * updateEmotion recomputes the pages, and for each page the pack index from pageOfEmotionIndex is
 * compared with getEmotionPackageindexByPosition. The finally block removes the pack and
 * recomputes, because the singleton keeps its state beyond the test.
 */
package com.talrera.emotion;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Environment;

import com.talrera.emotion.bean.Emotion;
import com.talrera.emotion.bean.EmotionPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The face packs: which pack a page belongs to, and where installed packs are kept. */
@RunWith(RobolectricTestRunner.class)
public class EmotionManagerTest {

    @Test
    public void eachPageBelongsToItsPackWithCartoonPages() {
        EmotionManager manager = EmotionManager.getInstance();
        EmotionPackage toon = new EmotionPackage();
        toon.setName("toon");
        toon.setType(EmotionManager.EmotionType.cartoon);
        List<Emotion> faces = new ArrayList<>();
        for (int i = 0; i < 9; i++) { // two pages of 8
            faces.add(new Emotion());
        }
        toon.setEmos(faces);
        manager.getAllEmtionPackage().put("toon", toon);
        try {
            manager.updateEmotion();
            // pageOfEmotionIndex counts pages from 1 and the position lookup counts from 0, hence
            // page - 1.
            for (int page = 1; page <= manager.getEmotionPageCount(); page++) {
                assertEquals(manager.getEmotionPackageindexByPosition(page - 1), manager.pageOfEmotionIndex(page));
            }
        } finally {
            manager.getAllEmtionPackage().remove("toon");
            manager.updateEmotion();
        }
    }

    @Test
    public void packsAreKeptInTheAppFilesWithoutExternalStorage() {
        // With external storage reported removed, the directory must fall back to the app's
        // private files directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getFilesDir(), StorageUtils.getAPPFilesDirectory(app, EmotionManager.EMOTION_DIR_NAME));
    }
}
