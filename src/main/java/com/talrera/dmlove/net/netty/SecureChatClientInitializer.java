/*
 * Builds the pipeline for each new client channel. Inbound bytes are split into lines, decoded to
 * strings and delivered to SecureChatClientHandler. Outbound strings are encoded to bytes, and an
 * IdleStateHandler raises the idle events that drive the heartbeat.
 */
package com.talrera.dmlove.net.netty;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;
import io.netty.handler.codec.Delimiters;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.concurrent.TimeUnit;

public class SecureChatClientInitializer extends ChannelInitializer<SocketChannel> {

	private SslContext sslCtx;

	/**
	 * The stored context is not used by initChannel. ChatClient uses the no-argument constructor.
	 */
	public SecureChatClientInitializer(SslContext sslCtx) {
		this.sslCtx = sslCtx;
	}
	public SecureChatClientInitializer() {
	}

	@Override
	public void initChannel(SocketChannel ch) {
		ChannelPipeline pipeline = ch.pipeline();

		// Add the text line codec combination,
		// the order is important.
		pipeline.addLast(new DelimiterBasedFrameDecoder(8 * 1024 * 1024, Delimiters.lineDelimiter()));
		pipeline.addLast(new StringDecoder());
		pipeline.addLast(new StringEncoder());
		// The arguments are reader idle 600 s, writer idle 600 s and all idle 300 s. The handler
		// acts only on the 300-second all-idle event.
		pipeline.addLast("ping", new IdleStateHandler(600, 600, 300, TimeUnit.SECONDS));
		pipeline.addLast(new SecureChatClientHandler());
	}

}
