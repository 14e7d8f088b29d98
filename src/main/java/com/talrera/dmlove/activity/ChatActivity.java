/*
 * Runs a one-to-one chat screen with a single peer, named by the "username" intent extra. Startup
 * requests the peer's profile, and the response, taken in by onEventMainThread, builds a header,
 * attaches the adapter and loads stored history in the background, then fetches GIF emotion packs.
 * Every outgoing text, voice, image and GIF message goes through sendChatMessage, which appends it
 * to messageList, stores it and sends it. Incoming messages arrive by broadcast and pass through
 * addMsgToList. The flags isText, isTake, isPress and isFace track which input panel is shown, and
 * smallAvatar holds the peer's avatar for both the history and live paths.
 */
package com.talrera.dmlove.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.exception.HttpException;
import com.talrera.common.utils.app.APPUtils;
import com.talrera.common.utils.app.ToastUtil;
import com.talrera.dmlove.R;
import com.talrera.dmlove.adapter.ChatMsgAdapter;
import com.talrera.dmlove.bean.DialogText;
import com.talrera.dmlove.bean.Message;
import com.talrera.dmlove.bean.MessageItem;
import com.talrera.dmlove.bean.MyTag;
import com.talrera.dmlove.bean.User;
import com.talrera.dmlove.config.Events;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.controller.TalreraController;
import com.talrera.dmlove.fragment.LikeFragment;
import com.talrera.dmlove.interfaces.DialogInterface;
import com.talrera.dmlove.net.bean.BaseResponse;
import com.talrera.dmlove.net.bean.BaseResponseType;
import com.talrera.dmlove.net.bean.album.AlbumData;
import com.talrera.dmlove.net.bean.base.Data;
import com.talrera.dmlove.net.bean.base.OtherResponse;
import com.talrera.dmlove.net.bean.like.LikeBaseResponse;
import com.talrera.dmlove.net.home.HomeData;
import com.talrera.dmlove.net.home.HomeResponse;
import com.talrera.dmlove.net.http.HomeRequest;
import com.talrera.dmlove.net.http.LikeRequest;
import com.talrera.dmlove.net.http.OtherRequest;
import com.talrera.dmlove.net.http.ReportRequest;
import com.talrera.dmlove.net.msgsend.MessageManager;
import com.talrera.dmlove.service.TalreraService;
import com.talrera.dmlove.utils.ALTimeUtils;
import com.talrera.dmlove.utils.BitmapUtil;
import com.talrera.dmlove.utils.DialogUtils;
import com.talrera.dmlove.utils.FileUtil;
import com.talrera.dmlove.utils.ImageUtil;
import com.talrera.dmlove.utils.MediaHelper;
import com.talrera.dmlove.utils.home.MyInfoHelp;
import com.talrera.emotion.EmotionManager;
import com.talrera.emotion.EmotionUtils;
import com.talrera.emotion.UI.EmotionFragment;
import com.talrera.emotion.UI.FaceShowFragment;
import com.talrera.emotion.bean.Emotion;
import com.talrera.lib.http.CommonDownloadListener;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraHttp;
import com.talrera.lib.http.TalreraResponse;
import com.talrera.lib.media.MediaManager;
import com.talrera.lib.media.player.IMusicPlayerCallback;
import com.talrera.lib.media.player.MusicPlayer;
import com.talrera.lib.media.recorder.AudioRecorder;
import com.talrera.lib.media.recorder.IAudioRecordCallback;
import com.talrera.lib.media.recorder.IAudioRecorderEngine;
import com.talrera.lib.utils.ALLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 聊天界面
 */
