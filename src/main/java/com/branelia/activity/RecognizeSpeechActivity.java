/*
 * Base activity that wires a speech recognition engine, owned by the Application object, into
 * subclasses that need spoken-word scoring. Creating or resuming an activity binds the shared
 * engine to it. Its callbacks then chain in order: engine copied, grammar files copied, engine
 * initialized, wrapper fetched. Subclasses ask for a bundle of recognition settings, which can be
 * built only once the engine reports its model initialized. Results arrive through
 * onActivityResult under request code 10003 and are reduced to an items/tag map for the abstract
 * onResultReceived. Static fields record which activity class last bound the engine, so that
 * activities can hand it back and forth safely.
 */
package com.branelia.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.amivoice.standalone.mobiletoolkit.AmiRecognizerEngine;
import com.amivoice.standalone.mobiletoolkit.AmiRecognizerEngineListener;
import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.utility.SpeechScoreUtils;
import com.cyrerex.lib.utils.GyLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class RecognizeSpeechActivity extends TtsBaseActivity implements
        AmiRecognizerEngineListener {

    private static final String applicationName = AppEnvironment.packageName;
    private static final String applicationVersion = AppEnvironment.versionName;
    /**
     * These static paths start on one model and are switched by initRecognizer to a second model,
     * so every instance in the process shares whichever value was set last.
     */
    private static String languageModelPath = "AmiEnglishDesktop11k_GloryMob/recognizer.xc";
    private static String modelDirName = "AmiEnglishDesktop11k_GloryMob";

    private static String licenseFile = "";

    /**
     * Grammar file names, relative to the grams directory, that engineCopied copies into the app's
     * files directory.
     */
    private ArrayList<String> grammars = new ArrayList<String>();
    /**
     * Class name of the activity that most recently called initRecognizer; it decides who may
     * detach the shared engine listener and who must rebind it on resume.
     */
    private static String lastActivityName = null;

    private String recordFile;
    private AmiRecognizerEngine mRecognizerEngine;

    /**
     * Receives a map with "items", the first recognized string, and "tag", the first result tag or
     * an empty string when none came back.
     */
    protected abstract void onResultReceived(Map<String, String> map);

    public Bundle getRecognizeBundle(String[] words) {
        GyLog.d("getRecognizeSpeechPageIntent grammarId:" + Arrays.toString(words));
        return buildRecognizeBundle(words);
    }

    public Bundle getSingleGrammarBundle(String word) {
        GyLog.d("getRecognizeSpeechPageIntent grammarId:" + word);
        return buildRecognizeBundle(new String[]{word});
    }

    /**
     * Returns null when the engine has not initialized the current language model, so callers must
     * handle a null bundle. Otherwise it copies the segmenter and GMM assets into the files
     * directory on every call and fills in the recognition options.
     */
    public Bundle buildRecognizeBundle(String[] words) {
        GyLog.d("getRecognizeSpeechPageIntent20 grammarId:" + Arrays.toString(words));
        Bundle bundle = null;
        if (mRecognizerEngine.IsEngineInitialized(languageModelPath)) {
            GyLog.d("showRecognizeSpeechPage mRecognizerEngine.IsEngineInitialized");

            bundle = new Bundle();
            bundle.putString("action",
                    "com.amivoice.standalone.mobiletoolkit.RECOGNIZE_SPEECH");
            copyAsset("segmenter.json", getFilesDir().getAbsolutePath()
                    + "/segmenter/segmenter.json");
            copyAsset("gmm16k.bin", getFilesDir().getAbsolutePath() + "/gmm16k.bin");
            bundle.putString("bundle_local_record_file", recordFile);
            Map<Integer, String> segmenterModels = new HashMap<Integer, String>();
            // Maps the 16000 Hz sample rate to the copied GMM file, which is the only segmenter
            // model supplied.
            segmenterModels.put(16000, getFilesDir().getAbsolutePath() + "/gmm16k.bin");
            bundle.putSerializable("com.amivoice.standalone.mobiletoolkit.extra.SEGMENTER_MODELS", (Serializable) segmenterModels);
            bundle.putString("android.speech.extra.LANGUAGE_MODEL", languageModelPath);
            bundle.putString(
                    "com.amivoice.standalone.mobiletoolkit.extra.STARTED_WITH",
                    "com.amivoice.standalone.mobiletoolkit.STARTED_WITH_BEEP"
            );
            bundle.putString(
                    "com.amivoice.standalone.mobiletoolkit.extra.RESOURCE_PATH",
                    getResourcePath("")
            );
            bundle.putFloat(
                    "com.amivoice.standalone.mobiletoolkit.extra.CONFIDENCE_LEVEL",
                    0.5f
            );
            bundle.putFloat(
                    "com.amivoice.standalone.mobiletoolkit.extra.SPEED_VS_ACCURCY",
                    0.5f
            );
            bundle.putBoolean(
                    "com.amivoice.standalone.mobiletoolkit.extra.DETAIL_RESULT",
                    true
            );
            bundle.putInt(
                    "android.speech.extra.MAX_RESULTS",
                    1
            );
            bundle.putInt(
                    "com.amivoice.standalone.mobiletoolkit.extra.MAX_WORD_CANDIDATE",
                    0
            );

            bundle.putBoolean(
                    "com.amivoice.standalone.mobiletoolkit.extra.DICTATION_ENABLED",
                    false
            );
            bundle.putString(
                    "com.amivoice.standalone.mobiletoolkit.extra.APPLICATION_NAME",
                    applicationName
            );
            bundle.putString(
                    "com.amivoice.standalone.mobiletoolkit.extra.APPLICATION_VERSION",
                    applicationVersion
            );
            bundle.putString(
                    "com.amivoice.standalone.mobiletoolkit.extra.SERVICEID",
                    "YOUR_SERVICE_ID"
            );
            bundle.putString(
                    "com.amivoice.standalone.mobiletoolkit.extra.SERVICEPASSWORD",
                    "YOUR_SERVICE_PASSWORD"
            );
            bundle.putStringArray(
                    "com.amivoice.standalone.mobiletoolkit.extra.GRAMMARS",
                    words
            );
        } else {
            GyLog.d("showRecognizeSpeechPage mRecognizerEngine not IsEngineInitialized");
        }
        return bundle;
    }


    /**
     * Joins the app's files directory and grammarId with a slash; no checks are made on the id.
     */
    public String getResourcePath(String grammarId) {
        return getFilesDir().getAbsolutePath() + "/" + grammarId;
    }

    /**
     * Copies a grammar file from the grams directory unless a copy already exists. An existing
     * copy is deleted and copied again only when both files exist and their lengths differ: a
     * 1200-byte copy against a 1300-byte source is replaced, while an equal-length copy is kept
     * even if its contents differ.
     */
    private final void copyGrammarResource(String gramFile) {
        String grammarId = gramFile;
        String dstFileName = getResourcePath(grammarId);
        File dstFile = new File(dstFileName);
        File srcFile = new File(AppEnvironment.getGramsDir() + gramFile);

        if (AppConfig.debugMode) {
            GyLog.d("-------------------grammarResourceCopy:", gramFile, " dstFile:", dstFileName,
                    srcFile.exists() ? (" " + srcFile.length()) : " null", dstFile.exists() ? (" " + dstFile.length()) : " null");
        }
        if(dstFile.exists() && srcFile.exists() && dstFile.length()!=srcFile.length()){
            dstFile.delete();
        }
        if (!dstFile.exists()) {
            copyFile(AppEnvironment.getGramsDir() + gramFile, dstFileName);
        }
    }

    /**
     * Copy a single file
     *
     * @param srcFileName source file name
     * @param dstFileName destination file name
     */
    private void copyFile(String srcFileName, String dstFileName) {
        InputStream in = null;
        OutputStream out = null;
        try {
            // Parent directories are created first. The output is opened before the input, so when
            // the source is missing an empty destination exists briefly, until the catch block
            // deletes it.
            new File(dstFileName).getParentFile().mkdirs();
            out = new FileOutputStream(dstFileName);
            in = new FileInputStream(new File(srcFileName));
            byte[] buf = new byte[1024 * 4];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (Exception ex) {
            // A failed copy is logged and the partly written destination is removed; the caller
            // carries on.
            new File(dstFileName).delete();
            Log.e("RecognizeSpeechActivity", ex.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex) {
                }
            }
        }
    }

    /**
     * Copy a single file from assets
     *
     * @param srcFileName source file name
     * @param dstFileName destination file name
     */
    private void copyAsset(String srcFileName, String dstFileName) {
        InputStream in = null;
        OutputStream out = null;
        try {
            AssetManager assets = getAssets();
            new File(dstFileName).getParentFile().mkdirs();
            out = new FileOutputStream(dstFileName);
            in = assets.open(srcFileName);
            byte[] buf = new byte[1024 * 4];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (Exception ex) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex) {
                }
            }
        }
    }

    /**
     * Binds the shared engine to this activity and records its class as the last binder. This
     * requires the Application object to be an AmiRecognizerEngine, or the cast throws. If the
     * model is not yet initialized, copyEngine starts the chain that leads to engineCopied.
     */
    public void initRecognizer() {
        lastActivityName = this.getClass().getName();
        licenseFile = AppEnvironment.packageName + ".lic";
        GyLog.e("RecognizeSpeechActivity", "--------------------------LICENSE_FILE =", licenseFile);

        languageModelPath = "AmiJEnglishDesktop16k_GloryMob/recognizer.xc";
        modelDirName = "AmiJEnglishDesktop16k_GloryMob";

        mRecognizerEngine = (AmiRecognizerEngine) getApplication();
        mRecognizerEngine.setListener(this);
        mRecognizerEngine.setLicenseFile(licenseFile);
        if (!mRecognizerEngine.IsEngineInitialized(languageModelPath)) {
            mRecognizerEngine.copyEngine(modelDirName);
        }
    }

    /**
     * Sends results that the engine delivers directly through the same handling as an activity
     * result for request 10003.
     */
    public void onRecognizeResult(int resultCode, Intent data) {
        GyLog.d("onRecognizeActivityResult:" + resultCode);
        onActivityResult(10003, resultCode, data);
    }

    public void setRecordFile(String recordFile) {
        this.recordFile = recordFile;
    }


    /**
     * Replaces the grammar list (null clears it) and then runs engineCopied directly, so the new
     * grammars are copied and the engine initialized or re-wrapped at once.
     */
    public void setGrammars(ArrayList<String> grammars) {
        GyLog.d("---------------------------------------------setGrammars:" + grammars);
        this.grammars.clear();
        if (grammars != null) {
            this.grammars.addAll(grammars);
        }
        engineCopied();
    }

    @Override
    public void grammarLoaded() {
    }

    @Override
    public void grammarLoadFailed(Exception e) {
    }

    /**
     * Runs after the engine files are copied and again from setGrammars. Any failure while copying
     * grammars finishes the activity, but the engine step below still runs. An engine that is
     * already initialized skips straight to engineInitialized; otherwise initialization is
     * requested and engineInitialized is expected as the engine's callback.
     */
    @Override
    public void engineCopied() {
        GyLog.d("---------------------------------------------engineCopied:");
        try {
            for (String grammar : grammars) {
                copyGrammarResource(grammar);
            }
        } catch (Exception e) {
            finish();
        }
        if (mRecognizerEngine.IsEngineInitialized(languageModelPath)) {
            engineInitialized();
        } else {
            mRecognizerEngine.initializeEngine(0, languageModelPath);
        }
    }

    @Override
    public void engineCopyFailed(Exception e) {
    }

    @Override
    public void engineInitialized() {
        mRecognizerEngine.getXcwrapper(languageModelPath);
    }

    @Override
    public void engineInitializeFailed(Exception e) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (AppConfig.debugMode && data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            Set<String> keys = bundle.keySet();
            Iterator<String> it = keys.iterator();
            GyLog.d("---------------------------------------------onActivityResult  requestCode:" + requestCode + ", resultCode：" + resultCode);
            while (it.hasNext()) {
                String key = it.next();
                GyLog.d("---------------------------------------------", key + "=" + bundle.get(key));
            }
            GyLog.d("---------------------------------------------onActivityResult end!");
        }
        // On success the first result string becomes "items"; this path reads index 0 of the
        // RESULTS extra without a size check, so the engine must return at least one result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10003:
                    ArrayList<String> mRecognitionResults = data
                            .getStringArrayListExtra("android.speech.extra.RESULTS");
                    if (AppConfig.debugMode) {
                        GyLog.d("---------------------------------------------RecognizeBaseFragment.EXTRA_RESULTS START..." + mRecognitionResults);
                        if (mRecognitionResults != null) {
                            for (String result : mRecognitionResults) {
                                GyLog.d(result);
                            }
                        }
                        GyLog.d("---------------------------------------------RecognizeBaseFragment.EXTRA_RESULTS END!");
                    }
                    String resultItem = mRecognitionResults.get(0);

                    Map<String, String> resultMap = new HashMap<String, String>();
                    resultMap.put("items", resultItem);
                    ArrayList<String> tags = data
                            .getStringArrayListExtra("com.amivoice.standalone.mobiletoolkit.extra.RESULT_TAG");

                    if (tags != null) {
                        resultMap.put("tag", tags.get(0));
                    } else {
                        resultMap.put("tag", "");
                    }
                    onResultReceived(resultMap);

                    if (!TextUtils.isEmpty(resultItem) && AppConfig.showRecognizeDebug) {
                        StringBuilder result = new StringBuilder();
                        String[] answerWords = resultItem.split(" ");
                        if (answerWords != null && answerWords.length > 0) {
                            for (int i =0 ;i < answerWords.length;i++) {
                                String word = answerWords[i];
                                if (result.length() > 0) {
                                    result.append("\r\n");
                                }
                                if(SpeechScoreUtils.wordScores != null && SpeechScoreUtils.wordScores.size() > i) {
                                    result.append(SpeechScoreUtils.wordScores.get(i).score).append("|");
                                }
                                result.append(word);
                            }
                        }
                        if(SpeechScoreUtils.currentResult != null){
                            result.append("\r\n");
                            result.append("score=").append(SpeechScoreUtils.currentResult.averageScore).append(" star=").append(SpeechScoreUtils.currentResult.level);
                        }

                        String resultStr = result.toString();
                        AlertDialog.Builder builder = new AlertDialog.Builder(RecognizeSpeechActivity.this);
                        builder.setMessage(resultStr);
                        builder.setPositiveButton("确定", null);
                        builder.create().show();
                    }
                    break;

            }
        } else {
            // Any non-OK result for request 10003 shows the recognize-failed toast and reports a
            // stats action; other request codes fall through to the superclass only.
            switch (requestCode) {
                case 10003:
                    showToast(R.string.notify_recognize_failed);
                    StatsReporter.getInstance().reportActionType(StatsKeys.actionParam33);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRecognizer();
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared only when this class bound the engine last. If activity A opens
        // B, and A then resumes and rebinds, B's later destroy sees A's name and leaves A's
        // binding in place.
        if (mRecognizerEngine != null && this.getClass().getName().equals(lastActivityName)) {
            mRecognizerEngine.setListener(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds when a different activity class has taken the engine since this one was created;
        // for example, after B binds and the user returns to A, A calls initRecognizer again so
        // engine callbacks reach A.
        if (!TextUtils.isEmpty(lastActivityName) && !lastActivityName.equals(this.getClass().getName())) {
            initRecognizer();
        }
    }
}
