/*
 * Parsed response whose scenelist JSON array fills a list of scene models.
 */
package com.branelia.network.response;

import com.branelia.network.model.SceneModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ScenesResponse extends GyBaseResponse {
    @SerializedName("scenelist")
    public ArrayList<SceneModel> scenes;

}