public class ChatActivity extends BaseActivity implements
		BaseQuickAdapter.OnRecyclerViewItemChildClickListener,
		FaceShowFragment.OnEmotionListener {

	@BindView(R.id.ll_back)
	LinearLayout llBack;
	@BindView(R.id.tv_nick)
	TextView tvNick;
	@BindView(R.id.ll_more)
	LinearLayout llMore;
	@BindView(R.id.rv_list)
	RecyclerView rvList;
	@BindView(R.id.ib_radio)
	ImageButton ibRadio;
	@BindView(R.id.ib_add)
	ImageButton ibAdd;
    @BindView(R.id.ib_face)
    ImageButton ibFace;
	@BindView(R.id.chat_edit)
	EditText chatEdit;
	@BindView(R.id.tv_speak)
	TextView tvSpeak;
	@BindView(R.id.v_line)
	View vLine;
	@BindView(R.id.ll_photo)
	LinearLayout llPhoto;
	@BindView(R.id.ll_take)
	LinearLayout llTake;
	@BindView(R.id.ll_photo_bg)
	LinearLayout llPhotoBg;
	@BindView(R.id.rl_bottom)
	RelativeLayout rlBottom;
    @BindView(R.id.fl_emotion_container)
    FrameLayout flEmotionContainer;

	/**
	 * Backed by messageList. Once handleHomeResponse adds the header, message i sits at adapter
	 * position i+1.
	 */
	BaseQuickAdapter<Message> chatAdapter;
	/**
	 * Touched only from main-thread callbacks. onDestroy sets it to null, and the history loader
	 * checks for that.
	 */
	ArrayList<Message> messageList = new ArrayList<Message>();
	/**
	 * Emotion pack addresses. An empty or null value makes loadGifImage request all four again.
	 */
	String url0;
	String url1;
	String url2;
	String url3;

	public User user;
	public String username;
	private MyReciver reciver;

	private ArrayList<MyTag> myTags;
	private String sex;
	private boolean indentityRecog;
	private boolean vRecog;
	private boolean positionRecog;
	private int indentityRecogStatus;
	private int positionRecogStatus;
	private int vStatus;

	/**
	 * Set in getLayoutId and cleared in onDestroy, so it is non-null only while this screen is
	 * alive.
	 */
	public static ChatActivity instance;
	private String nick;
	private String likeFlag;
    private LayoutInflater inflater;
    private View layout;
	private Bitmap mUploadBitmap;

	/**
	 * True while the text box is shown and false while the hold-to-speak button replaces it.
	 */
	private boolean isText = true;
	/**
	 * Kept by afterTextChanged: true while the edit box is empty, which makes ib_add toggle the
	 * photo panel instead of sending.
	 */
	private boolean isTake = true;
	/**
	 * Flipped on every ib_add click and reset by hideSoft; it decides whether the next ib_add
	 * click opens or closes the photo panel.
	 */
	private boolean isPress = false;
    private boolean isFace=false;
	/**
	 * Avatar view inside the list header. It stays null until a successful profile response builds
	 * the header.
	 */
	private ImageView iView;

	@Override
	protected int getLayoutId() {
		// The static instance is assigned here, at layout inflation, before initUI runs.
		instance = this;
		return R.layout.activity_chat;
	}

	@Override
	protected void initUI() {
		Bundle bundle = getIntent().getExtras();
		// Falls back to an empty string when the extra is absent; every request, query and
		// broadcast below is keyed by this value.
		username = bundle.getString("username", "");
		likeFlag = getIntent().getStringExtra("likeFlag");
		initReciver();
		// The result arrives asynchronously as a HomeResponse in onEventMainThread, which goes on
		// to build the header and load history.
		HomeRequest.getInfoDetail(username);

		voicePlayer = MediaManager.createMusicPlayer(ChatActivity.this,
				new IMusicPlayerCallback() {

					// When playback stops, the playing bubble's animation is reset to its first
					// frame so it shows the idle icon again.
					@Override
					public void onMusicStop() {
						if (voice_playing_anim != null) {
							voice_playing_anim.stop();
							voice_playing_anim.selectDrawable(0);
							voice_playing_anim.invalidateSelf();
						}
					}

					@Override
					public void onMusicProgressChanged(int progress) {

					}

					@Override
					public void onMusicPlay() {

					}

					@Override
					public void onMusicPause() {

					}

					@Override
					public void onMusicError() {

					}
				});

	}
	/**
	 * Listens for incoming chat messages and for the close event; onDestroy unregisters the
	 * receiver.
	 */
	private void initReciver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_CHAT_UI_RECEIVE_MESSAGE);
		filter.addAction(Events.NOTIFY_CHAT_UI_CLOSE);
		reciver = new MyReciver();
		registerReceiver(reciver, filter);
		
	}

	/**
	 * Never reset once set, so after one avatar difference every later incoming message also
	 * reloads the header avatar.
	 */
	private boolean isAvatarChange=false;
	/**
	 * Before appending, rewrites the avatar of each stored message from the peer to the current
	 * smallAvatar, so earlier bubbles pick up a changed avatar. If any avatar changed, the header
	 * image is reloaded from the new message's avatar.
	 */
	private void addMsgToList(Message m) {
		if(messageList!=null&&messageList.size()>0){
			for (Message message : messageList) {
				if(TextUtils.equals(message.getFrom(), username)){
					if(!TextUtils.equals(smallAvatar, message.getAvatar())){
						isAvatarChange=true;
						message.setAvatar(smallAvatar);
					}
				}
			}
		}
		
		if(isAvatarChange){
			ImageUtil.loadImg(iView, m.getAvatar(), 1);
		}
		
		messageList.add(m);
		// With the header at position 0, the last message sits at position size. For example, with
		// 3 messages the adapter positions are 0 to 3, and scrolling goes to 3.
		rvList.scrollToPosition(messageList.size());
		chatAdapter.notifyDataSetChanged();
	}

	@Override
	protected void initData() {
		chatAdapter = new ChatMsgAdapter(this, R.layout.item_chat_msg, messageList);
		LinearLayoutManager manager=new LinearLayoutManager(this);
		// Stacking from the end keeps a short conversation anchored to the bottom, next to the
		// input bar.
		manager.setStackFromEnd(true);
		rvList.setLayoutManager(manager);
		tvSpeak.setOnTouchListener(recordListener);
		// Any touch on the list closes the keyboard and panels. Returning false lets the list
		// still scroll.
		rvList.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideSoft();
				return false;
			}
		});
		chatAdapter.setOnRecyclerViewItemChildClickListener(this);
	}


	// 以下是录音部分代码
	PopupWindow pop = null;
	/**
	 * Recording length cap in milliseconds, handed to the recorder. A recording stopped at the cap
	 * is about 60 seconds, which matches the 60 clamp in getVoiceTime.
	 */
	private final int MAXT_DURATION = 60000;
	
	long startTime = 0;
	long endTime = 0;
	/**
	 * Cleared when the finger moves above the speak button or the popup is gone at release; a
	 * recording is sent only while it is true.
	 */
	boolean isSend =false;
	
	File myRecAudioDir;
	
	private MediaPlayer mPlayer = null;

	LinearLayout layout1;
	LinearLayout layout2;
	ProgressBar progressBar;
	/**
	 * Message 0 carries the latest amplitude in arg1 and moves the level bar. Message 1 stops
	 * recording and sends whatever file was written.
	 */
	Handler mRecordHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				int maxAmplitude = msg.arg1;
				// Scales amplitude to a percentage of 32768, clamped at 100. An amplitude of 16384
				// gives 50, and 40000 gives 122, which becomes 100.
				int percent = (maxAmplitude*100/32768);
				if(percent>100){
					percent=100;
				}
				if(progressBar!=null){
					progressBar.setProgress(percent);
				}
				break;
			case 1:
				stopAacRecord();
				pop.dismiss();
				if (recoder != null && recoder.getOutPutFile().exists()) {
					String voiceTime = getVoiceTime();
					sendChatMessage(1, recoder.getFilePath(), voiceTime);
				}
				break;
			}
		}
	};
	/**
	 * ACTION_DOWN starts a recording with its popup. ACTION_MOVE switches between the send and
	 * cancel hints. ACTION_UP or ACTION_CANCEL stops, then sends or warns. The binder gives
	 * tvSpeak a click listener, so the view stays clickable and keeps receiving MOVE and UP even
	 * though this listener returns false.
	 */
	View.OnTouchListener recordListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				tvSpeak.setText(getString(R.string.str_audio_release));
				showRecordPopWindow();
				isSend = true;
				startTime = System.currentTimeMillis();
				// Stops any voice bubble still playing so it doesn't overlap the new recording.
				closeVoice();
				
				// Recording needs mounted external storage; otherwise only a toast is shown and
				// recoder is not replaced.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					try {
						myRecAudioDir = new File(
								App.AUDIO_PATH);
						if (!myRecAudioDir.exists()) {
							myRecAudioDir.mkdirs();
						}
						startAacRecord();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					try {
						ToastUtil.showToast(ChatActivity.this, getString(R.string.str_no_sdcard));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			} else if ((event.getAction() == MotionEvent.ACTION_UP)
					|| (event.getAction() == MotionEvent.ACTION_CANCEL)) {
				tvSpeak.setText(getString(R.string.str_speak));
				// If the popup is already gone, for example because the max-duration path
				// dismissed it, the release must not send a second copy.
				if (!pop.isShowing()) {
					isSend = false;
				}
				// Pending amplitude updates are dropped so the level bar isn't moved after
				// recording has stopped.
				mRecordHandler.removeMessages(0);
				stopAacRecord();
				pop.dismiss();
				if (!isTimeout) {
					endTime = System.currentTimeMillis();
					// Integer seconds must exceed 1, so the press must last at least 2000 ms: 1999
					// ms gives 1 and shows the too-short toast, while 2000 ms gives 2 and sends.
					if ((endTime - startTime) / 1000 > 1) {
						if (recoder != null && recoder.getFilePath() != null
								&& recoder.getOutPutFile().exists() && isSend) {
							String voiceTime = getVoiceTime();
							sendChatMessage(1, recoder.getFilePath(), voiceTime);
						}
					} else {
						ToastUtil.showToast(ChatActivity.this, getString(R.string.str_audio_too_short));
					}
				}

			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				// 手指移到按钮上方时取消发送，切换提示布局
				if (event.getY() < 0) {
					isSend = false;
					// Layout 1 is the normal recording hint and layout 2 the release-to-cancel
					// hint. Both are null until the first popup is built.
					if (layout1 != null) {
						layout1.setVisibility(View.GONE);
					}
					if (layout2 != null) {
						layout2.setVisibility(View.VISIBLE);
					}
				} else {
					isSend = true;
					if (layout1 != null) {
						layout1.setVisibility(View.VISIBLE);
					}
					if (layout2 != null) {
						layout2.setVisibility(View.GONE);
					}
				}
			}
			return false;
		}
	};
	boolean isTimeout = false;

	final void stopAacRecord() {
		if (recoder != null) {
			recoder.stop();
		}
	}

	IAudioRecorderEngine recoder;
	/**
	 * Creates a new recorder on every press and replaces the previous reference. stopAacRecord,
	 * getVoiceTime and the send paths all read the file from this latest instance.
	 */
	final void startAacRecord() {
		recoder = MediaManager.createRecoder(MAXT_DURATION, new IAudioRecordCallback() {

			@Override
			public void onRecording() {
			}

			@Override
			public void onRecordStop(File file) {

			}

			@Override
			public void onAudioProgressChanged(int progress) {
			}

			// Runs when the 60 s cap is hit. It does the same stop, length check and send as a
			// release, but sends only when the network flag is set.
			@Override
			public void onAudioMaxDurationReached() {
				// The touch listener is detached while the recording is finalised and reattached
				// at the end, so a touch in between can't start a new recording.
				tvSpeak.setOnTouchListener(null);
				mRecordHandler.removeMessages(0);
				stopAacRecord();
				pop.dismiss();
				if (!isTimeout) {
					endTime = System.currentTimeMillis();
					if ((endTime - startTime) / 1000 > 1) {
						if (recoder != null && recoder.getOutPutFile().exists() && isSend
								&& TalreraService.isNetWorkAviable) {
							String voiceTime = getVoiceTime();
							sendChatMessage(1, recoder.getFilePath(), voiceTime);
						}
					} else {
						ToastUtil.showToast(ChatActivity.this, getString(R.string.str_audio_too_short));
					}
				}
				tvSpeak.setOnTouchListener(recordListener);
			}

			@Override
			public void onAudioError(AudioRecorder.ALAudioRecordErroCode error) {

			}

			// Each amplitude reading is forwarded through mRecordHandler, created on the main
			// thread with the activity, so the progress bar is only updated from that thread.
			@Override
			public void onAudioAmplitudeChanged(int amplitude) {
				android.os.Message m = mRecordHandler.obtainMessage();
				m.what = 0;
				m.arg1 = amplitude;
				mRecordHandler.sendMessage(m);
			}
		});
		recoder.start();
	}
	/**
	 * Measures the recorded file's length by preparing a throwaway MediaPlayer on it and reading
	 * getDuration in whole seconds. Any failure leaves the duration at 0, which the clamp below
	 * raises to 1.
	 */
	public String getVoiceTime(){
		int duration = 0;
		try {
			if (mPlayer == null) {
				mPlayer = new MediaPlayer();
				File playingFile = recoder.getOutPutFile();
				ALLog.d("文件playingFile:"+playingFile.getCanonicalPath());
				try {
					mPlayer.setDataSource(playingFile.getCanonicalPath());
					mPlayer.prepare();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			duration = mPlayer.getDuration() / 1000;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Clamps to 1..60 seconds: a 700 ms clip reads 0 and becomes 1, a 75 s file becomes 60,
		// and 12 s stays 12.
		if (duration >= 1) {
				if (duration >= 60) {
					duration = 60;
				}
			} else {
				duration=1;
			}
		// The player is released and nulled every time, so the next call prepares a fresh player
		// on the new file.
		mPlayer.release();
		mPlayer = null;
		return String.valueOf(duration);
	
	}
	/**
	 * Writes the conversation summary row for this peer. It builds a copy with the peer as from,
	 * this user as to, and the peer's avatar and nick, whichever way the message went, then
	 * updates the row if one exists and inserts it otherwise.
	 */
	private void saveDBMessage(Message message){
		Message dbMessage=new Message();
		dbMessage.setId(message.getId());
		dbMessage.setType(message.getType());
		dbMessage.setItemType(message.getItemType());
		dbMessage.setUrl(message.getUrl());
		dbMessage.setReclen(message.getReclen());
		dbMessage.setTime(message.getTime());
		dbMessage.setFrom(username);
		dbMessage.setTo(String.valueOf(App.my.getUsername()));
		dbMessage.setAvatar(smallAvatar);
		dbMessage.setNick(nick);
		dbMessage.setBody(message.getBody());
		MessageItem item = TalreraController.transToMessageItem(dbMessage);
		if (App.dataBase.isUserExsits(item)) {
			App.dataBase.updateUserMessage(item);
		} else {
			App.dataBase.insertUserMessage(item);
		}
	}
	private void sendMessage(Message message) {
		MessageManager.getInstance().writeMessage(message);
	}

	/**
	 * Builds a new popup on each press and refreshes layout1, layout2 and progressBar so later
	 * updates reach the popup now showing.
	 */
	final void showRecordPopWindow() {
		inflater = (LayoutInflater) ChatActivity.this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(R.layout.chat_record_layout, null);
		pop = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Centred over the message list; the popup is not focusable, so touch events keep flowing
		// to tvSpeak while it shows.
		pop.showAtLocation(rvList, Gravity.CENTER, 0, 0);
		pop.showAsDropDown(layout);
		pop.setFocusable(false);
		pop.setOutsideTouchable(false);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setAnimationStyle(R.style.PopupAnimation);
		layout1 = (LinearLayout) layout.findViewById(R.id.record_layout1);
		layout2 = (LinearLayout) layout.findViewById(R.id.record_layout2);
		progressBar = (ProgressBar) layout.findViewById(R.id.recording_beat);
	}

	/**
	 * One handler for every bound view, dispatched by view id.
	 */
	@OnClick({ R.id.ib_radio, R.id.ll_take, R.id.ll_photo, R.id.ll_back,
			R.id.ib_add, R.id.ll_more, R.id.chat_edit,R.id.ib_face, R.id.tv_speak })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ib_radio:
			// Switches between typing and hold-to-speak; the face button is hidden in voice mode
			// because emotions only go into the text box.
			isText = !isText;
			if (isText) {
                ibFace.setVisibility(View.VISIBLE);
				ibRadio.setImageResource(R.mipmap.liaotian_yuyin_icon);
				chatEdit.setVisibility(View.VISIBLE);
				tvSpeak.setVisibility(View.GONE);
			} else {
				ibRadio.setImageResource(R.mipmap.liaotian_jianpan_icon);
				chatEdit.setVisibility(View.GONE);
				tvSpeak.setVisibility(View.VISIBLE);
                ibFace.setVisibility(View.GONE);
			}

			break;
		case R.id.ll_take:
			MediaHelper.takePhoto(this, TalreraConstant.CHAT_TAKEPHOTO_RESULT, null);
			break;
		case R.id.ll_photo:
			MediaHelper.selectPicture(this, TalreraConstant.CHAT_SELECTPHOTO_RESULT, null);
			break;
		// The back arrow broadcasts a database refresh without the likeFlag and username extras
		// that onBackPressed adds.
		case R.id.ll_back:
			closeVoice();
			Intent intent = new Intent();
			intent.setAction(Events.NOTIFY_UI_CHAT_DATABASE);
			sendBroadcast(intent);
			finish();
			break;
		case R.id.ib_add:
			// With an empty edit box, the button toggles the photo panel, closing the emotion
			// panel when opening. With text present it closes the panel and sends the trimmed
			// text, and whitespace-only text is not sent.
			if (isTake) {
				if (!isPress) {
					llPhotoBg.setVisibility(View.VISIBLE);
                    if (isFace){
                        hideFaceFragment();
                        isFace=false;
                    }
				} else {
					llPhotoBg.setVisibility(View.GONE);
				}
			} else {
				llPhotoBg.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(chatEdit.getText().toString().trim()))
                sendChatMessage(0, chatEdit.getText().toString().trim(), null);

			}
			// Flips after both branches, including a send, so after sending text the next
			// empty-box click takes the closing branch.
			isPress = !isPress;
			break;
		case R.id.ll_more:
			DialogUtils
					.showChatReportDialog(this, new DialogUtils.IDialogSelect() {

						@Override
						public void onSelected(int selected) {
							// Choice 1 opens the reason picker, choice 2 the "no longer like"
							// confirmation, and choice 3 clears the local history.
							if (selected == 1) {
								DialogUtils.showReportReasonDialog(
										ChatActivity.this,
										new DialogUtils.IDialogSelect() {
											@Override
											public void onSelected(int reason) {
												String reasonStr = "";
												switch (reason) {
                                                    case 1:
                                                        reasonStr = getString(R.string.str_report_reason_1);
														break;
													case 2:
                                                        reasonStr = getString(R.string.str_report_reason_2);
														break;
													case 3:
                                                        reasonStr = getString(R.string.str_report_reason_3);
														break;
													case 4:
                                                        reasonStr = getString(R.string.str_report_reason_4);
														break;
												}
												// Reason 5 opens a free-text dialog instead of
												// sending; reasons 1 to 4 send the matching preset
												// string.
												if (reason == 5) {
													showReportEditDialog();
												} else {
													ReportRequest.reportUser(username,
															reasonStr);
                                                    ToastUtil.showToast(ChatActivity.this,getString(R.string.str_report_thx));
												}
											}
										});
							} else if (selected == 2) {
								DialogText text = new DialogText();
								text.setUsername(username);
								text.setText(getString(R.string.str_no_like_tishi));
                                text.setLeftString(getString(R.string.str_diancuo));
                                text.setRightString(getString(R.string.str_shanle));
								text.setResourceId(R.mipmap.tanchu_buxihuan_icon);
								DialogUtils.showStyleDialog(ChatActivity.this,
										text, R.layout.dialog_style_text, true,
										new DialogInterface() {
											@Override
											public void doRight(
													Dialog dialog, String content) {

											}
											@Override
											public void doRight(Dialog dialog) {
												dialog.cancel();
												// The request's result comes back as a
												// LikeBaseResponse, and on success
												// handleLikeBaseResponse closes the chat and deletes
												// its data.
												LikeRequest.setDisLikeNoLonger(username);
											}
											@Override
											public void doLeft(Dialog dialog) {
												dialog.cancel();
											}
										}, null);

							} else if (selected == 3) {
								// Clears the on-screen list and the stored messages for this peer
								// only.
								messageList.clear();
								chatAdapter.notifyDataSetChanged();
								App.dataBase
										.deleteAllChatMessage(username);


							}

						}
					});

			break;
        case R.id.ib_face:
            // Opening the emotion panel also closes the photo panel when isPress is set. The panel
            // is shown 500 ms after the input method is asked to hide, so it appears after the
            // keyboard has been dismissed.
            isFace=!isFace;
            if (isPress){
                llPhotoBg.setVisibility(View.GONE);
            }
            if (isFace) {
                APPUtils.hideInputMethod(this);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showFaceFragment();
                    }
                },500);
            }else {
                hideFaceFragment();

            }
            break;
        case R.id.chat_edit:
            // Tapping into the text box closes the emotion panel; isFace is left unchanged here.
            hideFaceFragment();
            break;
		}
	}

	/**
	 * Requests the four emotion pack addresses only when at least one is missing, then installs
	 * each one. Once all four are known, later calls make no request.
	 */
	final void loadGifImage(){
		
		if(TextUtils.isEmpty(url0)||TextUtils.isEmpty(url1)||TextUtils.isEmpty(url2)||TextUtils.isEmpty(url3)){
			OtherRequest.getFaceAddr(new CommonResponseListenner<OtherResponse>() {
				
				@Override
				public void onFailed(Exception exception, int responseCode) {
					
				}
				
				@Override
				public void onSucceed(TalreraResponse<OtherResponse> response) {
					OtherResponse other = response.get();
					if(other.getCode() == TalreraConstant.SUCCESS){
						Data data = other.getData();
						if(data!=null){
							url0=data.getUrl0();
							url1=data.getUrl1();
							url2=data.getUrl2();
							url3=data.getUrl3();
							
							showDownloadFace(url0);
							showDownloadFace(url1);
							showDownloadFace(url2);
							showDownloadFace(url3);
						}
					}
				}
			});
		}

	}

	/**
	 * An empty text keeps the dialog open with a toast; only non-empty text is reported and closes
	 * it.
	 */
	final void showReportEditDialog() {
		DialogText text = new DialogText();
		text.setUsername(username);
		text.setLeftString(getString(R.string.str_no_report));
		text.setRightString(getString(R.string.str_this_reason));
		text.setResourceId(R.mipmap.tanchu_tishi_icon);
		DialogUtils.showStyleDialog(ChatActivity.this, text,
				R.layout.dialog_style_edit, true,
				new DialogInterface() {

					@Override
					public void doRight(Dialog dialog) {

					}

					@Override
					public void doRight(Dialog dialog, String content) {
						if (TextUtils.isEmpty(content)) {
							ToastUtil.showToast(ChatActivity.this, getString(R.string.str_report_no_content));
						} else {
							dialog.cancel();
							ReportRequest.reportUser(username, content);
							ToastUtil.showToast(ChatActivity.this, getString(R.string.str_report_thx));
						}

					}

					@Override
					public void doLeft(Dialog dialog) {
						dialog.cancel();
					}
				}, null);
	}

	MusicPlayer voicePlayer;
	AnimationDrawable voice_playing_anim;

	/**
	 * Stops voice playback and resets the current bubble animation to frame 0.
	 */
	final void closeVoice() {
		if (voicePlayer != null) {
			voicePlayer.stop();
		}
		if (voice_playing_anim != null) {
			voice_playing_anim.stop();
			voice_playing_anim.selectDrawable(0);
			voice_playing_anim.invalidateSelf();
		}

	}

    private static final String TAG_FACE_FRAGMENT = "tag_emotion_fragment";

    /**
     * Hides the fragment instead of removing it, so its state survives for the next
     * showFaceFragment; the container is collapsed either way.
     */
    private void hideFaceFragment() {
        Fragment fragment=getSupportFragmentManager().findFragmentByTag(TAG_FACE_FRAGMENT);
        if (fragment!=null){
            FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            transaction.hide(fragment);
            transaction.commit();
        }
        flEmotionContainer.setVisibility(View.GONE);

    }

    /**
     * The first call adds the fragment under the tag with replace, and later calls only show the
     * hidden instance.
     */
    final void showFaceFragment() {
        flEmotionContainer.setVisibility(View.VISIBLE);
        EmotionFragment fragment = (EmotionFragment) getSupportFragmentManager().findFragmentByTag(TAG_FACE_FRAGMENT);
        if (fragment==null){
            fragment = new EmotionFragment();
            FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.replace(R.id.fl_emotion_container,fragment,TAG_FACE_FRAGMENT);
            transaction.commit();
        }else {
            FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.show(fragment);
            transaction.commit();
        }
    }

	/**
	 * Empty URLs are skipped. On failure the matching url field is cleared on the UI thread, so
	 * the next loadGifImage call fetches the addresses again.
	 */
	final void showDownloadFace(final String url){
		if(!TextUtils.isEmpty(url)){
			EmotionManager.getInstance().installEmotion(this, url, new EmotionManager.OnEmotionInstallListener() {
				@Override
				public void onLoading(long total, long current) {
					
				}
				
				@Override
				public void onInstallComplete() {
					ALLog.d("表情下载成功");
				}
				
				@Override
				public void onFailure(HttpException error, String msg) {
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							
							ToastUtil.showToast(ChatActivity.this, getString(R.string.str_download_fail));
							if(url.equals(url0)){
								url0="";
							}else if(url.equals(url1)){
								url1="";
							}else if(url.equals(url2)){
								url2="";
							}else if(url.equals(url3)){
								url3="";
							}
						}
					});
				}
			});
		}
	}



	/**
	 * Handles camera and gallery results. Each path resizes, rotates by EXIF and compresses into
	 * App.IMAGE_PATH, then sends the compressed file's path as an image message. Nothing happens
	 * while the network flag is false.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case TalreraConstant.CHAT_TAKEPHOTO_RESULT:// 拍照
			if (resultCode == RESULT_OK) {
				mUploadBitmap = null;
				// The camera result carries no data, so the file comes from the URI MediaHelper
				// stored when the photo was requested.
				Uri uri = MediaHelper.tmpuri;
				// 要求网络可用
				if (TalreraService.isNetWorkAviable) {
					// 处理图片
					if (uri != null) {
						String filePath = uri.getPath();
						boolean isWidthBiggderThanHeight = BitmapUtil
								.isBitmapWidthGreaterThanHeight(filePath);
						// 判断图片是否小于尺寸，如果是不需要压缩
						boolean smallerThanRequest = BitmapUtil
								.isBitmapSmallerThanRequest(filePath, 480, 640);
						// Images already under 480x640 get 0x0, meaning no resize. Larger
						// landscape images target 640x480 and portrait ones 480x640.
						int reqWidth = smallerThanRequest ? 0
								: (isWidthBiggderThanHeight ? 640 : 480);
						int reqHeight = smallerThanRequest ? 0
								: (isWidthBiggderThanHeight ? 480 : 640);

						Bitmap bitmap = BitmapUtil.getResizeBitmap(filePath,
								reqWidth, reqHeight);
						// 通过角度旋转图片
						int rotate = getRotate(filePath);
						if (rotate != 0) {
							Matrix matrix = new Matrix();
							matrix.preRotate(rotate);
							bitmap = Bitmap.createBitmap(bitmap, 0, 0,
									bitmap.getWidth(), bitmap.getHeight(),
									matrix, true);

						}
						File compress = new File(App.IMAGE_PATH + "/");
						if (!compress.exists()) {
							compress.mkdirs();
						}
						// Named after the original file, so retaking a photo with the same name
						// overwrites the earlier compressed copy.
						compress = new File(App.IMAGE_PATH + "/"
								+ new File(filePath).getName());
						// 压缩后存入文件
						BitmapUtil.compressBitmap(
								ChatActivity.this, bitmap,
								Uri.fromFile(compress));
						int heightDef = 80;
						if (App.screen_width < 480) {
							heightDef = 60;
						}
						// height is min(bitmap height, heightDef), so the test means "taller than
						// heightDef". A 640x480 bitmap with heightDef 80 is scaled by 0.3 to
						// 192x144.
						int height = bitmap.getHeight() > heightDef ? heightDef
								: bitmap.getHeight();
						// 缩放图片，用于在app上显示
						if (bitmap.getHeight() > height) {
							try {
								Matrix matrix = new Matrix();
								float s = 0.3f;
								matrix.postScale(s, s);
								bitmap = Bitmap.createBitmap(bitmap, 0, 0,
										bitmap.getWidth(), bitmap.getHeight(),
										matrix, true);
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
						// Keeps the display-scaled bitmap; the file being sent is the compressed
						// one.
						mUploadBitmap = bitmap;
						sendChatMessage(2, compress.getAbsolutePath(),
								null);
					}
				}
			}
			break;
		case TalreraConstant.CHAT_SELECTPHOTO_RESULT:// 相册选择
			if (resultCode == RESULT_OK	&& data != null) {
				Uri uri = data.getData();
				if (TalreraService.isNetWorkAviable && uri != null) {
					String filePath = null;
					// Prefers the path FileUtil resolves from the URI and falls back to the URI's
					// own path.
					if (FileUtil.getFilePathByUri(uri) != null) {
						filePath = FileUtil.getFilePathByUri(uri);
					} else {
						filePath = uri.getPath();
					}
					// 获取到文件
					File file = FileUtil.getFileByPath(filePath);
					// 判断是否成功
					if (file != null && file.length() > 0) {
						// 判断文件类型
						String type = FileUtil.getMIMEType(file);
						if (type.endsWith("image/*")) {
							File compress = new File(App.IMAGE_PATH + "/");
							if (!compress.exists()) {
								compress.mkdirs();
							}
							// The file name is the current time in milliseconds doubled, for
							// example 1000 becomes 2000.
							compress = new File(App.IMAGE_PATH + "/"
									+ System.currentTimeMillis() * 2);
							// 计算缩放后的尺寸
							boolean isWidthBiggderThanHeight = BitmapUtil
									.isBitmapWidthGreaterThanHeight(filePath);
							// 判断图片是否小于尺寸，如果是不需要压缩
							boolean smallerThanRequest = BitmapUtil
									.isBitmapSmallerThanRequest(filePath, 480,
											640);
							int reqWidth = smallerThanRequest ? 0
									: (isWidthBiggderThanHeight ? 640 : 480);
							int reqHeight = smallerThanRequest ? 0
									: (isWidthBiggderThanHeight ? 480 : 640);
							Bitmap bitmap = BitmapUtil.getResizeBitmap(
									filePath, reqWidth, reqHeight);
							if (bitmap != null) {
								// Rotation and compression run only when the target file doesn't
								// exist yet; the send below happens either way.
								if (!compress.exists()) {// 不存在
									// 旋转图片
									int rotate = getRotate(filePath);
									if (rotate != 0) {
										Matrix matrix = new Matrix();
										matrix.preRotate(rotate);
										bitmap = Bitmap.createBitmap(bitmap, 0,
												0, bitmap.getWidth(),
												bitmap.getHeight(), matrix, true);
									}
									BitmapUtil
											.compressBitmap(ChatActivity.this,
													bitmap, Uri.fromFile(compress));
								}
								int heightDef = 80;
								if (App.screen_width < 480) {
									heightDef = 60;
								}
								int height = bitmap.getHeight() > heightDef ? heightDef
										: bitmap.getHeight();
								// 同样，在显示之前要设置缩放
								if (bitmap.getHeight() > height) {
									try {
										Matrix matrix = new Matrix();
										float s = 0.3f;
										matrix.postScale(s, s);
										bitmap = Bitmap.createBitmap(bitmap, 0,
												0, bitmap.getWidth(),
												bitmap.getHeight(), matrix, true);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								mUploadBitmap = bitmap;
								sendChatMessage(2, compress.getAbsolutePath(),
										null);
							}

						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

        /**
         * Builds an outgoing message from this user to the peer. contentType 0 is text, 1 voice
         * (content is the file path, recLen the seconds), 2 image (path used as url and fileId)
         * and 9 GIF (emotion name). Other types get no body or type. Does nothing while the
         * network flag is false.
         */
        final void sendChatMessage(int contentType, String content,
			String recLen) {
		if (TalreraService.isNetWorkAviable) {
			Message message = new Message();
			message.setId(ALTimeUtils.getRandomMessageId());
			message.setFrom(String.valueOf(App.my.getUsername()));
			message.setAvatar(App.my.getSamllAvatar());
			message.setTo(username);
			message.setNick(App.my.getNick());
			// Every outgoing message gets item type 98 here.
			message.setItemType(98);
			message.setTime(ALTimeUtils.getSystemTimes());
			switch (contentType) {
			case 0:// 文本
				message.setBody(content);
				message.setType(0);
				break;
			case 1:// 语音
				message.setType(1);
				message.setUrl(content);
				message.setReclen(recLen);
				message.setBody("[语音]");
				break;
    		case 2://图片
    			message.setType(2);
    			message.setUrl(content);
    			message.setFileId(content);
    			message.setBody("[图片]");
    			break;
			case 9://gif表情
				message.setType(9);
				message.setUrl(content);
				message.setBody("[GIF表情]");
				break;
			}
			messageList.add(message);
			chatAdapter.notifyDataSetChanged();
			rvList.scrollToPosition(messageList.size());
			// Only text clears the edit box, which in turn makes afterTextChanged reset isTake.
			if (contentType == 0) {
				chatEdit.setText("");
			}
			// The message is stored in the chat table, handed to MessageManager to send, then
			// mirrored into the conversation summary row.
			App.dataBase.saveChatMessage(message, username);
			sendMessage(message);
            saveDBMessage(message);

		}
	}

	/**
	 * Maps the EXIF orientation to 90, 180 or 270 degrees. Any other value, an empty path or a
	 * read error gives 0, meaning no rotation.
	 */
	private int getRotate(String filePath) {
		int rotate = 0;
		// 需要判断是否需要旋转图片
		if (filePath != null && filePath.length() != 0) {
			try {
				ExifInterface exif = new ExifInterface(filePath);
				int exifRotation = exif.getAttributeInt(
						ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL);
				switch (exifRotation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotate = 90;
					break;

				case ExifInterface.ORIENTATION_ROTATE_270:
					rotate = 270;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotate = 180;
					break;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return rotate;
	}

	/**
	 * Queries stored messages for the peer off the main thread, then appends them on the main
	 * thread and starts the emotion download.
	 */
	private void getMessageFromDB(final String username) {
		new AsyncTask<String, Void, ArrayList<Message>>() {

			@Override
			protected ArrayList<Message> doInBackground(String... params) {
				ArrayList<Message> arrayList = App.dataBase
						.querryChatMessage(params[0], false);
				if(arrayList!=null&&arrayList.size()>0){
					for (Message message : arrayList) {
						// Avatars are refreshed at load time: this user's from App.my, the peer's
						// from smallAvatar. Messages from anyone else keep their stored avatar.
						if (TextUtils.equals(message.getFrom(), String.valueOf(App.my.getUsername()))) {
								message.setAvatar(App.my.getSamllAvatar());
								ALLog.d("聊天列表里我的头像地址:"+App.my.getSamllAvatar());
						}else if (TextUtils.equals(message.getFrom(),username)) {
								message.setAvatar(smallAvatar);
						}
					}
					for (Message message : arrayList) {
						ALLog.d("recv--time:" + message.getTime());
					}
				}
				
				return arrayList;
				
			}

			@Override
			protected void onPostExecute(ArrayList<Message> result) {
				super.onPostExecute(result);
				// onDestroy sets messageList to null, so a query that finishes after the screen
				// closes stops here.
				if (messageList == null) {
					return; // the screen was destroyed meanwhile
				}
				if (result != null) {
					messageList.addAll(result);
				}
				chatAdapter.notifyDataSetChanged();
				rvList.scrollToPosition(messageList.size());
				// Emotion packs are fetched only after history is shown, and so only after a
				// successful profile response.
				loadGifImage();
			
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

		}.execute(username);
	}

    /**
     * Closes the keyboard, photo panel and emotion panel together and marks the photo panel
     * closed; isFace is not changed.
     */
    final void hideSoft() {
        APPUtils.hideInputMethod(this);
        llPhotoBg.setVisibility(View.GONE);
        hideFaceFragment();
        isPress = false;
    }
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches the list and children don't consume reach here, and they close the panels
		// only while the text box has focus.
		if (chatEdit.isFocused()) {
			// 收起键盘
			hideSoft();
		}
		return super.onTouchEvent(event);
	}

	@OnTextChanged(value = R.id.chat_edit, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s.toString())) {
			isTake = true;
			ibAdd.setImageResource(R.mipmap.liaotian_jia_icon);
		} else {
			isTake = false;
			ibAdd.setImageResource(R.mipmap.liaotian_fasong_icon);
		}
	}

	@OnTextChanged(value = R.id.chat_edit, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
	void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}
    /**
     * Voice bubbles toggle playback, image bubbles open the full-size viewer, and the avatar opens
     * the peer's profile.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		switch (view.getId()){
			case R.id.rl_aduio:
				// The bubble's background must be an AnimationDrawable; it animates while the clip
				// plays.
				voice_playing_anim = (AnimationDrawable) ((ImageView) view.findViewById(R.id.iv_audio)).getBackground();
				Message message = (Message) adapter.getItem(position);
				String url = message.getUrl();
				// Tapping a different bubble than last time stops the old bubble's playback and
				// animation first.
				if (!voice_playing_anim.equals(temp_anim)){
					stopAudio();
				}
				File storageDir = Environment.getExternalStorageDirectory();
				// The stored URL is a path relative to external storage; it is used only if its
				// canonical form stays inside that directory.
				if (!TextUtils.isEmpty(url)
						&& isInsideDirectory(storageDir, new File(storageDir.getAbsolutePath() + "/" + url))) {
					String path = storageDir.getAbsolutePath() + "/" + message.getUrl();
					if (new File(path).exists()) {
						// The same bubble toggles: when nothing is playing it starts the clip,
						// otherwise it stops playback and resets the animation.
						if (voicePlayer != null && !voicePlayer.isPlaying()) {
							voicePlayer.play(path);
							voice_playing_anim.start();
						} else {
							voicePlayer.stop();
							voice_playing_anim.stop();
							voice_playing_anim.selectDrawable(0);
							voice_playing_anim.invalidateSelf();
						}

					} else {
						// A missing clip is downloaded into the storage root under its relative
						// URL, and then the same play-or-stop toggle runs on the finished path.
						TalreraHttp.createHttp().download(getAudioDownloadUrl(url), Environment.getExternalStorageDirectory().getAbsolutePath(), url, true, true, new CommonDownloadListener() {
							@Override
							public void onFinish(String path) {
								File file = new File(path);
								if (voicePlayer != null && !voicePlayer.isPlaying()) {
									voicePlayer.play(path);
									voice_playing_anim.start();
								} else {
									voicePlayer.stop();
									voice_playing_anim.stop();
									voice_playing_anim.selectDrawable(0);
									voice_playing_anim.invalidateSelf();
								}
							}
							@Override
							public void onDownloadError(Exception exception) {

							}
						});
					}
				}
				// Records this bubble so the next tap can tell whether a different one was
				// pressed.
				temp_anim=voice_playing_anim;
				break;
			case R.id.rl_img:
				Message mes=(Message) adapter.getItem(position);
				String imgUrl = mes.getUrl();
				String fileId = mes.getFileId();
				// This user's own images open by fileId, the local path set on send; the peer's
				// open by url.
				boolean from = TextUtils.equals(mes.getFrom(), String.valueOf(App.my.getUsername()));
				if (!TextUtils.isEmpty(imgUrl)) {
					Intent intent=new Intent(ChatActivity.this,ImageLargeActivity.class);
					if (from) {
						intent.putExtra("path",fileId);
					} else {
						intent.putExtra("path",imgUrl);
					}
					intent.putExtra("from",from);
					startActivity(intent);
				}
				break;
			case R.id.iv_icon:
				Intent intent=new Intent(ChatActivity.this,OthersHomeActivity.class);
				intent.putExtra("FROM_KEY",username);
				startActivity(intent);
				break;
			default:
				break;
		}


	}
	/**
	 * Compares canonical paths, so ".." segments and links are resolved first, and appends a
	 * separator so a sibling with a shared prefix fails. For example, base /sdcard accepts
	 * /sdcard/a.amr but rejects /sdcard2/a.amr and /sdcard/../x.
	 */
	private static boolean isInsideDirectory(File baseDir, File target) {
		try {
			String basePath = baseDir.getCanonicalPath();
			String targetPath = target.getCanonicalPath();
			return targetPath.startsWith(basePath.endsWith(File.separator)
					? basePath : basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	private void stopAudio() {
		temp_anim.stop();
		temp_anim.selectDrawable(0);
		if (voicePlayer!=null){
			voicePlayer.stop();
		}
	}
	/**
	 * Starts as an empty animation so the first stopAudio call has a non-null object to stop.
	 */
	AnimationDrawable temp_anim = new AnimationDrawable();
	/**
	 * The peer's small avatar, set from the profile response and updated by each incoming message
	 * from the peer.
	 */
	String smallAvatar;
	
	/**
	 * Unregisters the receiver registered in initUI. Nulling messageList signals any pending
	 * history load to skip its update.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(reciver);
		messageList.clear();
		messageList = null;
		instance=null;
		
	}

	@Override
	public void onBackPressed() {
		closeVoice();
		Intent intent = new Intent();
		intent.setAction(Events.NOTIFY_UI_CHAT_DATABASE);
		intent.putExtra("likeFlag", likeFlag);
		intent.putExtra("username", username);
		sendBroadcast(intent);
		finish();
	}
	class MyReciver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent!=null){
				if(TextUtils.equals(intent.getAction(), Events.NOTIFY_CHAT_UI_RECEIVE_MESSAGE)){
					Message message=(Message) intent.getSerializableExtra("message");
					// Messages from anyone other than the current peer are ignored; a matching one
					// also updates the avatar and title nick.
					if(TextUtils.equals(username, message.getFrom())){
						smallAvatar=message.getAvatar();
						tvNick.setText(message.getNick());
						addMsgToList(message);
					}
				}else if(TextUtils.equals(intent.getAction(), Events.NOTIFY_CHAT_UI_CLOSE)){
					ToastUtil.showToast(ChatActivity.this, getString(R.string.str_chat_dislike));
					// The toast stays visible for 3 s before the chat data is deleted and the
					// screen closes.
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							handleDelet();
						}
					}, 3000);
				}
			}
		}
	}
	

	
	/**
	 * Dispatches response objects by type: a HomeResponse builds the header, and a
	 * LikeBaseResponse may close the chat.
	 */
	public void onEventMainThread(BaseResponse response){
		if(response instanceof HomeResponse){
			handleHomeResponse((HomeResponse)response);
		}else if(response instanceof LikeBaseResponse){
			handleLikeBaseResponse((LikeBaseResponse)response);
		}
	}
	private void handleLikeBaseResponse(LikeBaseResponse response) {
		// Only a successful "dislike no longer" result deletes this conversation.
		if(response.getType() == BaseResponseType.DISLIKE_NO_LONGER&&
				response.getCode() == TalreraConstant.SUCCESS){
			handleDelet();
		}
		
	}
	/**
	 * Tells the like list to refresh when it is alive, deletes both the summary row and the
	 * messages for the peer, then leaves through onBackPressed so the refresh broadcast carries
	 * likeFlag and username.
	 */
	final void handleDelet() {
		if(LikeFragment.instance!=null){
			Intent intent1 = new Intent();
			intent1.setAction(Events.NOTIFY_UI_LIKE_EACHOTHER);
			sendBroadcast(intent1);
		}
		App.dataBase.deleteUserChatMessage(username);
		App.dataBase.deleteAllChatMessage(username);
		onBackPressed();
	}
	/**
	 * On a success code, stores the peer's avatar, nick, labels, sex and verification flags. It
	 * then inflates a header from them, attaches it and the adapter to the list and starts the
	 * history load. A failed response leaves the list with no adapter.
	 */
	private void handleHomeResponse(HomeResponse homeResponse) {
		if(homeResponse.getCode() == TalreraConstant.SUCCESS){
			HomeData data = homeResponse.getData();
			if(data!=null){
				AlbumData avatar = data.getAvatar();
				if(avatar!=null){
					smallAvatar = avatar.getSmallAvatar();
				}
				user = data.getVcard();
				if(user!=null){
					nick = user.getNick();
					tvNick.setText(nick);
					myTags = MyInfoHelp.getMyTags(this, user.getMyLabels());
					sex = user.getSex();
					
					indentityRecog = user.isIndentityRecog();
					vRecog = user.isvRecog();
					positionRecog = user.isPositionRecog();
					
					positionRecogStatus=user.getPositionRecogStatus();
					vStatus=user.getvRecogStatus();
					indentityRecogStatus=user.getIndentityRecogStatus();
				}
			}
			

			// Inflated with rvList as parent only for layout params; addHeaderView attaches it
			// through the adapter.
			View head = getLayoutInflater().inflate(R.layout.chat_head, rvList,false);
			iView = (ImageView) head.findViewById(R.id.iv_small_avatar);
			LinearLayout llLabel = (LinearLayout)head.findViewById(R.id.ll_label);
			
			TextView tvLabel1 = (TextView)head.findViewById(R.id.tv_label1);
			TextView tvLabel2 = (TextView)head.findViewById(R.id.tv_label2);
			TextView tvLabel3 = (TextView)head.findViewById(R.id.tv_label3);
			TextView tvContent = (TextView)head.findViewById(R.id.tv_content);
			TextView tvRecognize1 = (TextView)head.findViewById(R.id.tv_recognize1);
			TextView tvRecognize2 = (TextView)head.findViewById(R.id.tv_recognize2);
			ImageView ivRecognize = (ImageView)head.findViewById(R.id.iv_recognize);
			ImageView ivPosition = (ImageView)head.findViewById(R.id.iv_position);
			ImageView ivIdentity = (ImageView)head.findViewById(R.id.iv_identity);
			
			RelativeLayout llInfo= (RelativeLayout)head.findViewById(R.id.rl_info);
			llInfo.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(ChatActivity.this,OthersHomeActivity.class);
					intent.putExtra("FROM_KEY",username);
					startActivity(intent);
				}
			});

			if(vRecog){
				ivRecognize.setVisibility(View.VISIBLE);
			}else{
				ivRecognize.setVisibility(View.INVISIBLE);
			}
			
			if(positionRecog){
				ivPosition.setImageResource(R.mipmap.liaotian_zhiye_bj);
			}else{
				ivPosition.setImageResource(R.mipmap.liaotian_zhiye_bj_h);
			}
			
			if(indentityRecog){
				ivIdentity.setImageResource(R.mipmap.liaotian_shenfen_bj);
			}else{
				ivIdentity.setImageResource(R.mipmap.liaotian_shenfen_bj_h);
			}
			
			if(!TextUtils.isEmpty(smallAvatar)){
				ImageUtil.loadImg(iView, smallAvatar, 1);
			}
			// Shows up to three labels and hides the unused slots: 1 label shows slot 1, 2 labels
			// show slots 1 and 2, 3 or more show the first three.
			if (myTags != null && myTags.size() > 0) {
				llLabel.setVisibility(View.VISIBLE);
				if (myTags.size() == 1) {
					tvLabel1.setVisibility(View.VISIBLE);
					tvLabel2.setVisibility(View.GONE);
					tvLabel3.setVisibility(View.GONE);
					tvLabel1.setText(myTags.get(0).getLabelName());
				
				} else if (myTags.size() == 2) {
					tvLabel1.setVisibility(View.VISIBLE);
					tvLabel2.setVisibility(View.VISIBLE);
					tvLabel3.setVisibility(View.GONE);
					tvLabel1.setText(myTags.get(0).getLabelName());
					tvLabel2.setText(myTags.get(1).getLabelName());
				} else if (myTags.size() >= 3) {
					tvLabel1.setVisibility(View.VISIBLE);
					tvLabel2.setVisibility(View.VISIBLE);
					tvLabel3.setVisibility(View.VISIBLE);
					tvLabel1.setText(myTags.get(0).getLabelName());
					tvLabel2.setText(myTags.get(1).getLabelName());
					tvLabel3.setText(myTags.get(2).getLabelName());
				}

			}else{
				llLabel.setVisibility(View.INVISIBLE);
			}

			String content="";
			// The pronoun is "he" only when sex equals "male"; any other value, null included,
			// gives "she".
			if("male".equals(sex)){
				content+="他";
			}else{
				content+="她";
			}
			// Lists whichever of the three verifications are held and picks a level string: three
			// give the high string, two the mid string and one the low string.
			if (vRecog && indentityRecog && positionRecog) {
				content += "有"+getString(R.string.head_certification)+"、"+
				getString(R.string.job_certification)+"和"+getString(R.string.indentity_certification)+"\n"+getString(R.string.str_v_hight);
			
			} else if (vRecog && indentityRecog) {
				content +="有"+getString(R.string.head_certification)+"和"+
						getString(R.string.indentity_certification)+","+getString(R.string.str_v_mid);
			} else if (vRecog && positionRecog) {
				content +="有"+getString(R.string.head_certification)+"和"+
						getString(R.string.job_certification)+","+getString(R.string.str_v_mid);
			} else if (indentityRecog && positionRecog) {
				content +="有"+getString(R.string.job_certification)+"和"+
						getString(R.string.indentity_certification)+","+getString(R.string.str_v_mid);
			
			} else if (vRecog) {
				content +="有"+getString(R.string.head_certification)+","+getString(R.string.str_v_low);
			} else if (indentityRecog) {
				content +="有"+getString(R.string.indentity_certification)+","+getString(R.string.str_v_low);
			} else if (positionRecog) {
				content +="有"+getString(R.string.job_certification)+","+getString(R.string.str_v_low);
			} else {
				// With no verification held, the "none" text is used only when all three status
				// values are nonzero; otherwise the in-progress text is shown.
				if(vStatus!=0&&positionRecogStatus!=0&&indentityRecogStatus!=0){
					content+=getString(R.string.str_no_certification);
				}else{
					content +=getString(R.string.str_certificationIng); 
				}
			}
			tvContent.setText(content);
			// The verification prompt with its link shows only when this user's own position
			// status is -1.
			if(App.my.getPositionRecogStatus()!=-1){
				tvRecognize1.setVisibility(View.GONE);
				tvRecognize2.setVisibility(View.GONE);
			}else{
				tvRecognize1.setVisibility(View.VISIBLE);
				tvRecognize2.setVisibility(View.VISIBLE);
				tvRecognize2.setText(getClickableSpan());
				tvRecognize2.setMovementMethod(LinkMovementMethod.getInstance());
			}
			// The header is added before setAdapter, so it takes position 0 from the first layout,
			// and history loads only after that.
			chatAdapter.addHeaderView(head);
			rvList.setAdapter(chatAdapter);
			getMessageFromDB(username);
			
		}
	}
	/**
	 * Colours the span and underlines it, and forwards taps to the listener it was given.
	 */
	private class Clickable extends ClickableSpan {  
	    private View.OnClickListener mListener;  
	      
	    public Clickable(View.OnClickListener listener) {  
	        mListener = listener;  
	    }  
	 
	    @Override  
	    public void onClick(View widget) {  
	        mListener.onClick(widget);  
	    }  
	  
	    @Override
	    public void updateDrawState(TextPaint ds) {  
	        super.updateDrawState(ds);  
	        ds.setColor(getResources().getColor(R.color.c_27D6AA));  
	        ds.setUnderlineText(true);  
	    }  
	}  
	private SpannableString getClickableSpan() {    
		  
		SpannableString spanStr = new SpannableString(getString(R.string.str_no_recognize_2));  
	  
		// The link covers characters at index 3 to 6 of the string (end 7 exclusive), so the
		// string must be at least 7 characters long.
		spanStr.setSpan(new Clickable(new View.OnClickListener() {  
	        public void onClick(View v) {  
	            Intent intent=new Intent(ChatActivity.this,JobCertficationActivity.class);
	            startActivity(intent);
	        }  
	    }), 3, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
	  
	    return spanStr;  
	}  

	@Override
	public void onEmotionClick(EmotionManager.EmotionType emotionType, Emotion emotion) {
		// Normal emotions are inserted into the text box as converted text. GIF emotions are sent
		// at once as a type 9 message carrying the emotion's name.
		if (emotionType==EmotionManager.EmotionType.normal){
			String key = emotion.getFaceName();
			chatEdit.getText().append(EmotionUtils.convertEmotion(this, key));
		}else if (emotionType == EmotionManager.EmotionType.gif) {
			sendChatMessage(9,emotion.getName(),null);
		}
	}

	@Override
	public void onEmotionDelete() {

	}

	@Override
	public void onEmotionBarClick(FaceShowFragment.ClickType clickType) {
		// Only the mangeEmo bar button acts, and it passes the text box to
		// EmotionUtils.deleteEmotion.
		if (clickType== FaceShowFragment.ClickType.mangeEmo){
			EmotionUtils.deleteEmotion(chatEdit);
		}

	}
}
