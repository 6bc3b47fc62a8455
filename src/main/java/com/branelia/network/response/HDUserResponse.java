/*
 * Parsed user response whose processData attaches the separately sent children list to the user
 * model.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDChildrenModel;
import com.branelia.network.model.HDUserModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDUserResponse extends GyBaseResponse {

    @SerializedName("stuinfo")
    public HDUserModel user;

    @SerializedName("childrenlist")
    public ArrayList<HDChildrenModel> childrenList;

    @Override
    public void processData() {
        if (user != null) {
            // The user model gets the same list reference, which stays null if childrenlist was
            // absent.
            user.childrenList = childrenList;
        }
    }

}
