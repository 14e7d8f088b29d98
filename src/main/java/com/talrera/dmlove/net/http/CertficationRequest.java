/*
 * Sends certification requests (avatar, identity and job) and status queries through BaseHttp.get,
 * each keyed by the current username from App.my. Apply calls pass on the caller's listener,
 * except job certification, whose internal listener posts a successful BaseResponse tagged
 * CERTIFICATION_JOB on the default EventBus. The icon and identity status queries, when given no
 * listener, write the returned result into App.my and save it through UserManager.saveMyInfo. The
 * job query always uses its own listener and also posts its tagged response. A status of -1 means
 * no recognition record came back.
 */
package com.talrera.dmlove.net.http;

import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.bean.BaseResponse;
import com.talrera.dmlove.net.bean.BaseResponseType;
import com.talrera.dmlove.net.bean.recognize.IconRecognize;
import com.talrera.dmlove.net.bean.recognize.IconRecognizeResponse;
import com.talrera.dmlove.net.bean.recognize.IdentifyRecognize;
import com.talrera.dmlove.net.bean.recognize.IdentifyRecognizeResponse;
import com.talrera.dmlove.net.bean.recognize.PositionRecognize;
import com.talrera.dmlove.net.bean.recognize.PositionRecognizeResponse;
import com.talrera.dmlove.utils.UserManager;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraResponse;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class CertficationRequest {

    /**
     * index is boxed to an Integer, which BaseHttp forwards. A null url, smallurl or fileid fails
     * every instanceof check in BaseHttp and is left out of the request.
     */
    public static void applyIconCertfication(String url, String smallurl, int index, String fileid  , CommonResponseListenner<BaseResponse> listener){
        Map<String, Object> map = new HashMap<>();
        map.put("username", String.valueOf(App.my.getUsername()));
        map.put("url", url);
        map.put("smallurl", smallurl);
        map.put("avatarIndex", index);
        map.put("avatarFileid", fileid);
        BaseHttp.getInstance().get(TalreraConstant.ICON_RECOGNIZE, map,BaseResponse.class , listener);
    }

    /**
     * Sends two full/small image URL pairs under the keys url1/smallUrl1 and url2/smallUrl2, plus
     * the username.
     */
    public static void applyIndentifyCertfication (String url1 , String smallurl1 ,String url2 ,String smallurl2  , CommonResponseListenner<BaseResponse>listener){
        Map<String, Object> map = new HashMap<>();
        map.put("username", String.valueOf(App.my.getUsername()));
        map.put("url1", url1);
        map.put("smallUrl1", smallurl1);
        map.put("url2", url2);
        map.put("smallUrl2", smallurl2);
        BaseHttp.getInstance().get(TalreraConstant.INDENTIFY_RECOGNIZE, map,BaseResponse.class , listener);
    }

    /**
     * Single-step variant: it starts from an empty map, so only the username and the photo pair
     * are sent.
     */
    public static void applyPositionCertfication(String photo ,String smallPhoto ){
        applyPositionCertfication(new HashMap<String, Object>(), photo, smallPhoto);
    }

    /** The two-step job certification also sends the company place, position and years of work. */
    public static void applyPositionCertfication(String companyAddr, String workPosition, int workAge, String photo, String smallPhoto) {
        Map<String, Object> map = new HashMap<>();
        map.put("companyAddr", companyAddr);
        map.put("workPosition", workPosition);
        // workAge is boxed to an Integer, one of the types BaseHttp forwards.
        map.put("workAge", workAge);
        applyPositionCertfication(map, photo, smallPhoto);
    }

    /**
     * Shared tail of both public overloads. It adds the username and the photos to the given map,
     * mutating it, then sends with an internal listener. Callers get no direct callback and learn
     * of success only from the EventBus post.
     */
    private static void applyPositionCertfication(Map<String, Object> map, String photo, String smallPhoto) {
        map.put("username", String.valueOf(App.my.getUsername()));
        map.put("photo", photo);
        map.put("smallPhoto", smallPhoto);
        BaseHttp.getInstance().get(TalreraConstant.POSITION_RECOGNIZE, map,BaseResponse.class, new CommonResponseListenner<BaseResponse>() {

            @Override
            public void onSucceed(TalreraResponse<BaseResponse> response) {
                // Only a SUCCESS code is posted; any other code produces no event.
                if(response.get().getCode() == TalreraConstant.SUCCESS){
                    BaseResponse baseResponse = response.get();
                    // The type tag lets EventBus subscribers that receive every BaseResponse tell
                    // this result apart.
                    baseResponse.setType(BaseResponseType.CERTIFICATION_JOB);
                    EventBus.getDefault().post(baseResponse);
                }
            }

            // A failed request posts no event.
            @Override
            public void onFailed(Exception e, int code) {

            }
        });
    }

    /**
     * A listener passed by the caller replaces the default one entirely, so App.my is updated and
     * saved only when listener is null.
     */
    public static void querryIconStatus( CommonResponseListenner<IconRecognizeResponse> listener){
        Map<String, Object> map = new HashMap<>();
        map.put("username", String.valueOf(App.my.getUsername()));
        if(listener ==null){
            listener = new CommonResponseListenner<IconRecognizeResponse>() {

                @Override
                public void onSucceed(TalreraResponse<IconRecognizeResponse> response) {
                    IconRecognizeResponse body = response.get();
                    // A null body sets -1 in memory only, because saveMyInfo runs only in the else
                    // branch.
                    if(body == null){
                        App.my.setvRecogStatus(-1);
                    }else{
                        // A code other than SUCCESS leaves the status unchanged, yet App.my is
                        // still saved below.
                        if(body.getCode() == TalreraConstant.SUCCESS){
                            if(body.getData() == null){
                                App.my.setvRecogStatus(-1);
                            }else{
                                IconRecognize iconRecognize = body.getData().getVrecognize();
                                if(iconRecognize == null){
                                    App.my.setvRecogStatus(-1);
                                }else{
                                    // The server's result is stored as is; a SUCCESS response with
                                    // no vrecognize gives -1 instead.
                                    App.my.setvRecogStatus(iconRecognize.getResult());
                                }
                            }
                        }
                        UserManager.saveMyInfo(App.my);
                    }
                }

                @Override
                public void onFailed(Exception e, int code) {

                }
            };
        }
        BaseHttp.getInstance().get(TalreraConstant.ICON_STATUES, map,IconRecognizeResponse.class ,listener);
    }

    /**
     * Same pattern as the icon query, but code and data are tested together. A SUCCESS code with
     * null data leaves the status unchanged, whereas the icon query would set -1.
     */
    public static void querryIdentifyStatus(CommonResponseListenner<IdentifyRecognizeResponse> listener){
        Map<String, Object> map = new HashMap<>();
        map.put("username", String.valueOf(App.my.getUsername()));
        if(listener ==null){
            listener = new CommonResponseListenner<IdentifyRecognizeResponse>() {

                @Override
                public void onSucceed(TalreraResponse<IdentifyRecognizeResponse> response) {
                    IdentifyRecognizeResponse body = response.get();
                    if(body == null){
                        App.my.setIndentityRecogStatus(-1);
                    }else{
                        if(body.getCode() == TalreraConstant.SUCCESS && body.getData() != null){
                            IdentifyRecognize identifyRecognize = body.getData().getIdentityrecognize();
                            if (identifyRecognize == null) {
                                App.my.setIndentityRecogStatus(-1);
                            } else {
                                App.my.setIndentityRecogStatus(identifyRecognize.getResult());
                            }
                        }

                        UserManager.saveMyInfo(App.my);

                    }
                }

                @Override
                public void onFailed(Exception e, int code) {

                }
            };
        }
        BaseHttp.getInstance().get(TalreraConstant.IDENTIFY_STATUES,map,IdentifyRecognizeResponse.class,listener);
    }

    /**
     * Takes no callback and always uses its own listener, so results reach other code only through
     * the EventBus post.
     */
    public static void querryPositionStatus(){
        Map<String, Object> map = new HashMap<>();
        map.put("username", String.valueOf(App.my.getUsername()));
        BaseHttp.getInstance().get(TalreraConstant.POSITION_STATUES,map,PositionRecognizeResponse.class,new CommonResponseListenner<PositionRecognizeResponse>(){

            @Override
            public void onSucceed(TalreraResponse<PositionRecognizeResponse> response) {
                PositionRecognizeResponse body = response.get();
                // The status is set to -1 and the null body itself is posted. App.my is not saved
                // on this path.
                if(body == null){
                    App.my.setPositionRecogStatus(-1);
                    EventBus.getDefault().post(body);
                }else{
                    // The response is tagged before the code check, so every non-null response,
                    // successful or not, is posted as QUERY_JOB_CERTIFICATION.
                    body.setType(BaseResponseType.QUERY_JOB_CERTIFICATION );
                    if(body.getCode() == TalreraConstant.SUCCESS){
                        PositionRecognize positionRecognize= body.getData() == null ? null : body.getData().getPositionrecognize();
                        if(positionRecognize== null){
                            App.my.setPositionRecogStatus(-1);
                        }else {
                            App.my.setPositionRecogStatus(positionRecognize.getResult());
                            // A result of 1 also sets the positionRecog flag. Other results leave
                            // the flag as it was, so it is never cleared here.
                            if(positionRecognize.getResult() ==1){
                                App.my.setPositionRecog(true);
                            }
                        }
                    }
                    EventBus.getDefault().post(body);
                    // App.my is saved for every non-null body, even when the code is not SUCCESS.
                    UserManager.saveMyInfo(App.my);
                }

            }

            // A failure posts nothing, so subscribers waiting for QUERY_JOB_CERTIFICATION receive
            // no event.
            @Override
            public void onFailed(Exception e, int code) {

            }
        });
    }
}
