/*
 * Requests that read and update the signed-in user's profile, identified by App.my's username and,
 * for two calls, the token stored in shared preferences under TOKENID. Results go out on the
 * default EventBus. The save call posts the bare reply code as an Integer, while the two queries
 * tag their response with a BaseResponseType so subscribers can tell them apart. getMeInfo also
 * copies the small avatar and nick into App.my and saves it through UserManager before posting.
 */
package com.talrera.dmlove.net.http;

import com.talrera.common.utils.app.SPUtils;
import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.bean.BaseResponse;
import com.talrera.dmlove.net.bean.BaseResponseType;
import com.talrera.dmlove.net.home.MeData;
import com.talrera.dmlove.net.home.MeResponse;
import com.talrera.dmlove.net.home.MyBaseResponse;
import com.talrera.lib.utils.ALLog;
import com.talrera.dmlove.utils.UserManager;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraResponse;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class UserInfoRequest {
	
	/** 修改自我介绍 */
	public static final int SAVE_DECLARATION = 0X0A;
	
	/**修改日常活动场所*/
	public static final int SAVE_USUALLY_PLACE = 0X14;
	
	/** 修改个人信息 */
	public static final int SAVE_BASIC_DATA = 0X1E;
	
	/**修改学校*/
	public static final int SAVE_SCHOOL = 0X28;
	
	/**修改行业*/
	public static final int SAVE_INDUSTRY = 0X32;
	
	/**修改教育背景*/
	public static final int SAVE_EDUCATION = 0X3C;
	
	/**修改家乡*/
	public static final int SAVE_HOMETOWN = 0X46;
	
	/**修改个人标签*/
	public static final int SAVE_TAG = 0X50;
	
	/** 保存用户基本信息 */
	public static void saveUserBaseInfo(Map<String, String> map) {
		Map data = new HashMap();
		// Caller entries are copied first, so the username and token put below overwrite keys of
		// the same name, and the caller's map stays unchanged.
		data.putAll(map);
		data.put("username", App.my.getUsername() + "");
		// An empty token is sent when none is stored.
		data.put("token", SPUtils.get(App.ctx, TalreraConstant.TOKENID, ""));
		BaseHttp.getInstance().get(TalreraConstant.USER_SAVE_BASE_INFO, data, BaseResponse.class, new CommonResponseListenner<BaseResponse>() {
			
			@Override
			public void onSucceed(TalreraResponse<BaseResponse> response) {
				int code = response.get().getCode();
				// The code is autoboxed, so only subscribers listening for Integer events receive
				// it.
				EventBus.getDefault().post(code);
				ALLog.d("recv---修改个人编辑信息的返回码为:"+ code);
			}
			
			@Override
			public void onFailed(Exception e, int errorCode) {
				
			}
		});
	}
	
	/**
	 * 获取个人基本信息
	 */
	public static void getBaseInfo(){
		Map map = new HashMap();
		map.put("username", App.my.getUsername() + "");
		map.put("token", SPUtils.get(App.ctx, TalreraConstant.TOKENID, ""));
		BaseHttp.getInstance().get(TalreraConstant.QUERY_BASE_INFO, map, MyBaseResponse.class, new CommonResponseListenner<MyBaseResponse>() {
			
			@Override
			public void onSucceed(TalreraResponse<MyBaseResponse> response) {
				MyBaseResponse base = response.get();
				// The type is set and the reply posted whatever its code, unlike getMeInfo, which
				// filters on SUCCESS.
				base.setType(BaseResponseType.QUERY_BASE_INFO);
				EventBus.getDefault().post(base);
			}
			
			@Override
			public void onFailed(Exception e, int errorCode) {
				
			}
		});
	}
	
	/**
	 * 查询我的信息
	 */
	public static void getMeInfo(){
		Map map = new HashMap();
		map.put("username", App.my.getUsername() + "");
		BaseHttp.getInstance().get(TalreraConstant.QUERY_ME, map, MeResponse.class, new CommonResponseListenner<MeResponse>() {
			
			@Override
			public void onSucceed(TalreraResponse<MeResponse> response) {
				MeResponse base = response.get();
				// Nothing is posted unless the code is SUCCESS and data is present; App.my is
				// updated and saved before the post, so subscribers see the new avatar and nick.
				if(base.getCode() == TalreraConstant.SUCCESS){
					base.setType(BaseResponseType.QUERY_ME);
					if(base.getData() != null){
						MeData data = base.getData();
						App.my.setSamllAvatar(data.getSmallAvatar()); 
						App.my.setNick(base.getData().getNick());
						UserManager.saveMyInfo(App.my);
						EventBus.getDefault().post(base);
					}
				}
			}
			
			@Override
			public void onFailed(Exception e, int errorCode) {
				
			}
		});
	}
	
	/**
	 * 修改用户的详细信息
	 */
	public static void saveUserDetailInfo(HashMap<String, Object> map){
		// A null map sends nothing; otherwise the map is sent as given, with no username or token
		// added here.
		if (map != null){
			BaseHttp.getInstance().get(TalreraConstant.SAVE_DETAIL, map, BaseResponse.class, new CommonResponseListenner<BaseResponse>() {
				@Override
				public void onSucceed(TalreraResponse<BaseResponse> response) {
					BaseResponse base = response.get();
					base.getCode();
				}
				
				@Override
				public void onFailed(Exception e, int errorCode) {
					
				}
			});
		}
	}
}
