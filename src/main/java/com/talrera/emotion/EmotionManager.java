/*
 * Loads emoticon packages once on a background thread and serves them to the UI as paged data.
 * init reads an asset config listing package XML files, parses those stored in assets, then parses
 * the emotion.xml in each direct subfolder of the app's emotion directory. All results go into one
 * insertion-ordered map keyed by package name. Public getters block in checkIsInit until that work
 * ends, then build one PageModel and one EmotionBar per package in map order, once. installEmotion
 * downloads and unzips a package into the same map, uninstallEmotion deletes one, and both rebuild
 * the page data through updateEmotion, which notifies registered listeners.
 */
package com.talrera.emotion;

import android.content.Context;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;
import android.util.Xml;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talrera.emotion.bean.Emotion;
import com.talrera.emotion.bean.EmotionBar;
import com.talrera.emotion.bean.EmotionFile;
import com.talrera.emotion.bean.EmotionPackage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 表情管理
 */

public class EmotionManager {
    /**
     * Created on the first getInstance call.
     */
    private static EmotionManager instance;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private EmotionManager() { }

    /**
     * Name of the asset read by parseConfigFile; it holds the same value as DEFAULT_CONFIG_FILE.
     */
    private static String configFile = "emotion_config.xml";

    public static final String DEFAULT_CONFIG_FILE = "emotion_config.xml";
    /**
     * Subfolder passed to StorageUtils for installed packages; its absolute path becomes
     * emotion_path.
     */
    public static final String EMOTION_DIR_NAME = "emotion";
    /**
     * Downloaded zips are saved here before being unzipped into the emotion directory.
     */
    public static final String EMOTION_DOWNLOAD_DIR = "download";

    /**
     * Filled by parseConfigFile with one entry per emotionFile element; stays null if the config
     * asset cannot be opened, and parseLocalEmotion then does nothing.
     */
    private List<EmotionFile> emotionFiles;

    /**
     * Notified in registration order by notifyEmotionChange.
     */
    private List<OnEmotionChangeListener> emotionChangeListeners = new ArrayList<>();

