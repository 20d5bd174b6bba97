/*
 * STAND-IN FOR THE NEWS SERVER api.newsfeed.example, WHICH CAN'T BE HAD HERE.
 * Answers GET /ApiV1/getUpdate.json?lastUpdate=... with one SQL statement for each row of its data
 * file that changed after lastUpdate (all of them when it is empty), gzip-compressed when asked,
 * and serves the .png files beside the data file. Anything else is 404.
 * Run: java stubs/NewsServer.java PORT [DATA_FILE]   (data: stubs/news.txt)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

public class NewsServer {

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/news.txt");
		System.out.println("News server at http://127.0.0.1:" + server.getAddress().getPort());
	}

	/**
	 * Starts the server on 127.0.0.1 (port 0 picks a free one); the data file is read on each request.
	 */
	public static HttpServer start(int port, String dataFile) throws IOException {
		Path data = Paths.get(dataFile);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			Path image = data.resolveSibling(path.substring(1));
			if(path.equals("/ApiV1/getUpdate.json"))
				send(exchange, 200, "application/json; charset=utf-8", update(data, base, exchange.getRequestURI().getRawQuery()));
			else if(path.endsWith(".png") && Files.isRegularFile(image))
				send(exchange, 200, "image/png", Files.readAllBytes(image));
			else
				send(exchange, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
		});
		server.start();
		return server;
	}

	private static byte[] update(Path data, String base, String query) throws IOException {
		String lastUpdate = "";
		for(String pair : (query == null ? "" : query).split("&")){
			if(pair.startsWith("lastUpdate="))
				lastUpdate = URLDecoder.decode(pair.substring(11), StandardCharsets.UTF_8);
		}
		List<String> queries = new ArrayList<String>();
		for(String line : Files.readAllLines(data, StandardCharsets.UTF_8)){
			String[] cells = line.split("\t");
			if(line.startsWith("#") || cells.length < 3 || cells[1].compareTo(lastUpdate) <= 0)
				continue;
			StringBuilder columns = new StringBuilder(), values = new StringBuilder();
			for(int i = 2; i < cells.length; i++){
				String[] pair = cells[i].split("=", 2);
				columns.append(i > 2 ? ", " : "").append(pair[0]);
				values.append(i > 2 ? ", '" : "'").append(pair[1].replace("{base}", base).replace("'", "''")).append("'");
			}
			queries.add(json("INSERT OR REPLACE INTO " + cells[0] + " (" + columns + ") VALUES (" + values + ")"));
		}
		return ("{\"code\":200,\"name\":\"OK\",\"result\":{\"queries\":[" + String.join(",", queries) + "]}}")
				.getBytes(StandardCharsets.UTF_8);
	}

	// The data file's lines hold no control characters, so quotes and backslashes are all to escape.
	private static String json(String text){
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
		boolean gzip = code == 200 && type.startsWith("application/json") && accept != null && accept.contains("gzip");
		exchange.getResponseHeaders().set("Content-Type", type);
		if(gzip)
			exchange.getResponseHeaders().set("Content-Encoding", "gzip");
		exchange.sendResponseHeaders(code, gzip ? 0 : body.length);
		try(OutputStream out = gzip ? new GZIPOutputStream(exchange.getResponseBody()) : exchange.getResponseBody()){
			out.write(body);
		}
	}
}
