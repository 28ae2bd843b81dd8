// Stands in for the apps server behind http://admin.apps.example/system/1.0/php/: each script
// (nag_message.php, more_screen.php) answers with the text stored for its app id in the data
// folder, at <data>/<script>/<app_id>, and with an empty body when there is none.
package appsserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AppsServer {
	public static HttpServer start(int port, Path data) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/system/1.0/php/", exchange -> {
			String script = Paths.get(exchange.getRequestURI().getPath()).getFileName().toString();
			String appId = "";
			for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&"))
				if (pair.startsWith("app_id="))
					appId = pair.substring("app_id=".length());
			Path file = data.resolve(script).resolve(appId);
			byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	// Usage: AppsServer <port> <data folder>
	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), Paths.get(args[1]));
	}
}
