/*
 * Holds the client's server settings: IM host and ports, poc host, ports and node id, media and
 * upload hosts, version and update data, and many web page URLs. Most private String fields start
 * as an empty string; uploadAvatarPort, delaymax and delaymin start as null. Some setters skip
 * null, so their getters keep returning a non-null value, while the others store whatever they are
 * given, null included. clean() restores only part of the state, and anything it does not touch
 * survives it.
 */
package com.talrera.dmlove.config;

public class ServerInfo
{
	/**
	 * imServerIP, socketPort and httpPort are reset to empty by clean(), and their setters ignore
	 * null, so none of the three can become null.
	 */
	private String imServerIP = "";
	private String socketPort = "";
	private String httpPort = "";
	/**
	 * Default server name; clean() puts this same value back, and setServerName(null) leaves the
	 * current name in place.
	 */
	private String serverName = "mk";
	private String latestVer = "";
	private String whatsNew = "";
	private String newVerUrl = "";
	private String pocServerIp = "";
	private String pocCtlPort = "";
	private String pocAudioPort = "";
	/**
	 * Read and written through setPocNodeId/getPocNodeId rather than accessors named after the
	 * field; clean() empties it.
	 */
	private String nodeID = "";
	/**
	 * mediaServerIp and mediaServerPort have null-skipping setters and are not touched by clean(),
	 * so each keeps its last non-null value across a clean.
	 */
	private String mediaServerIp = "";
    private String uploadImgIp = "";
	private String mediaServerPort = "";

	/**
	 * listUrl and manageUrl are reached through setGiftListUrl/getGiftListUrl and
	 * setGiftManageUrl/getGiftManageUrl; both setters skip null.
	 */
	private String listUrl = "";
	private String manageUrl = "";
	private String chargeCallbackUrl = "";
	private String newsUrl = "";
	private String pointMarketUrl = "";
	private boolean forceUpdate = false;
	private String alipayUrl = "";
	private String uppayUrl = "";// 银联充值
	/**
	 * The three extend fields are set through setExtendChargeUrl, setExtendLbs and setExtendOther,
	 * none of which checks for null.
	 */
	private String extendcharge = "";
	private String extendlbs = "";
	private String extendother = "";
	private String newBlog = "";
	private String newGuide = "";
	private String splash_url = "";
	private String splashVersion = "";
	private String coveractUrl = "";
	private String newTaskUrl = "";
	private String rankingUrl = "";
	private String rosterUrl = "";
	private String inithotusers = "";
	private String gameUrl = "";
    private String weixinUrl = "";
    /**
     * No initializer, so getUploadAvatarPort() returns null until the setter is called.
     */
    private String uploadAvatarPort;

	public String getePayUrl()
	{
		return ePayUrl;
	}

	public void setePayUrl(String ePayUrl)
	{
		this.ePayUrl = ePayUrl;
	}

	/**
	 * Declared after its accessors but still set to an empty string when the object is built;
	 * clean() does not reset it.
	 */
	private String ePayUrl = "";

	public String getUploadAvatarPort() {
		return uploadAvatarPort;
	}

	public void setUploadAvatarPort(String uploadAvatarPort) {
		this.uploadAvatarPort = uploadAvatarPort;
	}

	public String getUppayUrl() {
		return uppayUrl;
	}

	public void setUppayUrl(String uppayUrl) {
		this.uppayUrl = uppayUrl;
	}

	public void setNewBlog(String newBlog)
	{
		this.newBlog = newBlog;
	}

	public String getNewBlog()
	{
		return this.newBlog;
	}

	public void setNewGuide(String newGuide)
	{
		this.newGuide = newGuide;
	}

	public String getNewGuide()
	{
		return this.newGuide;
	}

	/**
	 * A null argument is ignored and the previous host is kept, which is the empty string before
	 * any successful call.
	 */
	public void setIMServerIP(String imServerIP)
	{
		if (null != imServerIP)
			this.imServerIP = imServerIP;
	}

	public String getIMServerIP()
	{
		return this.imServerIP;
	}

	public void setPocServerIp(String pocServerIp)
	{
		this.pocServerIp = pocServerIp;
	}

	public String getPocServerIp()
	{
		return this.pocServerIp;
	}

	public void setPocCtlPort(String pocCtlPort)
	{
		this.pocCtlPort = pocCtlPort;
	}

	public String getPocCtlPort()
	{
		return this.pocCtlPort;
	}

	public void setPocAudioPort(String pocAudioPort)
	{
		this.pocAudioPort = pocAudioPort;
	}

	public String getPocAudioPort()
	{
		return this.pocAudioPort;
	}

	public void setPocNodeId(String nodeID)
	{
		this.nodeID = nodeID;
	}

	public String getPocNodeId()
	{
		return this.nodeID;
	}

	public void setMediaServerIp(String mediaServerIp)
	{
		if (null != mediaServerIp)
			this.mediaServerIp = mediaServerIp;
	}

	public String getMediaServerIp()
	{
		return this.mediaServerIp;
	}

	/**
	 * The parameter name differs from the field; the null check guards mediaServerPort.
	 */
	public void setMediaServerPort(String meidiaServerPort)
	{
		if (null != meidiaServerPort)
			this.mediaServerPort = meidiaServerPort;
	}

	public String getMediaServerPort()
	{
		return mediaServerPort;
	}

	public void setGiftListUrl(String listUrl)
	{
		if (null != listUrl)
			this.listUrl = listUrl;
	}

	public String getGiftListUrl()
	{
		return this.listUrl;
	}

	public void setGiftManageUrl(String manageUrl)
	{
		if (null != manageUrl)
			this.manageUrl = manageUrl;
	}

	public String getGiftManageUrl()
	{
		return this.manageUrl;
	}

