/*
 * Sends SmartHttpUtils.sendPost requests to an in-process HttpServer on a free loopback port,
 * whose address reaches the client through the car.api.base system property. The handler stores
 * the decoded form fields of each POST in form and answers with the JSON the test left in reply.
 * send pumps Robolectric's main looper until the callback's onEnd. The tests check the signed
 * request and its parsed result, and check that a status error, a stopped server and malformed
 * replies each reach onFail with status 4101, 4100 or 2100.
 */
package com.smart.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.beans.HistoryDetail;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.smart.debug.MyJsonExcep;
import com.smart.model.request.RootParams;
import com.smart.model.response.ResponseHeader;
import com.smart.model.response.SmartResultInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SmartHttpUtils + SmartResponse against a local server speaking the backend's protocol. */
@RunWith(RobolectricTestRunner.class)
public class SmartHttpUtilsTest {

	HttpServer server;
	/**
	 * Volatile because the server's handler thread reads reply and writes form, while the test
	 * thread does the opposite.
	 */
	volatile String reply;
	volatile Map<String, String> form;

	/** What reached the SmartCallBack. */
	static class Calls extends SmartCallBack {
		/**
		 * ended is what send polls to know the request is over. begun is checked after that.
		 */
		boolean begun, ended;
		SmartResultInfo<?> success;
		Exception failure;
		ResponseHeader failHeader;

		@Override
		public void onBegin() {
			begun = true;
		}

		@Override
		public void onSuccess(SmartResultInfo<?> resultInfo) {
			success = resultInfo;
		}

		@Override
		public void onFail(Exception e, ResponseHeader header) {
			failure = e;
			failHeader = header;
		}

		@Override
		public void onEnd() {
			ended = true;
		}
	}

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port. A backlog of 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/car_api/index", exchange -> {
			Map<String, String> fields = new HashMap<>();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// For example, "data=%7B%7D&sign=AB" gives data "{}" and sign "AB". A field without
			// "=" is stored with an empty value.
			for (String pair : body.split("&")) {
				String[] kv = pair.split("=", 2);
				fields.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
			// form becomes null for anything other than POST, so the tests' assertNotNull also
			// proves the method was POST.
			form = "POST".equals(exchange.getRequestMethod()) ? fields : null;
			byte[] out = reply.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, out.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(out);
			}
		});
		server.start();
		// Set after start, since the real port is known only once the server is bound.
		System.setProperty("car.api.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/car_api/index?");
	}

	@After
	public void stopServer() {
		server.stop(0);
		// Clearing the property keeps a later test from reaching this stopped server.
		System.clearProperty("car.api.base");
	}

	/** Sends article/detail and drives the main looper until the callback has ended (at most 10 s). */
	Calls send(Class<?> beanType) throws InterruptedException {
		RootParams params = new RootParams("article", "detail");
		params.addParams("id", 7);
		Calls calls = new Calls();
		SmartHttpUtils.getInst().sendPost(RuntimeEnvironment.getApplication(), params, calls, beanType);
		long end = System.currentTimeMillis() + 10000;
		while (!calls.ended && System.currentTimeMillis() < end) {
			// idle runs the callbacks posted to the main looper. The sleep gives the HTTP thread
			// time between passes.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("callback ended", calls.ended);
		assertTrue(calls.begun);
		return calls;
	}

	static String md5Upper(String s) throws Exception {
		byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
		// %032x pads leading zeros that BigInteger drops. A digest starting with byte 0x0a still
		// gives 32 characters, "0A…".
		return String.format("%032x", new BigInteger(1, d)).toUpperCase();
	}

	@Test
	public void signedRequestAndParsedReplyReachCallback() throws Exception {
		reply = "{\"status\":100,\"msg\":\"ok\",\"data\":{\"article\":{\"id\":7,\"title\":\"早间新闻\",\"url\":\"http://127.0.0.1/a.mp3\"}}}";
		Calls calls = send(HistoryDetail.class);

		assertNotNull(form);
		String data = form.get("data");
		JsonObject json = JsonParser.parseString(data).getAsJsonObject();
		assertEquals("article", json.get("c").getAsString());
		assertEquals("detail", json.get("m").getAsString());
		JsonObject p = json.getAsJsonObject("p");
		assertEquals("7", p.get("id").getAsString());
		// Only id was added by the test. device and sessionKey come from the client, and the
		// number 7 reads back as the string "7".
		assertEquals("1", p.get("device").getAsString());
		assertTrue(p.has("sessionKey"));
		// The signature is the upper-case MD5 of the data with braces and quotes removed plus
		// "&key=YOUR_SIGN_KEY". For example, {"c":"article"} becomes c:article&key=YOUR_SIGN_KEY.
		assertEquals(md5Upper(data.replaceAll("[{}\"]", "") + "&key=YOUR_SIGN_KEY"), form.get("sign"));

		assertNull(calls.failure);
		assertFalse(calls.success.hasError());
		assertEquals("ok", calls.success.header.msg);
		HistoryDetail detail = (HistoryDetail) calls.success.getResult();
		assertEquals(7, detail.article.id);
		assertEquals("早间新闻", detail.article.title);
	}

	@Test
	public void statusErrorWithoutDataReachesOnFail() throws Exception {
		// Any status other than 100 that comes without data fails with MyJsonExcep, carrying the
		// reply's own status and msg.
		reply = "{\"status\":4101,\"msg\":\"服务器数据错误\"}";
		Calls calls = send(HistoryDetail.class);
		assertNull(calls.success);
		assertTrue(calls.failure instanceof MyJsonExcep);
		assertEquals(4101, calls.failHeader.getStatus());
		assertEquals("服务器数据错误", calls.failHeader.msg);
	}

	@Test
	public void serverDownReachesOnFail() throws Exception {
		// Stopping the server before sending makes the connection fail, which arrives as
		// HttpException with status 4100.
		server.stop(0);
		Calls calls = send(HistoryDetail.class);
		assertNull(calls.success);
		assertTrue(calls.failure instanceof HttpException);
		assertEquals(4100, calls.failHeader.getStatus());
	}

	@Test
	public void malformedRepliesReachOnFailAsJsonErrors() throws Exception {
		reply = "<html>502</html>";
		Calls calls = send(HistoryDetail.class);
		assertNull(calls.success);
		assertTrue(calls.failure instanceof MyJsonExcep);
		assertEquals(2100, calls.failHeader.getStatus());

		// Valid JSON also fails with 2100 when data is an array where a HistoryDetail object is
		// expected.
		reply = "{\"status\":100,\"msg\":\"ok\",\"data\":[1,2]}";
		calls = send(HistoryDetail.class);
		assertNull(calls.success);
		assertEquals(2100, calls.failHeader.getStatus());
	}
}
