// Stand-in for the outside offers server that ListOffersActivity.url names, which these machines
// can't reach. It answers GET /IreffWeb/android?circle=...&service=... with a JSON array of that
// circle's and operator's offers from stubs/offers.tsv (tab-separated: circle, operator, offer
// object); an unknown pair gets []. The app reaches it through http.proxyHost/http.proxyPort.
package offers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class OffersServer {

	/** Starts the server on the loopback port given (0 picks a free one). */
	public static HttpServer start(int port) throws IOException {
		final List<String> rows = Files.readAllLines(Paths.get("stubs/offers.tsv"), StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/IreffWeb/android", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String circle = null, service = null;
				String query = exchange.getRequestURI().getQuery();
				for (String pair : (query == null ? "" : query).split("&")) {
					if (pair.startsWith("circle="))
						circle = pair.substring(7);
					if (pair.startsWith("service="))
						service = pair.substring(8);
				}
				List<String> offers = new ArrayList<String>();
				for (String row : rows) {
					String[] cells = row.split("\t", 3);
					if (cells.length == 3 && cells[0].equals(circle) && cells[1].equals(service))
						offers.add(cells[2]);
				}
				byte[] body = ("[" + String.join(",", offers) + "]").getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream os = exchange.getResponseBody();
				os.write(body);
				os.close();
			}
		});
		server.start();
		return server;
	}
}
