/*
 * Runs as a long-lived background service that joins the app's chat connection, the message store
 * and the UI. A protected broadcast receiver is the main entry point: it routes connectivity
 * changes, outgoing-message and registration requests, incoming messages and system IQs, and
 * server-dispatch results to handler methods. Incoming items are saved through App.dataBase, raise
 * notifications, update the per-user conversation list, and are then announced back to whichever
 * screens have a live static instance, through broadcasts or sticky EventBus posts. The service
 * also uploads attachments, registers accounts over HTTP, and polls every 500 ms to restart
 * GuardService when its process is gone.
 */
package com.talrera.dmlove.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.talrera.common.utils.app.DeviceInfoUtils;
import com.talrera.common.utils.app.SPUtils;
import com.talrera.common.utils.app.ToastUtil;
import com.talrera.dmlove.R;
import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.activity.ChatActivity;
import com.talrera.dmlove.activity.LikeActivity;
import com.talrera.dmlove.bean.Message;
import com.talrera.dmlove.bean.MessageItem;
import com.talrera.dmlove.bean.XmppIq;
import com.talrera.dmlove.config.Events;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.controller.TalreraController;
import com.talrera.dmlove.fragment.LikeFragment;
import com.talrera.dmlove.fragment.MainFragment;
import com.talrera.dmlove.fragment.MessageFragment;
import com.talrera.dmlove.net.bean.BaseResponseType;
import com.talrera.dmlove.net.bean.FriendChangeResponse;
import com.talrera.dmlove.net.bean.RelationChangeResponse;
import com.talrera.dmlove.net.bean.base.Data;
import com.talrera.dmlove.net.bean.phone.CheckResponse;
import com.talrera.dmlove.net.bean.xml.Dispatcher;
import com.talrera.dmlove.net.http.LoginRequest;
import com.talrera.dmlove.net.http.OtherRequest;
import com.talrera.dmlove.net.http.RegisterRelativeRequest;
import com.talrera.dmlove.net.msgsend.MessageManager;
import com.talrera.dmlove.net.netty.ChatClient;
import com.talrera.dmlove.net.netty.SecureChatClientHandler;
import com.talrera.dmlove.utils.DES;
import com.talrera.dmlove.utils.StringUtils;
import com.talrera.dmlove.utils.TelePhoneUtils;
import com.talrera.dmlove.utils.TransitionTime;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraResponse;
import com.talrera.lib.upload.IUploadCallback;
import com.talrera.lib.upload.TalreraUploadManager;
import com.talrera.lib.upload.Type;
import com.talrera.lib.utils.ALLog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

/**
 * Only one instance is expected at a time: onCreate publishes itself in the static instance field,
 * and other code reaches the service through it.
 */
public class TalreraService extends Service {
	private static final String TAG = "TalreraService";

	/**
	 * Set in onCreate and never cleared here, so after onDestroy it still points at the stopped
	 * service.
	 */
	public static TalreraService instance;
	/**
	 * Updated only by handleNetwork from connectivity broadcasts; it stays false until the first
	 * such broadcast arrives.
	 */
	public static boolean isNetWorkAviable = false;
	/**
	 * Computed once at construction; the same key encrypts the password sent at registration and
	 * decrypts the one returned.
	 */
	final String DES_KEY = getUsbPort();
	/**
	 * Time in milliseconds of the last received message or IQ, read by showVoice to mute bursts;
	 * it starts at zero, so the first message always takes the unmuted branch.
	 */
	private long lastMsgTime;
	/**
	 * Volatile because keepService assigns it on a worker thread while onDestroy reads it on the
	 * main thread.
	 */
	private volatile java.util.Timer timer;

	private BroadcastReceiver iReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Intents with no action are ignored; each known action reads its own extra and hands
			// it to a handler method.
			String action = intent.getAction();
			if (action != null) {
				if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
					handleNetwork(intent);
				} else if (action.equals(Events.ACTION_REQUEST_SEND_MESSAGE)) {
					Message message = (Message) intent.getSerializableExtra("msg");
					handleMessage(message);
				} else if (action.equals(Events.ACTION_REQUEST_REGISTER_NEW_ACCOUNT)) {
					String phone = intent.getStringExtra("phone");
					String captcha = intent.getStringExtra("code");
					String weixinToken = intent.getStringExtra("weixinToken");
					handleRegister(phone, captcha, weixinToken);
				} else if (action.equals(Events.GET_CHANNELID)) {
					// A channel-id event only triggers a fresh login; it carries no data the
					// service uses.
					LoginRequest.reLogin(App.ctx);
				}

