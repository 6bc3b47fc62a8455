/*
 * Holds the current lesson session in a lazily created singleton: the current scene and lesson
 * detail, study record, PK opponent, and the naming fields that build the underscore-joined path
 * strings. saveCacheData serializes the manager as JSON into a private preference under key "LCM".
 * getInstance restores part of that once through loadCacheData. Each lesson detail is also written
 * as its own JSON file, located by AppEnvironment.getLessonFilePath from scene id and lesson id,
 * so it can be loaded, reset or deleted per lesson or per scene. Per-word pronunciation results
 * gather in the current lesson's wordVoiceStats until getWordVoiceStatMapStr turns them into a
 * string and clears them.
 */
package com.branelia.manager;

import android.text.TextUtils;

import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.model.HDUserModel;
import com.branelia.network.model.StudyRecordModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network.response.JigsawGameResponse;
import com.branelia.utility.FileUtils;
import com.google.gson.annotations.Expose;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.io.File;

public class LessonCacheManager extends BaseFileCacheManager {
    @Expose(serialize = false)
    private static LessonCacheManager instance = null;

    private HDSceneInfoResponse sceneInfoResponse = null;

    /**
     * The current scene and lesson. saveCacheData writes the lesson file only when both are set.
     * When they are null, getCurSceneId returns 0 and getStoryName and getLessonName return "".
     */
    private HDSceneInfoModel curScene;
    private HDLessonInfoModel curLessonDetail;
    /**
     * loadCacheData does not copy this field, sortName or categoryName back, so after a restart
     * they start null; getSceneFrom then returns "oth".
     */
    private String sceneFrom;
    private StudyRecordModel studyRecord;
    private HDUserModel pkOpponent;
    private String sortName;
    private String categoryName;

    @Expose(serialize = false)
    private JigsawGameResponse jigsawGameResponse;

    private LessonCacheManager() {
    }

    /**
     * Empties the word statistics and, when a scene is current, rewrites the lesson file so the
     * saved copy is cleared too. It does not null-check wordVoiceStats; its only caller checks
     * first.
     */
    private void clearWordVoiceStatData() {
        if (curLessonDetail != null) {
            curLessonDetail.wordVoiceStats.clear();
            if (curScene != null) {
                saveLessonDetail(curScene.sceneId, curLessonDetail);
            }
        }
    }

    /**
     * Synchronized so that concurrent first calls create and load only one instance. loadCacheData
     * runs once, right after construction.
     */
    public static synchronized LessonCacheManager getInstance() {
        if (instance == null) {
            instance = new LessonCacheManager();
            instance.loadCacheData();
        }

        return instance;
    }

    /**
     * Adds one pronunciation result for the word to the current lesson, matching words by exact
     * equals. It does nothing without a current lesson or stats list. lastColor is 3 for green, 2
     * for yellow and 1 for any other color, which is also counted as red. Example: GREEN then RED
     * for "cat" leaves greenNum 1, redNum 1 and lastColor 1. Nothing is written to disk here.
     */
    public void addWordVoice(String word, HDCaptionModel.ScoreColor color) {
        if (curLessonDetail != null && curLessonDetail.wordVoiceStats != null) {
            GyLog.d("----------------addWordVoice:" + word + ", " + color.name());
            for (WordVoiceStat stat : curLessonDetail.wordVoiceStats) {
                if (stat.word.equals(word)) {
                    if (color == HDCaptionModel.ScoreColor.GREEN) {
                        stat.greenNum ++;
                        stat.lastColor = 3;
                    } else if (color == HDCaptionModel.ScoreColor.YELLOW) {
                        stat.yellowNum ++;
                        stat.lastColor = 2;
                    } else {
                        stat.redNum ++;
                        stat.lastColor = 1;
                    }
                    // The word already had an entry, so no second one is added.
                    return;
                }
            }

            // This is the first result for the word, so a new entry is appended using the same
            // color coding.
            WordVoiceStat stat = new WordVoiceStat();
            stat.word = word;
            if (color == HDCaptionModel.ScoreColor.GREEN) {
                stat.greenNum ++;
                stat.lastColor = 3;
            } else if (color == HDCaptionModel.ScoreColor.YELLOW) {
                stat.yellowNum ++;
                stat.lastColor = 2;
            } else {
                stat.redNum ++;
                stat.lastColor = 1;
            }
            curLessonDetail.wordVoiceStats.add(stat);
        }
    }

    @Override
    public int clear() {
        return FileUtils.deleteFiles(AppEnvironment.getLessonDir());
    }

    /**
     * Drops the current scene, lesson, study record and opponent, then persists that state. With
     * no current lesson, saveCacheData writes no lesson file. sceneInfoResponse, the naming fields
     * and sceneFrom are kept.
     */
    public void clearData() {
        curScene = null;
        curLessonDetail = null;
        studyRecord = null;
        pkOpponent = null;

        saveCacheData();
    }

    public void clearLessonDetail(long sceneId, HDLessonInfoModel lessonInfo) {
        if (lessonInfo != null) {
            clearLessonDetailOld(sceneId, lessonInfo.lessonId);
        }
    }

