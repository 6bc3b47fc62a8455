/*
 * Parsed scene response that bundles scene or story info, lessons, keywords, subtitles, money
 * values, child, jigsaw, audio, song and advert data. Its item id comes from scene info, or from
 * story info when scene info is absent. getNextJigsawMedel returns the first jigsaw piece not yet
 * owned, unless a stored preference flag for the given id says to skip.
 */
package com.branelia.network.response;

import android.text.TextUtils;

import com.branelia.db.GyObjectDbManger.GyDatabaseItemId;
import com.branelia.network.model.AdInfoModel;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.network.model.HDKeywordModel;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.model.JigsawModel;
import com.branelia.network.model.JigsawinfoModel;
import com.branelia.network.model.ListenModel;
import com.branelia.network.model.MooerSongModel;
import com.google.gson.annotations.SerializedName;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.util.ArrayList;

public class HDSceneInfoResponse extends GyBaseResponse implements GyDatabaseItemId {

    @SerializedName("sceneinfo")
    public HDSceneInfoModel hdSceneInfoModel;

    @SerializedName("storyinfo")
    public HDSceneInfoModel hdStoryInfoModel;

    @SerializedName("lessonlist")
    public ArrayList<HDLessonInfoModel> hdLessonInfoModels;

    @SerializedName("keywordlist")
    public ArrayList<HDKeywordModel> hdKeywordModels;

    @SerializedName("subtitlelist")
    public ArrayList<HDCaptionModel> hdCaptionModels;

    @SerializedName("addmoney")
    public int addMoney;

    @SerializedName("linemoney")
    public int lineMoney;

    @SerializedName("childinfo")
    public HDChildrenModel childrenInfo;

    @SerializedName("jigsawinfo")
    public JigsawinfoModel jigsawinfoModel;
    
    @SerializedName("radoi")
    public ListenModel radoi;
    
    @SerializedName("radoiList")
    public ArrayList<ListenModel> radoiList;
    
    @SerializedName("peSong")
    public MooerSongModel songModel;
    
    @SerializedName("adinfo")
    public AdInfoModel adInfoModel;
    
    @Override
    public String getItemId() {
        // Empty string when both scene and story info are absent; otherwise the sceneId as a
        // string, so sceneId 12 gives "12".
        return getSceneInfoModel() != null ? getSceneInfoModel().sceneId+"" : "";
    }

    public HDSceneInfoModel getSceneInfoModel() {
        if (hdSceneInfoModel != null) {
            return hdSceneInfoModel;
        }
        return hdStoryInfoModel;
    }

    public JigsawModel getNextJigsawMedel(String id) {
        if (!TextUtils.isEmpty(id)) {
            // A true flag stored under the key derived from id ends the search with null at once;
            // a null or empty id skips this check.
            if (SharedPreferencesUtils.getBoolean(SharedPreferencesUtils.getPrivateKey2(id), false)) {
                return null;
            }
        }
        if (jigsawinfoModel != null && jigsawinfoModel.jigsawModels != null) {
            for (JigsawModel model : jigsawinfoModel.jigsawModels) {
                // A piece counts as not owned when isHave is 0, so the first such piece in list
                // order wins; null comes back if none match or the jigsaw info or its list is
                // missing.
                if(model.isHave==0){
                    return model;
                }
            }
        }
        return null;
    }

}
