/*
 * Maps grammar file URLs to files in AppEnvironment's grammar directory by their last path
 * segment, and clears that directory on request. A single eagerly created instance is shared.
 */
package com.branelia.manager;

import android.text.TextUtils;

import com.branelia.AppEnvironment;
import com.branelia.utility.FileUtils;

public class GrammarCacheManager extends BaseFileCacheManager {

    private static GrammarCacheManager instance = new GrammarCacheManager();
    private GrammarCacheManager() {
        super();
    }

    public static GrammarCacheManager getInstance() {
        return instance;
    }

    @Override
    public int clear() {
        // The result of clearDirectory is passed through unchanged.
        return FileUtils.clearDirectory(AppEnvironment.getGramsDir());
    }

    public String getGrammarFilePath(String fileUrl) {
        String name = getGrammarFileName(fileUrl);
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return AppEnvironment.getGramsDir() + name;
    }

    public String getGrammarFileName(String fileUrl) {
        if (TextUtils.isEmpty(fileUrl) || fileUrl.indexOf("/") == -1) {
            return null;
        }

        return fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
    }
}