    /**
     * Deletes the file keyed directly by scene id and lesson id, if it exists; the result of
     * delete is not checked.
     */
    public void clearLessonDetailOld(long sceneId, String lessonId) {
        File file = new File(AppEnvironment.getLessonFilePath(sceneId, lessonId));
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Deletes every lesson file of the scene: their names begin with the decimal scene id and a
     * hyphen (see AppEnvironment.getLessonFilePath).
     */
    public void clearSceneLessonsDetail(long sceneId) {
        long t = System.currentTimeMillis();
        File file = new File(AppEnvironment.getLessonDir());
        if (file.exists() && file.isDirectory()) {
            // listFiles returns null on an I/O error, hence the check.
            final File[] files = file.listFiles();
            if (files != null) {
                // The hyphen keeps scenes apart: the prefix "1-" for scene 1 does not match a
                // scene 12 file, which starts with "12-".
                String prifix = sceneId + "-";
                for (File item : files) {
                    if (item.getName().startsWith(prifix)) {
                        item.delete();
                    }
                }
            }
        }

        if (AppConfig.debug) {
            GyLog.d("clearSceneLessonsDetail() sceneId:" + sceneId);
            GyLog.d("clearSceneLessonsDetail() use time:" + (System.currentTimeMillis() - t) + ":");
        }
    }

    public String getCategoryName() {
        // Underscores become hyphens so that a name cannot add an extra "_" separator to the
        // getPathLevel strings; null gives "".
        return categoryName == null ? "" : categoryName.replace("_", "-");
    }

    public HDLessonInfoModel getCurLessonDetail() {
        return curLessonDetail;
    }

    public HDSceneInfoModel getCurScene() {
        return curScene;
    }

    public long getCurSceneId() {
        if (curScene == null) {
            return 0;
        } else {
            return curScene.sceneId;
        }
    }

    public JigsawGameResponse getJigsawGameResponse() {
        return jigsawGameResponse;
    }

    public String getLessonName() {
        return curLessonDetail == null ? "" : curLessonDetail.title.replace("_", "-");
    }

    /**
     * Joins sort and category with "_" and leaves out an empty sort name; the category is appended
     * even when empty. Example: sort "Kids" and category "Animal_Farm" give "Kids_Animal-Farm";
     * with no sort the result is "Animal-Farm".
     */
    public String getPathLevel2() {
        StringBuffer sbsu = new StringBuffer();
        if (!TextUtils.isEmpty(getSortName())) {
            sbsu.append(getSortName()).append("_");
        }
        sbsu.append(getCategoryName());
        return sbsu.toString();
    }

    /**
     * Same pattern one level deeper: only non-empty sort and category names are followed by "_",
     * and then the story (the scene title) is appended.
     */
    public String getPathLevel3() {
        StringBuffer sbsu = new StringBuffer();
        if (!TextUtils.isEmpty(getSortName())) {
            sbsu.append(getSortName()).append("_");
        }
        if (!TextUtils.isEmpty(getCategoryName())) {
            sbsu.append(getCategoryName()).append("_");
        }
        sbsu.append(getStoryName());
        return sbsu.toString();
    }

    /**
     * Four-level form. Example: empty sort, category "Pets", story "My Cat" and lesson "Part_1"
     * give "Pets_My Cat_Part-1".
     */
    public String getPathLevel4() {
        StringBuffer sbsu = new StringBuffer();
        if (!TextUtils.isEmpty(getSortName())) {
            sbsu.append(getSortName()).append("_");
        }
        if (!TextUtils.isEmpty(getCategoryName())) {
            sbsu.append(getCategoryName()).append("_");
        }
        if (!TextUtils.isEmpty(getStoryName())) {
            sbsu.append(getStoryName()).append("_");
        }
        sbsu.append(getLessonName());
        return sbsu.toString();
    }

    public HDUserModel getPkOpponent() {
        return pkOpponent;
    }

    public String getSceneFrom() {
        return sceneFrom == null ? "oth" : sceneFrom;
    }

    public HDSceneInfoResponse getSceneInfoResponse() {
        return sceneInfoResponse;
    }

    public String getSortName() {
        return sortName == null ? "" : sortName.replace("_", "-");
    }

    public String getStoryName() {
        return curScene == null ? "" : curScene.title.replace("_", "-");
    }

    public StudyRecordModel getStudyRecord() {
        return studyRecord;
    }

    /**
     * 生成统计字符串后，清除本地统计数据
     */
    public String getWordVoiceStatMapStr() {
        // Returns null when there is no current lesson or stats list. An empty list yields "" and
        // is still cleared and saved.
        String statStr = null;
        if (curLessonDetail != null && curLessonDetail.wordVoiceStats != null) {
            StringBuffer sbf = new StringBuffer();
            for (WordVoiceStat stat : curLessonDetail.wordVoiceStats) {
                // Entries take the form "word,red,yellow,green,lastColor" and are joined by ";",
                // e.g. "cat,1,0,2,3;dog,0,1,0,2".
                if (sbf.length() > 0) {
                    sbf.append(";");
                }
                sbf.append(stat.word).append(",")
                        .append(stat.redNum).append(",")
                        .append(stat.yellowNum).append(",")
                        .append(stat.greenNum).append(",")
                        .append(stat.lastColor);
            }

            statStr = sbf.toString();
            GyLog.d("----------------getWordVoiceStatMapStr:" + statStr);

            // Clearing right after building the string means each result is reported once. The
            // emptied list is also written to the lesson file.
            clearWordVoiceStatData();
        }

        return statStr;
    }

    /**
     * Parses the JSON saved by saveCacheData and copies only scene, lesson, study record, opponent
     * and scene info from the parsed copy. Without saved data, the fields keep their values.
     */
    public void loadCacheData() {
        GyLog.d("------------------------------loadCacheData()");

        String data = SharedPreferencesUtils.getString(SharedPreferencesUtils.getPrivateKey("LCM"), null);
        if (!TextUtils.isEmpty(data)) {
            LessonCacheManager manager = GsonHelper.getGson().fromJson(data, LessonCacheManager.class);
            if (manager != null) {
                curScene = manager.curScene;
                curLessonDetail = manager.curLessonDetail;
                studyRecord = manager.studyRecord;
                pkOpponent = manager.pkOpponent;
                sceneInfoResponse = manager.sceneInfoResponse;
            }
        }
    }

    /**
     * Reads and parses the lesson file for the scene id and lesson id. Returns null when the text
     * read is null or empty.
     */
    public HDLessonInfoModel loadLessonDetail(long sceneId, String lessonId) {
        long t = System.currentTimeMillis();
        HDLessonInfoModel model = null;
        File file = new File(AppEnvironment.getLessonFilePath(sceneId, lessonId));
        String data = FileUtils.readFile(file);
        if (!TextUtils.isEmpty(data)) {
            model = GsonHelper.getGson().fromJson(data, HDLessonInfoModel.class);
        }

        if (AppConfig.debug) {
            GyLog.d("loadLessonDetail() path:" + file.getAbsolutePath());
            GyLog.d("loadLessonDetail() use time:" + (System.currentTimeMillis() - t));
        }

        return model;
    }

    /**
     * Runs the model's reset and saves it, so the file matches the reset state; null is ignored.
     */
    public void resetLessonDetail(long sceneId, HDLessonInfoModel model) {
        if (model != null) {
            model.reset();
            saveLessonDetail(sceneId, model);
        }
    }

    /**
     * Writes the whole manager as JSON under "LCM", the key loadCacheData reads. It then writes
     * the current lesson to its own file so the two copies match.
     */
    public void saveCacheData() {
        long t = System.currentTimeMillis();
        GyLog.d("------------------------------saveCacheData() start...");
        String data = GsonHelper.toJson(this);
        SharedPreferencesUtils.putString(SharedPreferencesUtils.getPrivateKey("LCM"), data);

        if (curScene != null && curLessonDetail != null) {
            saveLessonDetail(curScene.sceneId, curLessonDetail);
        }

        GyLog.d("------------------------------saveCacheData() end! use time:" + (System.currentTimeMillis() - t));
    }

    /**
     * Writes the model to the file named by the scene id and the model's own lessonId, replacing
     * any earlier file for that lesson; null is ignored. Debug builds log the path, the time and
     * the full JSON.
     */
    public void saveLessonDetail(long sceneId, HDLessonInfoModel model) {
        if (model != null) {
            long t = System.currentTimeMillis();
            String data = GsonHelper.toJson(model);
            File file = new File(AppEnvironment.getLessonFilePath(sceneId, model.lessonId));
            FileUtils.writeFile(file, data);

            if (AppConfig.debug) {
                GyLog.d("saveLessonDetail() path:" + file.getAbsolutePath());
                GyLog.d("saveLessonDetail() use time:" + (System.currentTimeMillis() - t) + ":" + data);
            }
        }
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCurLessonDetail(HDLessonInfoModel curLesson) {
        this.curLessonDetail = curLesson;
    }

    public void setCurScene(HDSceneInfoModel curScene) {
        this.curScene = curScene;
    }

    public void setJigsawGameResponse(JigsawGameResponse jigsawGameResponse) {
        this.jigsawGameResponse = jigsawGameResponse;
    }

    public void setPkOpponent(HDUserModel pkOpponent) {
        this.pkOpponent = pkOpponent;
    }

    public void setSceneFrom(String sceneFrom) {
        this.sceneFrom = sceneFrom;
    }

    public void setSceneInfoResponse(HDSceneInfoResponse sceneInfoResponse) {
        this.sceneInfoResponse = sceneInfoResponse;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public void setStudyRecord(StudyRecordModel studyRecord) {
        this.studyRecord = studyRecord;
    }

    /**
     * Per-word pronunciation tally kept in the lesson model's wordVoiceStats list. lastColor holds
     * the latest result as 1 red, 2 yellow or 3 green.
     */
    public static class WordVoiceStat {
        public String word;
        public int redNum = 0;
        public int yellowNum = 0;
        public int greenNum = 0;
        public int lastColor;
    }
}
