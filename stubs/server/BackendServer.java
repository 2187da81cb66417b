// Stand-in for the app's backend (POST car_api/index with form fields data and sign, replies
// {"status":100,"msg":...,"data":{...}}): answers every request of the app from its own data file
// (stubs/server/data.json), serves the audio and pictures that file names (GET /audio/NAME,
// /pic/NAME), and keeps in memory what it is sent (likes, progress, tags, operations).
// The app reaches it through the system property car.api.base (see SmartConstant.getBaseUrl).
// It also stands in for the internet outside as the app's connection check sees it
// (NetUtils.pingBaidu: GET http://www.baidu.com, connected only on 200): made the JVM's HTTP proxy
// (http.proxyHost/http.proxyPort = its outside port; local addresses bypass it), it answers that
// check with 200 while it runs; other outside hosts are unreachable here (502).
// Start: java -cp target/classes:GSON_JAR server.BackendServer [PORT [OUTSIDE_PORT]]
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BackendServer {
	private static final int PAGE_SIZE = 10;

	private final File dir;
	private final JsonObject db;
	private final HttpServer http;
	private final ServerSocket outside;
	private final Map<String, List<JsonObject>> received = new HashMap<String, List<JsonObject>>();
	// Liked articles and albums (the objects of db), latest first.
	private final LinkedList<JsonObject> liked = new LinkedList<JsonObject>();
	// Articles the app started playing (saveProgress), latest first.
	private final LinkedList<JsonObject> history = new LinkedList<JsonObject>();

	public BackendServer(File dataFile, int port) throws IOException {
		this(dataFile, port, 0);
	}

	public BackendServer(File dataFile, int port, int outsidePort) throws IOException {
		dir = dataFile.getAbsoluteFile().getParentFile();
		try (Reader in = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
			db = JsonParser.parseReader(in).getAsJsonObject();
		}
		for (String list : new String[] { "articles", "albums" }) {
			for (JsonElement e : db.getAsJsonArray(list)) {
				if (num(e.getAsJsonObject(), "like") == 1) {
					liked.add(e.getAsJsonObject());
				}
			}
		}
		if (db.has("history")) {
			for (JsonElement id : db.getAsJsonArray("history")) {
				history.add(find("articles", id.getAsInt()));
			}
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/car_api/index", this::api);
		http.createContext("/audio/", this::file);
		http.createContext("/pic/", this::file);
		outside = new ServerSocket(outsidePort, 50, InetAddress.getLoopbackAddress());
	}

	public void start() {
		http.start();
		Thread thread = new Thread(this::outside);
		thread.setDaemon(true);
		thread.start();
	}

	public void stop() {
		http.stop(0);
		try {
			outside.close();
		} catch (IOException e) {
		}
	}

	public int getOutsidePort() {
		return outside.getLocalPort();
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/car_api/index?";
	}

	/** The p objects of the requests received with method m, oldest first. */
	public synchronized List<JsonObject> received(String m) {
		List<JsonObject> list = received.get(m);
		return list == null ? new ArrayList<JsonObject>() : new ArrayList<JsonObject>(list);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8800;
		BackendServer server = new BackendServer(new File("stubs/server/data.json"), port, args.length > 1 ? Integer.parseInt(args[1]) : 0);
		server.start();
		System.out.println(server.getBaseUrl());
	}

	private void api(HttpExchange ex) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String data = null;
		for (String pair : body.split("&")) {
			if (pair.startsWith("data=")) {
				data = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
			}
		}
		JsonObject reply = new JsonObject();
		try {
			JsonObject req = JsonParser.parseString(data).getAsJsonObject();
			String m = str(req, "m");
			JsonObject p = req.has("p") ? req.getAsJsonObject("p") : new JsonObject();
			JsonObject answer;
			synchronized (this) {
				List<JsonObject> list = received.get(m);
				if (list == null) {
					received.put(m, list = new ArrayList<JsonObject>());
				}
				list.add(p.deepCopy());
				answer = answer(m, p);
			}
			reply.addProperty("status", 100);
			reply.addProperty("msg", "ok");
			String host = ex.getRequestHeaders().getFirst("Host");
			reply.add("data", withHost(answer, "http://" + (host != null ? host : "127.0.0.1:" + http.getAddress().getPort())));
		} catch (RuntimeException e) {
			reply.addProperty("status", 4101);
			reply.addProperty("msg", data == null ? "no data field" : String.valueOf(e.getMessage()));
		}
		send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
	}

	// Proxy requests for outside hosts, one per connection.
	private void outside() {
		while (!outside.isClosed()) {
			try (Socket s = outside.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
				String request = in.readLine();
				for (String line = request; line != null && !line.isEmpty(); line = in.readLine()) {
				}
				String status = request != null && request.matches("GET http://www\\.baidu\\.com/? .*") ? "200 OK" : "502 Bad Gateway";
				s.getOutputStream().write(("HTTP/1.1 " + status + "\r\nContent-Type: text/plain\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
			} catch (IOException e) {
			}
		}
	}

	private void file(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String folder = path.startsWith("/audio/") ? "audio" : "pic";
		File f = new File(new File(dir, folder), new File(path).getName());
		if (!f.isFile()) {
			send(ex, 404, "text/plain", ("no " + path).getBytes(StandardCharsets.UTF_8));
			return;
		}
		send(ex, 200, folder.equals("audio") ? "audio/mpeg" : "image/png", Files.readAllBytes(f.toPath()));
	}

	private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private JsonObject answer(String m, JsonObject p) {
		JsonObject data = new JsonObject();
		switch (m) {
		case "articleList":
			return articleList(p);
		case "down":
			return down(p);
		case "weather":
			data.add("weather", db.get("weather"));
			return data;
		case "version":
			// Only a build newer than the app's is offered; no version means no update.
			JsonObject version = db.getAsJsonObject("version");
			if (num(version, "build") > num(p, "build")) {
				data.add("version", version);
			}
			data.add("bgMuiscList", db.get("bgMusic"));
			return data;
		case "detail":
			data.add("article", asNews(byId(num(p, p.has("articleId") ? "articleId" : "id"))));
			data.add("config", db.get("config"));
			return data;
		case "findList":
			return findList(p);
		case "find":
			// fid (from a category's page) asks for that category alone.
			JsonArray cells = new JsonArray();
			for (JsonElement e : db.getAsJsonArray("find")) {
				JsonObject cell = e.getAsJsonObject().deepCopy();
				if (num(p, "fid") != 0 && num(p, "fid") != num(cell, "id")) {
					continue;
				}
				JsonArray list = new JsonArray();
				for (JsonElement id : cell.remove("albumIds").getAsJsonArray()) {
					list.add(findBean(find("albums", id.getAsInt())));
				}
				cell.add("list", list);
				cells.add(cell);
			}
			data.add("findList", cells);
			data.add("banner", db.get("banner"));
			data.add("config", db.get("config"));
			return data;
		case "historyList":
			data.add("article", page(history, num(p, "pageNum") - 1, p.has("pageSize") ? num(p, "pageSize") : PAGE_SIZE));
			data.add("config", db.get("config"));
			return data;
		case "likeList":
			// The liked albums (the discover page's 我喜欢 opens each as an album).
			List<JsonObject> albums = new ArrayList<JsonObject>();
			for (JsonObject o : liked) {
				if (o.has("articleIds")) {
					albums.add(o);
				}
			}
			data.add("article", page(albums, num(p, "pageNum") - 1, PAGE_SIZE));
			data.add("config", db.get("config"));
			return data;
		case "occList":
			data.add("occList", db.get("careers"));
			return data;
		case "tagList":
			data.add("tagList", db.get("tags"));
			return data;
		case "addTag":
			// From the hobby page: addTagsStr holds positions in tagList, removeTagStr tag ids.
			// From a career page (oId set) the chosen brief ids are only kept as received.
			if (!p.has("oId")) {
				JsonArray tags = db.getAsJsonArray("tags");
				for (String i : str(p, "addTagsStr").split(",")) {
					if (!i.isEmpty()) {
						tags.get(Integer.parseInt(i.trim())).getAsJsonObject().addProperty("flag", 1);
					}
				}
				for (String id : str(p, "removeTagStr").split(",")) {
					if (!id.isEmpty()) {
						find("tags", Integer.parseInt(id.trim())).addProperty("flag", 0);
					}
				}
				data.add("tagList", tags);
			}
			return data;
		case "like":
			// flag 1 likes article articleId, 0 or 3 unlikes it; 4 likes album id, 5 unlikes it.
			int flag = num(p, "flag");
			boolean album = flag == 4 || flag == 5;
			JsonObject item = find(album ? "albums" : "articles", num(p, album ? "id" : "articleId"));
			int like = flag == 1 || flag == 4 ? 1 : 0;
			if (num(item, "like") != like) {
				item.addProperty("like", like);
				if (item.has("likeCount")) {
					item.addProperty("likeCount", num(item, "likeCount") + (like == 1 ? 1 : -1));
				}
				liked.remove(item);
				if (like == 1) {
					liked.addFirst(item);
				}
			}
			data.addProperty("like", like);
			return data;
		case "saveProgress":
			// Played briefs and weather are not articles and stay out of the history.
			for (JsonElement e : db.getAsJsonArray("articles")) {
				if (num(e.getAsJsonObject(), "id") == num(p, "articleId")) {
					history.remove(e.getAsJsonObject());
					history.addFirst(e.getAsJsonObject());
				}
			}
			return data;
		case "liveList":
			// The live streams (LiveModel), pages of PAGE_SIZE from pageNum 1.
			List<JsonObject> live = new ArrayList<JsonObject>();
			for (JsonElement e : db.getAsJsonArray("live")) {
				live.add(e.getAsJsonObject());
			}
			data.add("liveList", page(live, num(p, "pageNum") - 1, PAGE_SIZE));
			return data;
		case "userPoint":
		case "operation":
			return data;
		default:
			throw new IllegalArgumentException("unknown method " + m);
		}
	}

	private JsonObject articleList(JsonObject p) {
		String key = str(p, "searchKey");
		// A spoken like search (我喜欢的…) asks for the liked articles, of the kind it names after 喜欢.
		boolean likedOnly = num(p, "isLike") == 1 || key.contains("喜欢");
		JsonArray found = new JsonArray();
		for (JsonElement e : db.getAsJsonArray("articles")) {
			JsonObject a = e.getAsJsonObject();
			if ((!likedOnly || num(a, "like") == 1) && matches(a, key.replaceFirst(".*喜欢的?", ""))) {
				found.add(a);
			}
		}
		JsonObject data = new JsonObject();
		// Nothing found: all articles, marked as a recommendation.
		data.addProperty("recommend", found.isEmpty() ? 1 : 0);
		if (found.isEmpty()) {
			found = db.getAsJsonArray("articles");
		}
		data.add("articleList", found);
		// The play list (no search word) opens with the next brief after the one last played.
		JsonArray briefs = new JsonArray();
		if (key.isEmpty()) {
			for (JsonElement e : db.getAsJsonArray("briefs")) {
				if (briefs.isEmpty() && num(e.getAsJsonObject(), "id") > num(p, "briefing")) {
					briefs.add(e);
				}
			}
		}
		data.add("briList", briefs);
		// The tags of the articles found.
		JsonArray tagMsg = new JsonArray();
		JsonArray tagIds = new JsonArray();
		for (JsonElement e : db.getAsJsonArray("tags")) {
			JsonObject tag = e.getAsJsonObject();
			for (JsonElement a : found) {
				if (a.getAsJsonObject().getAsJsonArray("tIdList").contains(tag.get("id")) && !tagIds.contains(tag.get("id"))) {
					tagIds.add(tag.get("id"));
					JsonObject msg = new JsonObject();
					msg.add("id", tag.get("id"));
					msg.add("tagName", tag.get("tagName"));
					tagMsg.add(msg);
				}
			}
		}
		data.add("tagMsg", tagMsg);
		data.add("tIdCellularList", tagIds);
		data.addProperty("recommendURL", "");
		data.addProperty("searchKey", key);
		return data;
	}

	// A word matches an article when it is in its title, source or artist, or names one of its tags
	// (also inside a longer phrase such as 我想听音乐).
	private boolean matches(JsonObject a, String key) {
		if (key.isEmpty() || str(a, "title").contains(key) || str(a, "source").contains(key) || str(a, "artist").contains(key)) {
			return true;
		}
		for (JsonElement id : a.getAsJsonArray("tIdList")) {
			String tag = str(find("tags", id.getAsInt()), "tagName");
			if (key.contains(tag) || tag.contains(key)) {
				return true;
			}
		}
		return false;
	}

	// The offline pack: every article not in finished ("id1,id2,"), with its audio size in MB.
	private JsonObject down(JsonObject p) {
		List<String> finished = List.of(str(p, "finished").split(","));
		JsonArray list = new JsonArray();
		long bytes = 0;
		for (JsonElement e : db.getAsJsonArray("articles")) {
			JsonObject a = e.getAsJsonObject();
			if (!finished.contains(a.get("id").getAsString())) {
				list.add(a);
				bytes += new File(dir, str(a, "url")).length();
			}
		}
		JsonObject data = new JsonObject();
		data.add("articleList", list);
		data.addProperty("fileSize", (bytes + (1 << 20) - 1) >> 20);
		return data;
	}

	// One album (id) with one page of its articles; pageNum counts from 1, or from 0 for the
	// liked-album page (from=1).
	private JsonObject findList(JsonObject p) {
		JsonObject album = find("albums", num(p, "id")).deepCopy();
		List<JsonObject> articles = new ArrayList<JsonObject>();
		for (JsonElement id : album.remove("articleIds").getAsJsonArray()) {
			articles.add(find("articles", id.getAsInt()));
		}
		album.add("articleList", page(articles, num(p, "pageNum") - (num(p, "from") == 1 ? 0 : 1), PAGE_SIZE));
		album.addProperty("sizeCount", articles.size());
		JsonObject data = new JsonObject();
		data.add("album", album);
		data.add("coverPic", album.get("coverPic"));
		data.add("smallPic", album.get("smallPic"));
		data.add("hasNew", album.get("hasNew"));
		return data;
	}

	private JsonArray page(List<JsonObject> items, int index, int size) {
		JsonArray list = new JsonArray();
		for (int i = Math.max(index, 0) * size; i < items.size() && list.size() < size; i++) {
			list.add(asNews(items.get(i)));
		}
		return list;
	}

	private JsonObject byId(int id) {
		for (String list : new String[] { "articles", "albums" }) {
			for (JsonElement e : db.getAsJsonArray(list)) {
				if (num(e.getAsJsonObject(), "id") == id) {
					return e.getAsJsonObject();
				}
			}
		}
		throw new IllegalArgumentException("no article " + id);
	}

	private JsonObject find(String list, int id) {
		for (JsonElement e : db.getAsJsonArray(list)) {
			if (num(e.getAsJsonObject(), "id") == id) {
				return e.getAsJsonObject();
			}
		}
		throw new IllegalArgumentException("no " + list + " " + id);
	}

	// An article as it is; an album as the BeanNews of a liked-album row (type 2).
	private JsonObject asNews(JsonObject item) {
		if (!item.has("articleIds")) {
			return item;
		}
		JsonObject news = item.deepCopy();
		news.addProperty("channleCount", news.remove("articleIds").getAsJsonArray().size());
		return news;
	}

	private JsonObject findBean(JsonObject album) {
		JsonObject bean = new JsonObject();
		bean.add("id", album.get("id"));
		bean.add("title", album.get("title"));
		bean.add("content", album.get("content"));
		bean.add("pic", album.get("smallPic"));
		bean.addProperty("count", album.get("count").getAsString());
		bean.add("like", album.get("like"));
		return bean;
	}

	// A copy of e with every /audio/ and /pic/ path made a full URL on base.
	private static JsonElement withHost(JsonElement e, String base) {
		if (e.isJsonObject()) {
			JsonObject copy = new JsonObject();
			for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
				copy.add(entry.getKey(), withHost(entry.getValue(), base));
			}
			return copy;
		}
		if (e.isJsonArray()) {
			JsonArray copy = new JsonArray();
			for (JsonElement item : e.getAsJsonArray()) {
				copy.add(withHost(item, base));
			}
			return copy;
		}
		if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
				&& (e.getAsString().startsWith("/audio/") || e.getAsString().startsWith("/pic/"))) {
			return new JsonPrimitive(base + e.getAsString());
		}
		return e;
	}

	private static String str(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	// Scalars arrive as JSON strings ("12"); a missing or non-numeric one counts as 0.
	private static int num(JsonObject o, String key) {
		try {
			return Integer.parseInt(str(o, key).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