    /**
     * Returns at once; parsing runs on a new thread, and other public methods wait in checkIsInit
     * until it finishes.
     */
    public void init(final Context context) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The whole parse holds lock, so waiters in checkIsInit are woken only by the
                // notifyAll at the end.
                synchronized (lock) {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    // A second init call throws on its worker thread, not on the caller's thread.
                    if (isInit)
                        throw new RuntimeException("EmotionManager has init!");

                    // Must run before parseEmotion, because parseLocalEmotion iterates the
                    // emotionFiles list built here.
                    parseConfigFile(context);
                    parseEmotion(context);

                    // Set before notifyAll so woken waiters see true and leave their wait loop.
                    isInit = true;
                    lock.notifyAll();
                }
            }
        }).start();
    }

    /**
     * 必须初始化
     */
    public void checkIsInit() {
        // Fast path without locking once initialized; the loop around wait covers spurious
        // wakeups, and an interrupt is printed and waiting resumes.
        if (!isInit)
            synchronized (lock) {
                while (!isInit) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
    }

    /**
     * Asset packages are parsed first and so come first in the map and in page order; an external
     * package with the same name replaces the value but keeps the earlier position.
     */
    final void parseEmotion(Context context) {
        parseLocalEmotion(context);
        parseExternalEmotion(context);
    }

    /**
     * 从本地asset中解析
     *
     * @param context
     */
    private void parseLocalEmotion(Context context) {
        if (emotionFiles != null)
            for (EmotionFile emotionFile : emotionFiles) {
                String path = emotionFile.getPath();
                if (!TextUtils.isEmpty(path) && path.startsWith("assets://")) {
                    Uri uri = Uri.parse(path);
                    InputStream is = null;
                    try {
                        String fileName = uri.getAuthority();
                        is = context.getResources().getAssets().open(fileName);
                        pareEmotionXML(context, is);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    } finally {
                        if (is != null)
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                    }
                }
            }
    }

    /**
     * Records emotion_path, which getPathByName, installEmotion and uninstallEmotion build paths
     * from.
     */
    private void parseExternalEmotion(Context context) {
        File emotionDir = StorageUtils.getAPPFilesDirectory(context, EMOTION_DIR_NAME);
        emotion_path = emotionDir.getAbsolutePath();
        // Each entry goes to parseEmotion(Context, File), which ignores plain files.
        File[] emotionPackages = emotionDir.listFiles();
        for (File emotionPackage : emotionPackages) {
            parseEmotion(context, emotionPackage);
        }
    }

    /**
     * 解析表情包
     *
     * @param context
     * @param f       表情包文件夹
     */
    final void parseEmotion(Context context, File f) {
        // Only direct children named exactly emotion.xml are parsed; deeper folders are not
        // searched.
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            for (File file : files) {
                if ("emotion.xml".equals(file.getName())) {
                    InputStream emotioninput = null;
                    try {
                        emotioninput = new FileInputStream(file);
                        pareEmotionXML(context, emotioninput);
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (emotioninput != null)
                            try {
                                emotioninput.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                    }
                }
            }
        }
    }

    /**
     * Pull-parses one package XML: package attributes fill an EmotionPackage, each emotion element
     * builds an Emotion collected in listEmos, and at the package end tag the icon is resolved and
     * the package is stored in packages under its name.
     */
    private void pareEmotionXML(Context context, InputStream emotioninput) throws IOException, XmlPullParserException {
        List<Emotion> listEmos = null;
        EmotionPackage emotionPackage = null;
        XmlPullParser xmlPullParser = Xml.newPullParser();
        xmlPullParser.setInput(emotioninput, "UTF-8");
        int event = xmlPullParser.getEventType();
        Emotion emotion = null;
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    // One list per document, so every emotion element in the file lands in the
                    // same list.
                    listEmos = new ArrayList<>();
                    break;
                case XmlPullParser.START_TAG:
                    // Attribute names must match exactly; unknown attributes are ignored.
                    if (xmlPullParser.getName().equals("package")) {
                        emotionPackage = new EmotionPackage();
                        for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
                            String attr = xmlPullParser.getAttributeName(i);
                            if (attr.equals("icon")) {
                                emotionPackage.setIcon(xmlPullParser.getAttributeValue(i).trim());
                            } else if (attr.equals("id")) {
                                emotionPackage.setId(xmlPullParser.getAttributeValue(i).trim());
                            } else if (attr.equals("name")) {
                                emotionPackage.setName(xmlPullParser.getAttributeValue(i).trim());
                            } else if (attr.equals("type")) {
                                // An unrecognised type string becomes normal through fromString.
                                emotionPackage.setType(EmotionType.fromString(xmlPullParser.getAttributeValue(i).trim()));
                            } else if (attr.equals("from")) {
                                emotionPackage.setFrom(xmlPullParser.getAttributeValue(i).trim());
                            } else if (attr.equals("url")) {
                                emotionPackage.setUrl(xmlPullParser.getAttributeValue(i).trim());
                            }
                        }

                    }
                    // Resolving the name attribute reads emotionPackage.getFrom(), so a package
                    // element must come before its emotion elements.
                    if (xmlPullParser.getName().equals("emotion")) {
                        emotion = new Emotion();
                        for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
                            String attr = xmlPullParser.getAttributeName(i);
                            if (attr.equals("desc")) {
                                emotion.setDes(xmlPullParser.getAttributeValue(i).trim());
                            } else if (attr.equals("faceName")) {
                                emotion.setFaceName(xmlPullParser.getAttributeValue(i).trim());
                            } else if (attr.equals("name")) {
                                String name = xmlPullParser.getAttributeValue(i).trim();
                                emotion.setName(name);
                                // For drawable packages the name, passed through
                                // StringUtils.removeSuffix, is looked up as a drawable in the app
                                // package; getIdentifier returns 0 when no such resource exists.
                                if ("drawable".equals(emotionPackage.getFrom())) {
                                    String faceName = StringUtils.removeSuffix(name);
                                    int id = context.getResources().getIdentifier(faceName, "drawable", context.getPackageName());
                                    emotion.setId(id);
                                } else {
                                    // Other packages point at a file under the package's png
                                    // folder instead of a resource id.
                                    String path = getPathByName(emotionPackage, name);
                                    emotion.setPath(path);
                                }
                            }
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (xmlPullParser.getName().equals("emotion")) {
                        if (emotion != null) {
                            // The URL is the package url with the emotion name appended, with no
                            // separator added: url base/ and name a.png give base/a.png; an empty
                            // or absent package url gives an empty string.
                            emotion.setUrl(TextUtils.isEmpty(emotionPackage.getUrl()) ? "" : emotionPackage.getUrl() + emotion.getName());
                            listEmos.add(emotion);
                        }
                    }
                    if (xmlPullParser.getName().equals("package")) {
                        if (emotionPackage != null) {
                            // Drawable icons are stored as the resource id in decimal text, so a
                            // missing resource becomes "0"; other icons become an absolute path.
                            if ("drawable".equals(emotionPackage.getFrom())) {
                                String iconFileName = StringUtils.removeSuffix(emotionPackage.getIcon());
                                int icon = context.getResources().getIdentifier(iconFileName, "drawable", context.getPackageName());
                                emotionPackage.setIcon("" + icon);
                            } else {
                                String path = getPathByName(emotionPackage, emotionPackage.getIcon());
                                emotionPackage.setIcon(path);
                            }
                            emotionPackage.setEmos(listEmos);
                            // Keyed by the name attribute; a later package with the same name
                            // replaces the earlier value.
                            packages.put(emotionPackage.getName(), emotionPackage);
                        }
                    }
                    break;
            }
            event = xmlPullParser.next();
        }
        // Reattaches the document's list to the last package element parsed.
        emotionPackage.setEmos(listEmos);
    }

    private String getPathByName(EmotionPackage emotionPackage, String name) {
        // Layout is emotion_path/<package name>/png/<name>, e.g. package cat and name a.png give
        // .../emotion/cat/png/a.png.
        String pathExcludeName = emotion_path + File.separator + emotionPackage.getName() + File.separator + "png" + File.separator;
        // Side effect: pathExcludeName keeps the png folder of the package resolved most recently.
        this.pathExcludeName = pathExcludeName;
        return emotion_path + File.separator + emotionPackage.getName() + File.separator + "png" + File.separator + name;
    }


    private String pathExcludeName;

    /**
     * Null until getPathByName has run; afterwards it reflects only the last package it was called
     * for.
     */
    public String getPathExcludeName() {
        return pathExcludeName;
    }

    /**
     * Insertion order is what every page and index calculation below depends on.
     */
    private Map<String, EmotionPackage> packages = new LinkedHashMap<>();

    public EmotionPackage getEmtionPackage(String name) {
        checkIsInit();
        // Looks up by the package's name attribute, not by its folder or id.
        return packages == null ? null : packages.get(name);
    }

    public Map<String, EmotionPackage> getAllEmtionPackage() {
        checkIsInit();
        // Returns the live map, so changes made by callers affect the manager.
        return packages;
    }

    /**
     * Keeps only packages whose from attribute equals FROM_NETWORK, in map order.
     */
    public List<EmotionPackage> getNetworkEmotionPackage() {
        checkIsInit();
        List<EmotionPackage> emos = new ArrayList<>();
        for (EmotionPackage pkg : packages.values()) {
            if (FROM_NETWORK.equals(pkg.getFrom()))
                emos.add(pkg);
        }
        return emos;
    }

    /**
     * Linear search over all packages and their emotions in map order; the first faceName equal to
     * key wins, and null is returned if none matches. key must not be null.
     */
    public Emotion getEmotionBykey(String key) {
        checkIsInit();
        Iterator<Entry<String, EmotionPackage>> iterator = packages.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, EmotionPackage> pkgs = iterator.next();
            List<Emotion> emos = pkgs.getValue().getEmos();
            for (int i = 0; emos != null && i < emos.size(); i++) {
                Emotion e = emos.get(i);
                if (key.equals(e.getFaceName())) {
                    return e;
                }
            }
        }
        return null;
    }

    /**
     * Each emotionFile element becomes an EmotionFile with its trimmed path attribute, added to
     * emotionFiles at the element's end tag.
     */
    final void parseConfigFile(Context context) {
        InputStream input = null;
        try {
            input = context.getResources().getAssets().open(configFile);

            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(input, "UTF-8");
            int event = xmlPullParser.getEventType();
            EmotionFile emotionFile = null;
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        // Created at document start, so a readable config with no entries yields
                        // an empty list rather than null.
                        emotionFiles = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        if (xmlPullParser.getName().equals("emotionFile")) {
                            emotionFile = new EmotionFile();
                            for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
                                String attr = xmlPullParser.getAttributeName(i);
                                if (attr.equals("path")) {
                                    emotionFile.setPath(xmlPullParser.getAttributeValue(i).trim());
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (xmlPullParser.getName().equals("emotionFile")) {
                            if (emotionFile != null) {
                                // An entry without a path attribute is still added;
                                // parseLocalEmotion skips it because its path is empty.
                                emotionFiles.add(emotionFile);
                            }
                        }
                        break;
                }
                event = xmlPullParser.next();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static EmotionManager getInstance() {
        // The second null check inside the class lock stops two threads that both saw null from
        // each creating an instance.
        if (instance == null) {
            synchronized (EmotionManager.class) {
                if (instance == null)
                    instance = new EmotionManager();
            }
        }
        return instance;
    }

    /**
     * One model per package that has an emotion list, in the same order as emotionBars.
     */
    private List<PageModel<Emotion>> pageModels = new ArrayList<>();

    /**
     * Page size for every package whose type is not normal; normal packages use PageModel's
     * single-argument constructor.
     */
    private static final int CARTOON_PAGE_SIZE = 8;

    /**
     * 获取表情总的页数
     *
     * @return
     */
    public int getEmotionPageCount() {
        checkIsInit();
        initPageModels();
        int totalCount = 0;
        for (PageModel<Emotion> pm : pageModels) {
            // Sum across packages, e.g. packages with 3 and 2 pages give 5.
            totalCount += pm.getTotalPages();
        }
        return totalCount;
    }

    /**
     * Makes initPageModels build only once until updateEmotion resets it.
     */
    private boolean hasInitPageModel = false;

    private void initPageModels() {
        if (!hasInitPageModel) {
            hasInitPageModel = true;
            Map<String, EmotionPackage> emoPkgs = getAllEmtionPackage();
            Iterator<Entry<String, EmotionPackage>> iterator = emoPkgs.entrySet().iterator();
            while (iterator.hasNext()) {
                EmotionPackage emos = iterator.next().getValue();
                // Packages without an emotion list get no model and no bar, so positions in
                // pageModels can differ from positions in the packages map.
                if (emos != null && emos.getEmos() != null) {
                    PageModel<Emotion> pagemodel;
                    if (emos.getType() == EmotionType.normal)
                        pagemodel = new PageModel<>(emos.getEmos());
                    else
                        pagemodel = new PageModel<>(emos.getEmos(), CARTOON_PAGE_SIZE);
                    pageModels.add(pagemodel);
                    EmotionBar emotionBar = new EmotionBar();
                    emotionBar.setEmotionIcon(emos.getIcon());
                    emotionBar.setFrom(emos.getFrom());
                    emotionBars.add(emotionBar);
                }
            }
        }
    }

    /**
     * 根据表情包的分类获取表情的页数
     *
     * @param index
     * @return
     */
    public int getEmotionPageCount(int index) {
        checkIsInit();
        initPageModels();
        // Only the upper bound is checked here; a negative index reaches List.get, which throws
        // IndexOutOfBoundsException.
        if (index >= pageModels.size())
            throw new RuntimeException("index out array");
        return pageModels.get(index).getTotalPages();
    }

    /**
     * 页码page
     *
     * @param page
     * @return
     */
    public List<Emotion> getPage(int page) {
        // Pages are numbered from 1 across all packages. With models of 3 and 2 pages, page 4
        // misses the range 1..3, lastCount becomes 3, falls in 4..5 and returns the second model's
        // page 1.
        checkIsInit();
        initPageModels();
        int lastCount = 0;
        for (int i = 0; i < pageModels.size(); i++) {
            PageModel<Emotion> pagemodel = pageModels.get(i);
            if (pagemodel == null) continue;
            // totalcount is the last global page number of this model.
            int totalcount = lastCount + pagemodel.getTotalPages();
            if (page <= totalcount && page > lastCount) {
                /* 用相对位置 */
                return pagemodel.getPages(page - lastCount);
            }
            lastCount = totalcount;
        }
        // Page 0, negative pages and pages beyond the total all reach this null.
        return null;
    }

    /**
     * 根据表情页码获取表情包的分类号
     *
     * @param page
     * @return
     */
    public int getEmotionPackageindexByPosition(int page) {
        // Pages counted from 0 here: with 3 and 2 pages, pages 0 to 2 give 0 and 3 to 4 give 1;
        // page 5 or beyond falls through to 0.
        checkIsInit();
        initPageModels();
        int pagecount = 0;
        for (int i = 0; i < pageModels.size(); i++) {
            pagecount += pageModels.get(i).getTotalPages();
            if (page < pagecount)
                return i;
        }
        return 0;
    }

    /**
     * 根据表情页码获取表情包
     *
     * @param page
     * @return
     */
    public EmotionPackage getEmotionPackageByPosition(int page) {
        checkIsInit();
        // page is used as a position in the packages map, counting packages without emotions too,
        // and the page models are not consulted.
        int i = 0;
        Iterator<Entry<String, EmotionPackage>> iterator = packages.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, EmotionPackage> entry = iterator.next();
            if (i == page)
                return entry.getValue();
            i++;
        }
        return null;
    }

    /**
     * 获取表情在表情包中的索引
     *
     * @param page
     * @return
     */
    public int getEmotionPackagePosition(int page) {
        checkIsInit();
        initPageModels();
        // Result is page minus the pages of earlier packages: with 3 and 2 pages, page 4 gives
        // package 1, total 3, and returns 1.
        int packPages = getEmotionPackageindexByPosition(page);
        int totalcount = 0;
        for (int i = 0; i < packPages; i++) {
            totalcount += pageModels.get(i).getTotalPages();
        }
        return page - totalcount;
    }

    public int getEmtionCount() {
        checkIsInit();
        initPageModels();
        // Counts every package in the map, including those without an emotion list.
        return getAllEmtionPackage().size();
    }

    private List<EmotionBar> emotionBars = new ArrayList<>();

    public List<EmotionBar> getEmotionBars() {
        checkIsInit();
        initPageModels();
        // Returns the live list, which updateEmotion clears and refills.
        return emotionBars;
    }

    /**
     * 根据表情包的索引获取（分类页码）
     *
     * @param index
     * @return
     */
    public int getPageIndexByEmotionPackageIndex(int index) {
        // First global page of a package counted from 0: with 3 and 2 pages, index 1 gives 3; an
        // index larger than the model count throws.
        checkIsInit();
        initPageModels();
        int total = 0;
        for (int i = 0; i < index; i++) {
            total += pageModels.get(i).getTotalPages();
        }
        return total;
    }

    /**
     * 获取该表情位于那个表情包中
     *
     * @param position
     * @return
     */
    public int pageOfEmotionIndex(int position) {
        // Builds fresh models rather than using the cached ones, and packages without emotions
        // still advance i, so the result is a position in the map.
        checkIsInit();
        int pageCount = 0;
        int i = 0;
        Map<String, EmotionPackage> emoPkgs = getAllEmtionPackage();
        Iterator<Entry<String, EmotionPackage>> iterator = emoPkgs.entrySet().iterator();
        while (iterator.hasNext()) {
            EmotionPackage emos = iterator.next().getValue();
            if (emos == null || emos.getEmos() == null) {
                i++;
                continue;
            }
            PageModel<Emotion> pageModel = emos.getType() == EmotionType.normal
                    ? new PageModel<>(emos.getEmos()) : new PageModel<>(emos.getEmos(), CARTOON_PAGE_SIZE);
            pageCount += pageModel.getTotalPages();
            // Compares with <=, so with 3 and 2 pages position 3 gives 0 and position 4 gives 1;
            // positions past the total fall through to 0.
            if (position <= pageCount) {
                return i;
            }
            i++;
        }
        return 0;
    }

    /**
     * Read without the lock on checkIsInit's fast path; written under lock by the init thread.
     */
    boolean isInit = false;
    /**
     * Monitor shared by the init thread and checkIsInit.
     */
    Object lock = new Object();

    /**
     * Absolute path of the emotion directory, set in parseExternalEmotion.
     */
    String emotion_path;
    /**
     * Set in the download's onStart and cleared on success or failure; while it is true,
     * installEmotion returns at once.
     */
    boolean isInstalling = false;

    public void installEmotion(final Context context, String empUrl, final OnEmotionInstallListener listener) {
        checkIsInit();

        // The flag is only set once the download's onStart runs, not at this point.
        if (isInstalling) return;

        String saveDir = StorageUtils.getAPPFilesDirectory(context, EMOTION_DOWNLOAD_DIR).getAbsolutePath();
        // The substring keeps the leading slash, e.g. pkgs/cat.zip gives /cat.zip, which File
        // resolves under saveDir; a URL with no slash makes substring(-1) throw
        // StringIndexOutOfBoundsException.
        File localfile = new File(saveDir, empUrl.substring(empUrl.lastIndexOf("/")));
        HttpUtils httpUtils = new HttpUtils();
        // Response cache expiry for this HttpUtils is 500 milliseconds.
        httpUtils.configCurrentHttpCacheExpiry(500L);
        httpUtils.download(empUrl, localfile.getAbsolutePath(), new RequestCallBack<File>() {
            @Override
            public void onStart() {
                super.onStart();
                isInstalling = true;
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                if (listener != null)
                    listener.onLoading(total, current);
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                File f = responseInfo.result;
                String targetPath = emotion_path;
                // Unzips into the emotion directory; a false result is routed through onFailure,
                // which clears the flag and informs the listener.
                if (!ZipUtils.unzip(f.getAbsolutePath(), targetPath, false)) {
                    HttpException error = new HttpException("cannot unzip " + f.getName());
                    onFailure(error, error.getMessage());
                    return;
                }
                // Expects the zip to contain a folder named after the zip without its suffix, e.g.
                // cat.zip gives emotion/cat, holding emotion.xml.
                parseEmotion(context, new File(targetPath, StringUtils.removeSuffix(f.getName())));
                isInstalling = false;
                // Page data is rebuilt and change listeners are notified before the install
                // listener is told of completion.
                updateEmotion();
                if (listener != null)
                    listener.onInstallComplete();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                isInstalling = false;
                if (listener != null)
                    listener.onFailure(error, msg);
            }
        });
    }

    /**
     * The folder name serves both as the directory under emotion_path and as the map key, so the
     * map entry is removed only when the package's name attribute equals its folder name, as
     * getPathByName also assumes.
     */
    public boolean uninstallEmotion(String emotionFolderName) {
        checkIsInit();
        boolean success = false;
        if (!TextUtils.isEmpty(emotionFolderName)) {
            String dir = emotion_path + File.separator + emotionFolderName;
            success = StorageUtils.deleteDir(new File(dir));
            if (success) {
                packages.remove(emotionFolderName);
                updateEmotion();
            }
        }
        return success;
    }

    /**
     * Clears the cached bars and models, rebuilds them from the current map on the calling thread,
     * then notifies the listeners.
     */
    public void updateEmotion() {
        hasInitPageModel = false;
        if (emotionBars != null) emotionBars.clear();
        if (pageModels != null) pageModels.clear();
        initPageModels();
        notifyEmotionChange();
    }

    public void registeEmotionChange(OnEmotionChangeListener l) {
        // There is no duplicate check, so a listener registered twice is notified twice.
        if (l != null)
            emotionChangeListeners.add(l);
    }

    public void unRegisteEmotionChange(OnEmotionChangeListener l) {
        if (l != null)
            emotionChangeListeners.remove(l);
    }

    private void notifyEmotionChange() {
        for (OnEmotionChangeListener l : emotionChangeListeners) {
            l.onEmotionUpdate();
        }
    }

    /**
     * @category 表情类别
     */
    public enum EmotionType {
        // 普通表情
        normal("normal"),
        // 大图表情,卡通表情
        cartoon("cartoon"),
        // 游戏表情
        game("game"),
        /**
         * Each constant's value string matches its own name.
         */
        gif("gif");

        private String value;

        EmotionType(String value) {
            this.value = value;
        }

        /* 无法识别时返回 normal */
        public static EmotionType fromString(String type) {
            // valueOf is case-sensitive against constant names; unknown text such as Cartoon, or
            // null, throws inside the try, which leaves normal.
            EmotionType result = normal;
            try {
                result = valueOf(type);
            } catch (Exception e) {
            }
            return result;
        }

        @Override
        public String toString() {
            // Returns the lowercase value rather than Enum's default name, though both are the
            // same text here.
            return this.value;
        }
    }

    /**
     * 表情更新回调
     */
    public static interface OnEmotionChangeListener {
        /**
         * Called after every updateEmotion.
         */
        public void onEmotionUpdate();
    }

    /**
     * 表情下载安装接口
     */
    public static interface OnEmotionInstallListener {
        /**
         * Called after unzip, parsing and updateEmotion have all succeeded.
         */
        public void onInstallComplete();

        /**
         * Receives download errors and also the HttpException built when unzipping fails.
         */
        public void onFailure(HttpException error, String msg);

        /**
         * Forwards byte counts from the download's progress callback.
         */
        public void onLoading(long total, long current);
    }

    /**
     * Compared against each package's from attribute in getNetworkEmotionPackage.
     */
    public static final String FROM_NETWORK = "network";
}