	public void setIMSocketPort(String socketPort)
	{
		if (null != socketPort)
			this.socketPort = socketPort;
	}

	public String getIMSocketPort()
	{
		return this.socketPort;
	}

	public void setServerName(String serverName)
	{
		if (null != serverName)
			this.serverName = serverName;
	}

	public String getServerName()
	{
		return this.serverName;
	}

	public void setWhatsNew(String whatsNew)
	{
		this.whatsNew = whatsNew;
	}

	public String getWhatsNew()
	{
		return this.whatsNew;
	}

	public void setLatestVer(String latestVer)
	{
		this.latestVer = latestVer;
	}

	public String getLatestVer()
	{
		return this.latestVer;
	}

	public void setHttpPort(String httpPort)
	{
		if (null != httpPort)
			this.httpPort = httpPort;
	}

	public String getHttpPort()
	{
		return this.httpPort;
	}

	public void setNewVersionUrl(String newVerUrl)
	{
		this.newVerUrl = newVerUrl;
	}

	public String getNewVersionUrl()
	{
		return this.newVerUrl;
	}

	/**
	 * Skips null like the IM, media and gift setters; the neighbouring URL setters store null as
	 * given.
	 */
	public void setNewsUrl(String newsUrl)
	{
		if (newsUrl != null)
			this.newsUrl = newsUrl;
	}

	public String getNewsUrl()
	{
		return this.newsUrl;
	}

	public void setPointMarketUrl(String pointMarketUrl)
	{
		this.pointMarketUrl = pointMarketUrl;
	}

	public String getPointMarketUrl()
	{
		return this.pointMarketUrl;
	}

	public void setChargeCallbackUrl(String chargeCallbackUrl)
	{
		this.chargeCallbackUrl = chargeCallbackUrl;
	}

	public String getChargeCallbackUrl()
	{
		return this.chargeCallbackUrl;
	}

	/**
	 * The setter name differs from the getter isForceUpdate(); both use forceUpdate, which starts
	 * false and is not reset by clean().
	 */
	public void setForceUpdateState(boolean forceUpdate)
	{
		this.forceUpdate = forceUpdate;
	}

	public boolean isForceUpdate()
	{
		return forceUpdate;
	}

	public void setExtendChargeUrl(String extendChargeUrl)
	{
		this.extendcharge = extendChargeUrl;
	}

	public String getExtendChargeUrl()
	{
		return this.extendcharge;
	}

	public void setAlipayUrl(String url)
	{
		this.alipayUrl = url;
	}

	public String getAlipayUrl()
	{
		return this.alipayUrl;
	}

	public void setExtendLbs(String extendLbsUrl)
	{
		this.extendlbs = extendLbsUrl;
	}

	public String getExtendLbs()
	{
		return this.extendlbs;
	}

	public void setExtendOther(String extendOtherUrl)
	{
		this.extendother = extendOtherUrl;
	}

	public String getExtendOther()
	{
		return this.extendother;
	}

	public String getSplashUrl()
	{
		return splash_url;
	}

	public void setSplashUrl(String splash_url)
	{
		this.splash_url = splash_url;
	}

	/**
	 * Resets eleven fields to their initial values: the IM host and ports, server name, latest
	 * version, what's-new text, new version URL, and the poc host, ports and node id. Media hosts,
	 * upload settings, every other URL, forceUpdate, splash data and the public fields keep their
	 * current values.
	 */
	public void clean()
	{
		imServerIP = "";
		socketPort = "";
		httpPort = "";
		serverName = "mk";
		latestVer = "";
		whatsNew = "";
		newVerUrl = "";
		pocServerIp = "";
		pocCtlPort = "";
		pocAudioPort = "";
		nodeID = "";
	}

	public void setSplashVersion(String splashVersion)
	{
		this.splashVersion = splashVersion;
	}

	public String getSplashVersion()
	{
		return splashVersion;
	}

	public void setCoveractUrl(String coveract_url)
	{
		this.coveractUrl = coveract_url;
	}

	public String getCoveractUrl()
	{
		return coveractUrl;
	}

	public void setNewTaskUrl(String newTaskUrl)
	{
		this.newTaskUrl = newTaskUrl;
	}

	public String getNewTaskUrl()
	{

		return newTaskUrl;
	}

	public String getRankingUrl()
	{
		return rankingUrl;
	}

	public void setRankingUrl(String url)
	{
		this.rankingUrl = url;
	}

	public void setRosterUrl(String url)
	{
		this.rosterUrl = url;
	}

	public String getRosterUrl()
	{
		return rosterUrl;
	}

	/**
	 * Public with no accessors and no initializer, so delaymax and delaymin stay null until
	 * assigned directly.
	 */
	public String delaymax;

	public String delaymin;

	public String getInithotusers()
	{
		return inithotusers;
	}

	public void setInithotusers(String inithotusers)
	{
		this.inithotusers = inithotusers;
	}

	public void setGameUrl(String gameUrl)
	{
		this.gameUrl = gameUrl;
	}

	public String getGameUrl()
	{
		return gameUrl;
	}

    public void setWeixinUrl(String weixinUrl)
    {
        this.weixinUrl = weixinUrl;
    }

    public String getWeixinUrl()
    {
        return weixinUrl;
    }

	/**
	 * Public fields read and written directly, starting as empty strings; clean() does not reset
	 * them.
	 */
	public String chinaUnicomUrl = "";

	public String chinaMobileUrl = "";

    public String getUploadImgIp() {
        return uploadImgIp;
    }

    public void setUploadImgIp(String uploadImgIp) {
        this.uploadImgIp = uploadImgIp;
    }

	/**
	 * Public and separate from the private mediaServerIp and its setter, so writing one never
	 * changes the other.
	 */
	public String newMediaServerIp = "";

}
