/*
 * Opens and keeps open a single Netty TCP connection to the configured XMPP host and port.
 * connectSSL must run first: it builds the event loop group, the bootstrap with
 * SecureChatClientInitializer's pipeline, and a listener that retries failed connects. doConnect
 * performs each attempt and is also called by SecureChatClientHandler when an open connection
 * drops. The static channel field holds the result of the last successful connect.
 */
package com.talrera.dmlove.net.netty;

import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.lib.utils.ALLog;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

public class ChatClient {
	private static String HOST = TalreraConstant.XMPP_HOST;
	private static int PORT = TalreraConstant.XMPP_PORT;

	/**
	 * Set only after a connect completes successfully. A failed attempt leaves the previous value
	 * in place.
	 */
	static Channel channel = null;
	static EventLoopGroup clientGroup = null;
	private static ChannelFutureListener futureListener;

	private static Bootstrap bootstrap = null;

	public static void connectSSL() {
		try {
			clientGroup = new NioEventLoopGroup(); // NioEventLoopGroup
			// 是用来处理I/O操作的多线程事件循环器
			bootstrap = new Bootstrap(); // Bootstrap 是一个启动NIO客户端的辅助启动类
			bootstrap.group(clientGroup);
			bootstrap.channel(NioSocketChannel.class); // 使用NIO的Socket通道
			bootstrap.handler(new SecureChatClientInitializer());
			bootstrap.option(ChannelOption.TCP_NODELAY, true);
			bootstrap.option(ChannelOption.SO_KEEPALIVE, true);

			// 连接失败时3秒后重连
			futureListener = new ChannelFutureListener() {
				@Override
				public void operationComplete(ChannelFuture channelFuture)
						throws Exception {
					if (channelFuture.isSuccess()) {
						ALLog.d("xmpp-tag:重新连接服务器成功");
					} else {
						ALLog.d("xmpp-tag:重新连接服务器失败");
						App.isLive = false;
						channelFuture.channel().eventLoop()
								.schedule(new Runnable() {

									@Override
									public void run() {
										doConnect();

									}
								}, 3, TimeUnit.SECONDS);

					}
				}
			};
			doConnect();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void doConnect() {

		ALLog.d("xmpp-tag:doConnect");
		try {
			// If bootstrap is still null because connectSSL has not run, the resulting
			// NullPointerException is caught below.
			ChannelFuture f = bootstrap.connect(new InetSocketAddress(HOST,
					PORT));
			f.addListener(futureListener);
			// sync blocks the calling thread until the attempt finishes. On failure it rethrows
			// the cause, which lands in the catch, while the listener above has already scheduled
			// the retry.
			channel = f.sync().channel();
		} catch (Exception e) {
			e.printStackTrace();
			ALLog.d("xmpp-tag:关闭连接");

		}

	}
}