				else if (action.equals(Events.NOTIFY_UI_RECEIVE_MESSAGE)) {
					Message message = (Message) intent.getSerializableExtra("message");
					handleReciveMessage(message);
				} else if (action.equals(Events.NOTIFY_UI_RECEIVE_IQ)) {
					XmppIq iq = (XmppIq) intent.getSerializableExtra("iq");
					handleReciveIq(iq);
				} else if (action.equals(Events.NOTIFY_DISPATCH)) {
					Dispatcher dispatcher = (Dispatcher) intent
							.getSerializableExtra("dispatcher");
					if (dispatcher != null) {
						// The dispatcher overwrites the global server addresses before connecting,
						// so connet and later HTTP or upload calls use the dispatched hosts;
						// Integer.parseInt needs the port text to be a plain integer or it throws
						// here.
						TalreraConstant.IP_ADDRESS = dispatcher.business.url;
						TalreraConstant.IP_HEAD = TalreraConstant.IP_ADDRESS + "/";
						TalreraConstant.XMPP_HOST = dispatcher.imserver.ip;
						TalreraConstant.XMPP_PORT = Integer
								.parseInt(dispatcher.imserver.port);
						TalreraConstant.IMAGEIP = dispatcher.mediaserver.serverip;
						TalreraConstant.DOWNLOAD_IP = dispatcher.mediaserver.ip;
						App.isLive = true;
						// Connecting is deferred until dispatch arrives, since XMPP_HOST and
						// XMPP_PORT are only known at this point.
						connet();

					}
				}
			}

		}

	};

	/**
	 * Starts the SSL chat connection only when no channel exists, so repeated dispatch events do
	 * not open a second connection; any exception from connecting is printed and swallowed.
	 */
	final void connet() {
		try {
			if (SecureChatClientHandler.channel == null) {
				ALLog.d("xmpp---chennl断了,开始连接");
				ChatClient.connectSSL();
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		EventBus.getDefault().register(this);
		initService();

		ALLog.d("TalreraService已经启动");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed; the intent
		// argument is ignored here.
		return TalreraService.START_STICKY;
	}

	private void initService() {
		initReciver();
		ALLog.d("广播已经启动");
		// Requests the dispatch addresses; their arrival comes back later as a NOTIFY_DISPATCH
		// broadcast handled by iReceiver.
		OtherRequest.getDispatchAddress(this);
		keepService();
	}

	private void initReciver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(Events.ACTION_REQUEST_SEND_MESSAGE);
		filter.addAction(Events.ACTION_REQUEST_REGISTER_NEW_ACCOUNT);
		filter.addAction(Events.NOTIFY_UI_RECEIVE_MESSAGE);
		filter.addAction(Events.NOTIFY_UI_RECEIVE_IQ);
		filter.addAction(Events.GET_CHANNELID);
		filter.addAction(Events.NOTIFY_DISPATCH);
		// Requiring Events.PERMISSION limits delivery to senders that hold that permission.
		registerReceiver(iReceiver, filter, Events.PERMISSION, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Teardown mirrors onCreate: the receiver and EventBus registrations are undone, the
		// stored channel id and dispatch entries are cleared, and the restart timer is stopped.
		unregisterReceiver(iReceiver);
		EventBus.getDefault().unregister(this);
		SPUtils.remove(this,TalreraConstant.CHANNELID);
		SPUtils.remove(this,"app_dispatch");
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * 收到系统消息
	 * 
	 * @param iq
	 */
	final void handleReciveIq(XmppIq iq) {

		// Each IQ counts as a message for the sound throttle, so showVoice runs before lastMsgTime
		// is moved forward.
		long nowTime = System.currentTimeMillis();
		showVoice(nowTime);
		lastMsgTime = nowTime;
		// The three auth subtypes each copy the IQ result into the matching status on the current
		// user; other subtypes only go through the saving and notifying steps below.
		if (TextUtils.equals(iq.getSubType(), "positionAuth")) {
			App.my.setPositionRecogStatus(iq.getResult());
		}
		if (TextUtils.equals(iq.getSubType(), "vAuth")) {
			App.my.setvRecogStatus(iq.getResult());
		}
		if (TextUtils.equals(iq.getSubType(), "identityAuth")) {
			App.my.setIndentityRecogStatus(iq.getResult());
		}
		App.dataBase.saveSystemMessage(iq);
		MessageItem messageItem = TalreraController.transToMessageItem(iq);
		TalreraController.createNotification(App.ctx, messageItem.getContent(),
				App.ctx.getString(R.string.str_system_notice));
		// The likes-changed sticky event is posted only while MainFragment exists; it carries just
		// a success code and a type, with no sender.
		if (MainFragment.getInstance() != null) {
			final FriendChangeResponse friendChangeResponse = new FriendChangeResponse();
			friendChangeResponse.setCode(TalreraConstant.SUCCESS);
			friendChangeResponse.setType(BaseResponseType.LIKES_CHANGED);
			EventBus.getDefault().postSticky(friendChangeResponse);

		}
		handleUserListData(messageItem);

	}

	/**
	 * 接收实时消息
	 * 
	 * @param message
	 */
	final void handleReciveMessage(Message message) {

		long nowTime = System.currentTimeMillis();
		showVoice(nowTime);
		lastMsgTime = nowTime;
		// Notification
		if (message.getType() != 11) {

			// Type 11 marks like/relation events; any other type is ordinary chat, which is stored
			// under its sender and notified with the sender's nickname.
			App.dataBase.saveChatMessage(message, message.getFrom());
			TalreraController.createNotification(App.ctx, message.getBody(),
					message.getNick());

		} else {

			// 喜欢和延时滞后
			if (TextUtils.equals(message.getLike(), "1")) {
				TalreraController.createNotification(App.ctx, message.getBody(),
						App.ctx.getString(R.string.str_like_me));

			} else if (TextUtils.equals(message.getLike(), "2")) {
				TalreraController.createNotification(App.ctx, message.getBody(),
						message.getNick());
				// For a mutual like ("2") the notification above still shows the original body,
				// and only then is the body swapped for the formatted date plus the both_like
				// text, so the list entry shows that text.
				TransitionTime transitionTime = new TransitionTime(
						System.currentTimeMillis());

				String body = transitionTime.convert(message.getTime(),
						"MM月dd日") + getString(R.string.both_like);
				message.setBody(body);

			}
			// 第三方推送
			if (!TextUtils.isEmpty(message.getTrans())) {

				// Messages with a trans value are saved under their original sender first, then
				// re-addressed to "@mk", so the events and the list update below group them under
				// "@mk".
				App.dataBase.saveChatMessage(message, message.getFrom());
				TalreraController.createNotification(
						App.ctx,
						message.getBody(),
						App.ctx.getString(R.string.str_system_notice));
				message.setFrom("@mk");

			}
			// 喜欢和延时收到
			if (LikeFragment.instance != null) {
				// Like "1" and "2" are the only values that change the notification title; "2"
				// also refreshes the mutual-like list when LikeFragment is open.
				if (TextUtils.equals(message.getLike(), "2")) {
					Intent intent = new Intent();
					intent.setAction(Events.NOTIFY_UI_LIKE_EACHOTHER);
					sendBroadcast(intent);
				}

			}
			// 喜欢我收到
			if (LikeActivity.instance != null) {
				// Every like value except "3" refreshes LikeActivity when it is open.
				if (!TextUtils.equals(message.getLike(), "3")) {
					Intent intent = new Intent();
					intent.setAction(Events.NOTIFY_UI_LIKE_ME);
					sendBroadcast(intent);
				}
			}

		}
		// Both sticky events carry the sender, avatar and like value, with a null like sent as an
		// empty string; they are posted only while MainFragment exists.
		if (MainFragment.getInstance() != null) {
			FriendChangeResponse friendChangeResponse = new FriendChangeResponse();
			friendChangeResponse.setCode(TalreraConstant.SUCCESS);
			friendChangeResponse.setAvatar(message.getAvatar());
			friendChangeResponse.setChangeType(message.getLike() == null ? ""
					: message.getLike());
			friendChangeResponse.setFrom(message.getFrom());
			friendChangeResponse.setType(BaseResponseType.LIKES_CHANGED);
			EventBus.getDefault().postSticky(friendChangeResponse);

			RelationChangeResponse r = new RelationChangeResponse();
			r.setAvatar(message.getAvatar());
			r.setChangeType(message.getLike() == null ? "" : message.getLike());
			r.setFrom(message.getFrom());
			EventBus.getDefault().postSticky(r);
		}

		// 跳转聊天
		if (ChatActivity.instance != null) {
			// if 在聊天界面recive到 那么转到聊天界面接收
			if (ChatActivity.instance.user != null
					&& TextUtils.equals(ChatActivity.instance.username,
							message.getFrom())) {
				// Only when the open chat is with this sender: ordinary messages go straight to
				// the chat screen, and a like value of "3" closes it and returns early, skipping
				// the list update.
				if (message.getType() != 11) {
					Intent intent = new Intent();
					intent.setAction(Events.NOTIFY_CHAT_UI_RECEIVE_MESSAGE);
					intent.putExtra("message", message);
					sendBroadcast(intent);
				}

				else {
					// else收到iq
					if (TextUtils.equals(message.getLike(), "3")) {
						Intent closeIntent = new Intent();
						closeIntent.setAction(Events.NOTIFY_CHAT_UI_CLOSE);
						sendBroadcast(closeIntent);
						return;
					}
				}
			}
		} else {

			// With no chat screen open, like "3" deletes the stored conversation with that sender,
			// refreshes the open lists and returns without adding a list entry; if a chat with
			// another user is open, "3" falls through to the list update.
			if (TextUtils.equals(message.getLike(), "3")) {
				App.dataBase.deleteUserChatMessage(message.getFrom());
				App.dataBase.deleteAllChatMessage(message.getFrom());
				if (LikeFragment.instance != null) {
					Intent intent = new Intent();
					intent.setAction(Events.NOTIFY_UI_LIKE_EACHOTHER);
					sendBroadcast(intent);
				}

				if (MessageFragment.instance != null) {
					Intent intent = new Intent();
					intent.setAction(Events.NOTIFY_USER_CHAT_UI_RECEIVE_MESSAGE);
					sendBroadcast(intent);
				}
				return;
			}
		}
		// 更新用户列表数据,并存入数据库
		handleUserListData(TalreraController.transToMessageItem(message));

	}

	private void showVoice(long nowTime) {
		// Messages that arrive less than one second apart are silent; for example, with the last
		// one at 10,000 ms and this one at 10,600 ms the gap is 600 ms and sound is turned off.
		// Otherwise sound is enabled unless the per-user preference key, username plus
		// "app_voice", holds false; it defaults to true.
		if (nowTime - lastMsgTime < 1000) {
			TalreraController.setVoice(false);
		} else {
			// 如果打开了声音打开
			if ((Boolean) SPUtils.get(this, App.my.getUsername()
					+ "app_voice", true)) {
				TalreraController.setVoice(true);
			}
		}
	}

	/**
	 * 更新数据库
	 * 
	 * @param messageItem
	 */

	private void handleUserListData(MessageItem messageItem) {
		// 更新用户列表数据
		if (App.dataBase.isUserExsits(messageItem)) {
			// 更新
			MessageItem user = App.dataBase.queryLatestUserMessage(messageItem
					.getFrom());
			// An existing conversation gets one more unread item, but if the chat with that sender
			// is open on screen the count is reset to 0 and status 0 is used, otherwise status 1.
			user.setUnreadCount(user.getUnreadCount() + 1);

			if (ChatActivity.instance != null) {
				if (ChatActivity.instance.user != null
						&& TextUtils.equals(ChatActivity.instance.username,
								messageItem.getFrom())) {
					user.setStatus(0);
					user.setUnreadCount(0);
				} else {
					user.setStatus(1);
				}

			} else {
				user.setStatus(1);
			}

			user.setType(messageItem.getType());
			user.setId(messageItem.getId());
			user.setTime(messageItem.getTime());
			user.setSamllAvatar(messageItem.getSamllAvatar());
			user.setNick(messageItem.getNick());
			user.setContent(messageItem.getContent());
			App.dataBase.updateUserMessage(user);
		} else {
			// A first message from a new sender creates the entry with status 1 and an unread
			// count of 1.
			messageItem.setStatus(1);
			messageItem.setUnreadCount(1);
			App.dataBase.insertUserMessage(messageItem);

		}
		if (MessageFragment.instance != null) {
			Intent intent = new Intent();
			intent.setAction(Events.NOTIFY_USER_CHAT_UI_RECEIVE_MESSAGE);
			sendBroadcast(intent);
		}

	}

	/**
	 * 处理注册请求
	 * 
	 * @param phone
	 * @param code
	 * @param weixinToken
	 */
	final void handleRegister(final String phone, String code,
			String weixinToken) {
		Map<String, String> params = new HashMap<String, String>();
		try {
			// A WeChat token takes precedence; the phone, code and encrypted password are sent
			// only when there is no token and both phone and code are non-empty. The device fields
			// below are added in every case.
			if (!TextUtils.isEmpty(weixinToken)) {

				params.put("weixinToken", weixinToken);

			} else if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
				params.put("phone", phone);
				params.put("smsCode", code);
				params.put("areaCode", "86");
				params.put("password", DES.encryptDES(App.my.getPassword(),
						DES_KEY));

			}

			// Any exception in this block stops filling params at that point, and the request is
			// still sent with whatever was added.
			params.put("version", "V1.3.6");
			params.put("downPlatfrom", App.downFrom);
			params.put("os", "Android");
			params.put("mac", DeviceInfoUtils.getWifiMac(App.ctx));
			params.put("uuid", StringUtils.getUUID());
			params.put("imei", TelePhoneUtils.getImei(App.ctx));

		} catch (Exception e) {
			e.printStackTrace();
		}

		RegisterRelativeRequest.register(TalreraConstant.REGISTER, params,
				CheckResponse.class,
				new CommonResponseListenner<CheckResponse>() {

					@Override
					public void onSucceed(TalreraResponse<CheckResponse> response) {
						// A non-success code is posted on EventBus as a bare Integer for listeners
						// to handle; a success with no data does nothing.
						int code = response.get().getCode();
						if (code != TalreraConstant.SUCCESS) {
							EventBus.getDefault().post(code);
						} else {
							Data data = response.get().getData();
							if (data != null) {
								String password;
								String username;
								try {
									username = data.getUsername();
									password = DES.decryptDES(
											data.getPassword(), DES_KEY);

									// A failure to decrypt or to parse the username as a number
									// lands in the catch below, so no success broadcast is sent.
									handleGetAccount(username, password, phone);

								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						}
					}

					@Override
					public void onFailed(Exception exception, int responseCode) {

					}
				});

	}

	/**
	 * 处理获取用户的帐号密码
	 * 
	 * @param username
	 * @param password
	 */
	final void handleGetAccount(String username, String password, String phone) {

		// The username must be decimal digits because it is stored as a long; Long.parseLong
		// throws otherwise, which the caller catches.
		App.my.setUsername(Long.parseLong(username));
		App.my.setPassword(password);

		// The success broadcast is sent with Events.PERMISSION, so only receivers holding that
		// permission get the new credentials.
		Intent intent = new Intent(Events.NOTIFY_UI_REGISTER_SUCCESS);
		intent.putExtra("username", username);
		intent.putExtra("password", password);
		intent.putExtra("phone", phone);
		sendBroadcast(intent, Events.PERMISSION);

	}

	/**
	 * 处理发送消息请求
	 * 
	 * @param message
	 */
	final void handleMessage(Message message) {

		// Outgoing messages go to MessageManager unchanged; this service does not store or notify
		// them.
		MessageManager.getInstance().writeMessage(message);
	}

	final void handleNetwork(Intent intent) {

		// EXTRA_NO_CONNECTIVITY defaults to false, so a connectivity broadcast without it marks
		// the network as available.
		if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY,
				Boolean.FALSE)) {
			isNetWorkAviable = false;

		} else {

			isNetWorkAviable = true;
		}

	}

	public static String getUsbPort() {

		// Returns a fixed constant that initialises DES_KEY.
		return "YOUR_DES_KEY";

	}

	/***************************************************** 七牛 ******************************************************/

	/**
	 * xmpp 七牛上传,type 1:音频 2:图片 10:头像
	 * 
	 * @param message
	 */
	public void handleQiniuUpload(final Message message) {

		String dir = "";
		String end = "";
		// Type 1 uploads as audio with an amr extension, 2 as a file with jpg, and 10 as a photo
		// with jpg; any other type leaves both values blank.
		switch (message.getType()) {
		case 1:
			dir = "audio";
			end = "amr";
			break;
		case 2:
			dir = "file";
			end = "jpg";
			break;
		case 10:
			dir = "photo";
			end = "jpg";
			break;

		default:
			break;

		}
		// The Type is stored on the message so that later handling sees which folder and extension
		// were used for the upload.
		Type type = new Type(dir, end);
		message.setTypeInfo(type);
		TalreraUploadManager
				.createQiniuUpload(TalreraConstant.IMAGEIP,
						TalreraConstant.IMAGEIP_PORT, type)
				.upload(null, message.getUrl(), new IUploadCallback() {

			public void onUploadFail(int code) {
				// Handler needs a Looper on the current thread, so one is prepared when the
				// callback thread lacks it, and Looper.loop then runs the queue so the posted
				// toast is shown.
				if (Looper.myLooper() == null) {
					Looper.prepare();
				}
				Handler handler = new Handler();
				handler.post(new Runnable() {

					@Override
					public void run() {
						ToastUtil.showToast(App.ctx,
								getString(R.string.str_timeout));

					}
				});
				Looper.loop();

			}

			@Override
			public void onComplete(String imgId) {

				// The id returned by the server is handed on together with the original message,
				// whose type decides what happens next.
				uploadSuccess(message, imgId);

			}
		});
	}

	/**
	 * 上传成功,type 1:音频 2:图片 10:头像
	 * 
	 * @param imgId
	 */
	final void uploadSuccess(Message message, String imgId) {

		Intent intent = new Intent();

		// For audio and image, the message URL is replaced by the uploaded id before the chat
		// message is sent, so the extras "path" and "fileid" both end up holding that id.
		if (imgId != null) {

			switch (message.getType()) {
			case 1:
			case 2:
				message.setUrl(imgId);
				MessageManager.getInstance().sendImageOrAudioMessage(message);

				intent.setAction(Events.NOTIFY_UI_ATTACHMENT_UPLOAD_SUCCESS);
				intent.putExtra("path", message.getUrl());
				intent.putExtra("fileid", imgId);
				break;

			case 10:

				// Avatar uploads pass the id as both the small and large file id, and that id is
				// never null here, so the icon-success branch is always the one taken.
				handleHttpGetUploadPicEvent(true, imgId, imgId,
						message.getUrl());
				break;

			default:
				break;

			}

		}
		// The broadcast is sent whatever the type; only types 1 and 2 give it an action and
		// extras.
		sendBroadcast(intent);

	}

	private void handleHttpGetUploadPicEvent(boolean upload_icon,
			String sFileid, String lFileid, String local_path) {

		Intent intent = new Intent();

		// For icon uploads, a null small file id means failure; otherwise both ids and the local
		// path are attached. For attachments, the local path doubles as the file id.
		if (upload_icon) {

			if (sFileid == null) {

				intent.setAction(Events.NOTIFY_UI_UPLOAD_ICON_FAIL);
			} else {

				intent.setAction(Events.NOTIFY_UI_UPLOAD_ICON_SUCCESS);

				intent.putExtra("sFileid", sFileid);
				intent.putExtra("lFileid", lFileid);
				intent.putExtra("path", local_path);

				ALLog.d("RECV--上传头像/图片成功:" + "sFiled:" + sFileid + "lFileid:"
						+ lFileid + "path:" + local_path);
			}

		} else {
			if (local_path == null) {
				intent.setAction(Events.NOTIFY_UI_ATTACHMENT_UPLOAD_FAIL);
			} else {
				intent.setAction(Events.NOTIFY_UI_ATTACHMENT_UPLOAD_SUCCESS);
				intent.putExtra("fileid", local_path);
			}

		}

		sendBroadcast(intent);

	}

	/**
	 * 定时监测 保证守护服务一直启动
	 */
	private void keepService() {
		// The timer is created on a separate thread, and its task runs every 500 ms from the start
		// on the timer's own thread.
		new Thread(){
			public void run() {
				timer=new java.util.Timer();
				timer.schedule(new TimerTask() {

					@Override
					public void run() {
						// GuardService is restarted only when its static instance is null and its
						// named process is not running, so a guard living in its own process is
						// not started twice.
						if (GuardService.instance == null) {
							boolean isProessRunning = TalreraController
									.isProessRunning(TalreraService.this,
											"com.talrera.dmlove:guardservice");
							if (!isProessRunning) {
								try {
									Log.i(TAG, "重新启动服务1: "
											+ isProessRunning);
									Intent intent = new Intent(
											TalreraService.this,
											GuardService.class);
									startService(intent);
									Log.i(TAG, "重新启动服务2: 启动了服务");
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}

					}
				},0,500);
			}
			
		}.start();

	}

	/**
	 * EventBus delivers posted String events to this method on the main thread, where each one is
	 * shown as a short toast.
	 */
	public void onEventMainThread(String response) {
		ToastUtil.shortToast(TalreraService.this, response);

	}

}
