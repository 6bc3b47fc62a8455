/*
 * Keeps a stored advert list for the splash screen. When a user is signed in, requestAdList
 * fetches the list, stores the whole response under the fixed item id "ad" and preloads each
 * advert image at screen size. getSplashAdvert later reads that stored response back and returns
 * one entry at random, or null when nothing is stored or the list is empty.
 */
package com.branelia.manager;

import com.branelia.AppEnvironment;
import com.branelia.AppState;
import com.branelia.db.GyObjectDbManger;
import com.branelia.network.api.AdvertRequest;
import com.branelia.network.model.AdvertModel;
import com.branelia.network.response.AdvertListResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.ImageProxy;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.Collections;

public class SplashAdvertManager {
    public static AdvertModel getSplashAdvert(){
        AdvertModel result = null;
        AdvertListResponse response = GyObjectDbManger.query(AdvertListResponse.class, "ad");
        if(response != null && response.list != null && response.list.size() > 0){
            // Shuffling and then taking index 0 picks each advert with equal chance.
            Collections.shuffle(response.list);
            result = response.list.get(0);
        }
        return result;
    }

    public static void requestAdList() {
        if(AppState.getInstance().getCurrentUser() != null) {
            AdvertRequest.getAdvertList(1, new HttpCallback<AdvertListResponse>() {
                @Override
                public void onSuccess(AdvertListResponse response) {
                    // Failed or empty replies are not saved, so any list stored earlier stays in
                    // use.
                    if(response.isSuccess() && response.list != null && response.list.size() > 0){
                        saveAdList(response);
                        ImageSize imageSize = new ImageSize(AppEnvironment.screenWidth, AppEnvironment.screenHeight);
                        for(AdvertModel ad : response.list){
                            // Preloads each image at full-screen size with no listener attached.
                            ImageProxy.loadImage(imageSize, ad.getAdimg(), null);
                        }
                    }
                }

                @Override
                public void onFailed(AdvertListResponse response, Throwable throwable) {

                }
            });
        }
    }

    /**
     * Setting the id "ad" before add is what lets getSplashAdvert find the list with the same key.
     */
    static void saveAdList(AdvertListResponse response){
        response.setItemId("ad");
        GyObjectDbManger.add(response);
    }
}
