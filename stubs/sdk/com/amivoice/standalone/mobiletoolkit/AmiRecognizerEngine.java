/*
 * Stand-in for the AmiVoice standalone mobile toolkit (speech recognition engine, not available
 * here). The engine runs only with its licence file "<package>.lic", which this project does not
 * have: initializeEngine looks for it where the engine does (the app's files dir, then its assets)
 * and, without it, reports engineInitializeFailed to the listener. There is no recognizer behind it.
 */
package com.amivoice.standalone.mobiletoolkit;

import android.app.Application;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

public class AmiRecognizerEngine extends Application {
    private AmiRecognizerEngineListener listener;
    private String licenseFile;
    private final Set<String> initializedModels = new HashSet<String>();

    public void setListener(AmiRecognizerEngineListener listener) {
        this.listener = listener;
    }

    public void setLicenseFile(String licenseFile) {
        this.licenseFile = licenseFile;
    }

    public boolean IsEngineInitialized(String languageModelPath) {
        return initializedModels.contains(languageModelPath);
    }

    /** The stand-in has no model files to copy, so the copy is reported done at once. */
    public void copyEngine(String modelDirName) {
        if (listener != null) {
            listener.engineCopied();
        }
    }

    public void initializeEngine(int mode, String languageModelPath) {
        if (!hasLicense()) {
            if (listener != null) {
                listener.engineInitializeFailed(new FileNotFoundException("licence file not found: " + licenseFile));
            }
            return;
        }
        initializedModels.add(languageModelPath);
        if (listener != null) {
            listener.engineInitialized();
        }
    }

    /** The stand-in has no recognizer to hand out. */
    public Object getXcwrapper(String languageModelPath) {
        return null;
    }

    private boolean hasLicense() {
        if (licenseFile == null || licenseFile.length() == 0) {
            return false;
        }
        if (new File(getFilesDir(), licenseFile).isFile()) {
            return true;
        }
        try {
            InputStream in = getAssets().open(licenseFile);
            in.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
