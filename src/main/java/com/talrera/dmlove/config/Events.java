/*
 * Broadcast action names shared by senders and receivers: each action is a fixed prefix with the
 * app's package name appended. The suffix is read from App.ctx while the class initializes, so
 * App.ctx must already be set the first time any action field here is read. If it is still null,
 * initialization throws, and the class stays unusable for the rest of the process.
 */
package com.talrera.dmlove.config;

import com.talrera.dmlove.activity.App;

public class Events {
	/** Signature permission of the manifest that senders and receivers of these actions name. */
	public static final String PERMISSION = "com.talrera.dmlove.permission.BROADCAST";
	/**
	 * PERMISSION above is a compile-time constant that gets inlined, so reading it does not
	 * initialize this class; reading the first action field, such as this one, does. Example: if
	 * getPackageName() returned com.talrera.dmlove, this value would be
	 * talrera_dmlove_cn_action_send_message_com.talrera.dmlove.
	 */
	public static final String ACTION_REQUEST_SEND_MESSAGE = "talrera_dmlove_cn_action_send_message_"
			+ App.ctx.getPackageName();
	public static final String ACTION_REQUEST_REGISTER_NEW_ACCOUNT = "talrera_dmlove_cn_action_register_new_account_"
			+ App.ctx.getPackageName();
	public static final String NOTIFY_UI_ATTACHMENT_UPLOAD_SUCCESS = "talrera_dmlove_cn_action_upload_success_"
			+ App.ctx.getPackageName();
	public static final String NOTIFY_UI_UPLOAD_ICON_FAIL = "talrera_dmlove_cn_action_upload_icon_fail_"
			+ App.ctx.getPackageName();
	public static final String NOTIFY_UI_UPLOAD_ICON_SUCCESS = "talrera_dmlove_cn_action_upload_icon_success_"
			+ App.ctx.getPackageName();
	public static final String NOTIFY_UI_ATTACHMENT_UPLOAD_FAIL = "talrera_dmlove_cn_action_attachment_upload_fail_"
			+ App.ctx.getPackageName();
	public static final String NOTIFY_UI_REGISTER_SUCCESS = "talrera_dmlove_cn_action_register_success_"
			+ App.ctx.getPackageName();
	public static final String NOTIFY_UI_LOGIN_SUCCESS = "talrera_dmlove_cn_action_login_success_"
			+ App.ctx.getPackageName();
	public static final String NOTIFY_UI_LOGIN_FAIL = "talrera_dmlove_cn_action_login_fail_"
			+ App.ctx.getPackageName();
	public static final String GET_CHANNELID = "talrera_dmlove_cn_get_channelid_"
			+ App.ctx.getPackageName();
	public static final String NOTIFY_UI_RECEIVE_MESSAGE = "talrera_dmlove_cn_notify_ui_receive_new_message_"
			+ App.ctx.getPackageName();
	public static final String NOTIFY_UI_RECEIVE_IQ = "talrera_dmlove_cn_notify_ui_receive_new_iq_"
			+ App.ctx.getPackageName();
	public static final String NOTIFY_CHAT_UI_RECEIVE_MESSAGE = "talrera_dmlove_cn_notify_chat_ui_receive_new_message_"
			+ App.ctx.getPackageName();
	public static final String NOTIFY_CHAT_UI_CLOSE = "talrera_dmlove_cn_notify_chat_ui_close_"
			+ App.ctx.getPackageName();
	public static final String NOTIFY_USER_CHAT_UI_RECEIVE_MESSAGE = "talrera_dmlove_cn_notify_user_chat_ui_receive_new_message_"
			+ App.ctx.getPackageName();
	public static final String NOTIFY_USER_CHAT_UI_RECEIVE_IQ = "talrera_dmlove_cn_notify_user_chat_ui_receive_new_iq_"
			+ App.ctx.getPackageName();
	public static final String NOTIFY_UI_LIKE_EACHOTHER = "talrera_dmlove_cn_notify_ui_like_eachother_"
			+ App.ctx.getPackageName();
	public static final String NOTIFY_UI_LIKE_ME = "talrera_dmlove_cn_notify_ui_like_me_"
			+ App.ctx.getPackageName();
	public static final String NOTIFY_UI_CHAT_DATABASE = "talrera_dmlove_cn_notify_ui_chat_database_"
			+ App.ctx.getPackageName();
	/**
	 * Two actions match only when both prefix and package suffix are equal, so a filter built from
	 * these constants never matches an action built under a different package name.
	 */
	public static final String NOTIFY_DISPATCH = "talrera_dmlove_cn_notify_dispatch_"
			+ App.ctx.getPackageName();
}
