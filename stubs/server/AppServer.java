// Stands in for the app's servers: the backend at tvapp.example and news-api.example, the TV schedules of
// api.htvonline.com.vn and the YouTube Data API (https www.googleapis.com), answered from named JSON documents.
// Plain sockets rather than com.sun.net.httpserver, whose headers come out capitalised ("Is_demo_data") while
// RestApi matches the name "is_demo_data" exactly.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AppServer {

  // The documents live in a map kept in the system properties: a copy of this class loaded by another class
  // loader (Robolectric's sandbox) finds the running server there and shares its data.
  private static final String KEY = "server.AppServer.data";
  private static final String SAMPLE = "stubs/data";
  private static final int PAGE = 25;
  // "{today+1:yyyy/MM/dd}" in a document is that day's date in the given format, in the JVM's time zone (the app's days)
  private static final Pattern DAY = Pattern.compile("\\{today([+-]\\d+)?:([^}]+)\\}");

  // Binds 127.0.0.1:80 (http) and 127.0.0.1:443 (https, key store javax.net.ssl.trustStore) once per JVM.
  public static void start() throws Exception {
    synchronized (System.getProperties()) {
      if (System.getProperties().get(KEY) != null) {
        return;
      }
      serve(new ServerSocket(80, 50, InetAddress.getByName("127.0.0.1")));
      char[] password = "changeit".toCharArray();
      KeyStore keyStore = KeyStore.getInstance("PKCS12");
      try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
        keyStore.load(in, password);
      }
      KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      keyManagers.init(keyStore, password);
      SSLContext ssl = SSLContext.getInstance("TLS");
      ssl.init(keyManagers.getKeyManagers(), null, null);
      serve(ssl.getServerSocketFactory().createServerSocket(443, 50, InetAddress.getByName("127.0.0.1")));
      System.getProperties().put(KEY, new ConcurrentHashMap<String, String>());
    }
  }

  // Sets the document `name` (channels, radio, upcoming, highlights, playlists, videos, news, schedules, demo);
  // a document not set answers as empty.
  public static void data(String name, String json) {
    Matcher m = DAY.matcher(json);
    StringBuffer resolved = new StringBuffer();
    while (m.find()) {
      LocalDate day = LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
      m.appendReplacement(resolved, day.format(DateTimeFormatter.ofPattern(m.group(2))));
    }
    m.appendTail(resolved);
    docs().put(name, resolved.toString());
  }

  public static void reset() {
    docs().clear();
  }

  // Replaces the documents with the sample set, one file <name>.json each.
  public static void loadSample() throws IOException {
    reset();
    for (File file : new File(SAMPLE).listFiles()) {
      data(file.getName().replace(".json", ""), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
  }

  @SuppressWarnings("unchecked")
  private static Map<String, String> docs() {
    return (Map<String, String>) System.getProperties().get(KEY);
  }

  private static JsonElement doc(String name, String empty) {
    return JsonParser.parseString(docs().getOrDefault(name, empty));
  }

  private static void serve(ServerSocket server) {
    Thread accept = new Thread(() -> {
      while (true) {
        try {
          Socket client = server.accept();
          Thread worker = new Thread(() -> answer(client));
          worker.setDaemon(true);
          worker.start();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }, "AppServer:" + server.getLocalPort());
    accept.setDaemon(true);
    accept.start();
  }

  // One request a connection: request line, headers, body; then the answer and close.
  private static void answer(Socket client) {
    try (Socket socket = client) {
      InputStream in = new BufferedInputStream(socket.getInputStream());
      OutputStream out = socket.getOutputStream();
      String[] target = line(in).split(" ")[1].split("\\?", 2);
      Map<String, String> headers = new HashMap<>();
      for (String header = line(in); !header.isEmpty(); header = line(in)) {
        String[] pair = header.split(":", 2);
        headers.put(pair[0].trim().toLowerCase(), pair[1].trim());
      }
      if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
        out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.UTF_8));
        out.flush();
      }
      byte[] body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
      new DataInputStream(in).readFully(body);
      String host = headers.get("host").replaceFirst(":\\d+$", "");
      Map<String, String> query = query(target.length > 1 ? target[1] : "");

      JsonElement result;
      switch (host + target[0]) {
        case "tvapp.example/api/tv/get-channels":
          result = doc("channels", "{\"categories\":[],\"channels\":[]}");
          break;
        case "tvapp.example/api/v2/radio/get-list":
          result = doc("radio", "[]");
          break;
        case "tvapp.example/api/match/get-upcoming-matches":
          result = object("upcoming", doc("upcoming", "[]"));
          break;
        case "tvapp.example/api/match/get-highlight":
          result = page(doc("highlights", "[]").getAsJsonArray(), query.get("page"));
          break;
        case "tvapp.example/api/v2/youtube/get-playlists":
          result = doc("playlists", "[]");
          break;
        case "news-api.example/api/news/get-list-news":
          result = object("data", page(doc("news", "[]").getAsJsonArray(), query.get("page")));
          break;
        case "api.htvonline.com.vn/tv_channels/detail_schedule":
          String request = new String(body, StandardCharsets.UTF_8);
          result = schedules(JsonParser.parseString(request.substring(request.indexOf('{'))).getAsJsonObject());
          break;
        case "www.googleapis.com/youtube/v3/playlistItems":
          result = playlistItems(query);
          break;
        default:
          result = null;
      }

      String head = result == null ? "HTTP/1.1 404 Not Found\r\n" : "HTTP/1.1 200 OK\r\n";
      if ("tvapp.example".equals(host)) {
        head += "is_demo_data: " + doc("demo", "0").getAsString() + "\r\n";
      }
      byte[] bytes = (result == null ? "" : result.toString()).getBytes(StandardCharsets.UTF_8);
      head += "Content-Type: application/json; charset=utf-8\r\nContent-Length: " + bytes.length
          + "\r\nConnection: close\r\n\r\n";
      out.write(head.getBytes(StandardCharsets.UTF_8));
      out.write(bytes);
      out.flush();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private static String line(InputStream in) throws IOException {
    StringBuilder line = new StringBuilder();
    for (int c = in.read(); c != '\n' && c != -1; c = in.read()) {
      if (c != '\r') {
        line.append((char) c);
      }
    }
    return line.toString();
  }

  // The first value of each parameter.
  private static Map<String, String> query(String query) throws IOException {
    Map<String, String> params = new HashMap<>();
    for (String pair : query.split("&")) {
      String[] kv = pair.split("=", 2);
      params.putIfAbsent(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
    }
    return params;
  }

  private static JsonObject object(String name, JsonElement value) {
    JsonObject object = new JsonObject();
    object.add(name, value);
    return object;
  }

  // Page `page` (from 1) of `list`, PAGE items a page.
  private static JsonArray page(JsonArray list, String page) {
    int from = (page == null ? 0 : Integer.parseInt(page) - 1) * PAGE;
    JsonArray result = new JsonArray();
    for (int i = from; i < Math.min(from + PAGE, list.size()); i++) {
      result.add(list.get(i));
    }
    return result;
  }

  // The schedule entries of the request's channel_id and date.
  private static JsonObject schedules(JsonObject request) {
    JsonArray data = new JsonArray();
    for (JsonElement entry : doc("schedules", "[]").getAsJsonArray()) {
      JsonObject schedule = entry.getAsJsonObject();
      if (schedule.get("channel_id").getAsString().equals(request.get("channel_id").getAsString())
          && schedule.get("date").getAsString().equals(request.get("date").getAsString())) {
        data.add(schedule);
      }
    }
    JsonObject answer = new JsonObject();
    answer.addProperty("status", data.size() > 0 ? 1 : 0);
    if (data.size() > 0) {
      answer.add("data", data);
    }
    return answer;
  }

  // maxResults items of the playlist from the offset pageToken; nextPageToken while more remain.
  // The videos document maps a playlist id to items {"videoId","title","publishedAt"}.
  private static JsonObject playlistItems(Map<String, String> query) {
    JsonObject videos = doc("videos", "{}").getAsJsonObject();
    JsonArray list = videos.has(query.get("playlistId")) ? videos.getAsJsonArray(query.get("playlistId")) : new JsonArray();
    int from = Integer.parseInt(query.getOrDefault("pageToken", "0"));
    int to = Math.min(from + Integer.parseInt(query.getOrDefault("maxResults", "5")), list.size());
    JsonArray items = new JsonArray();
    for (int i = from; i < to; i++) {
      JsonObject video = list.get(i).getAsJsonObject();
      JsonObject snippet = new JsonObject();
      snippet.add("title", video.get("title"));
      snippet.add("publishedAt", video.get("publishedAt"));
      snippet.add("thumbnails", object("medium", object("url",
          new JsonPrimitive("https://i.ytimg.com/vi/" + video.get("videoId").getAsString() + "/mqdefault.jpg"))));
      snippet.add("resourceId", object("videoId", video.get("videoId")));
      items.add(object("snippet", snippet));
    }
    JsonObject answer = new JsonObject();
    if (to < list.size()) {
      answer.addProperty("nextPageToken", String.valueOf(to));
    }
    answer.add("items", items);
    return answer;
  }
}
