/*
 * Keeps a debug flag and a log flag, both taken from the constructor argument. loadServerInfo()
 * chooses a Bugtags invocation event and sets TalreraConstant.H5_ADDRESS according to the debug
 * flag, then hands that flag to ALLog, so it only takes effect once called.
 */
package com.talrera.dmlove.config;

import com.bugtags.library.Bugtags;
import com.talrera.lib.utils.ALLog;

public class VersionConfig
{
	private boolean isDebugVersion = true; // 是否是Debug版本
	private boolean isShowLog = false; // 是否允许打印日志

	public VersionConfig(boolean debug)
	{
		isDebugVersion = debug;
		isShowLog = debug;
	}

	public void setDebugVersion(boolean debug)
	{
		isShowLog = debug;
	}

	public void showLog(boolean showLog)
	{
		isShowLog = showLog;
	}

	public boolean isShowLog()
	{
		return isShowLog;
	}

	public void loadServerInfo()
	{
		if (isDebugVersion)
		{
			//测试版
			Bugtags.setInvocationEvent(2);
			TalreraConstant.H5_ADDRESS = "http://www.app.example/";
		}
		else
		{
			//发行版
			Bugtags.setInvocationEvent(0);
			TalreraConstant.H5_ADDRESS = "http://www.app.example/";
		}

		ALLog.setDebug(isDebugVersion);
	}
}
