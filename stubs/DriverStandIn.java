/*
 * Stand-in for chromedriver, geckodriver and msedgedriver on a machine with no network, no display
 * and root (this project's CI): WebDriverManager cannot download a driver here, Debian serves no
 * Firefox nor Edge driver, and Chromium only starts as root headless and without its sandbox.
 * Run as `java stubs/DriverStandIn.java --port=N ...` (other flags are ignored): it starts Debian's
 * `chromedriver` (package chromium-driver) on a free loopback port and passes every WebDriver request
 * and reply through unchanged, but for `POST /session`, which asks for Chromium with the caller's
 * browser args plus the flags this machine needs. It ends chromedriver when it ends.
 */
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DriverStandIn {

	static final String MACHINE_ARGS = "\"--no-sandbox\",\"--headless=new\",\"--disable-gpu\",\"--disable-dev-shm-usage\"";
	static final Pattern ARGS = Pattern.compile("\"args\"\\s*:\\s*\\[([^\\]]*)\\]");

	public static void main(String[] args) throws Exception {
		int port = 0;
		for (String arg : args) {
			if (arg.startsWith("--port=")) {
				port = Integer.parseInt(arg.substring("--port=".length()));
			}
		}
		int chromePort;
		try (ServerSocket free = new ServerSocket(0)) {
			chromePort = free.getLocalPort();
		}
		Process chromedriver = new ProcessBuilder("chromedriver", "--port=" + chromePort).inheritIO().start();
		Runtime.getRuntime().addShutdownHook(new Thread(chromedriver::destroy));
		String base = "http://127.0.0.1:" + chromePort;
		HttpClient client = HttpClient.newHttpClient();
		waitUntilUp(client, base);

		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String method = exchange.getRequestMethod();
			String path = exchange.getRequestURI().toString();
			String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			if (method.equals("POST") && path.replaceAll("/+$", "").equals("/session")) {
				body = chromeSession(body);
			}
			try {
				HttpResponse<byte[]> reply = client.send(HttpRequest.newBuilder(URI.create(base + path))
						.method(method, body.isEmpty() ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
						.header("Content-Type", "application/json; charset=utf-8").build(),
						HttpResponse.BodyHandlers.ofByteArray());
				exchange.getResponseHeaders().add("Content-Type",
						reply.headers().firstValue("Content-Type").orElse("application/json; charset=utf-8"));
				exchange.sendResponseHeaders(reply.statusCode(), reply.body().length == 0 ? -1 : reply.body().length);
				exchange.getResponseBody().write(reply.body());
			} catch (InterruptedException e) {
				exchange.sendResponseHeaders(500, -1);
			}
			exchange.close();
		});
		server.start();
	}

	// The new session asks for Chromium with every arg the caller sent (in any browser's options) plus this machine's.
	static String chromeSession(String body) {
		List<String> callerArgs = new ArrayList<>();
		Matcher m = ARGS.matcher(body);
		while (m.find()) {
			if (!m.group(1).isBlank()) {
				callerArgs.add(m.group(1).trim());
			}
		}
		callerArgs.add(MACHINE_ARGS);
		// Only browserName and args are kept; any other capability the caller sent is dropped,
		// whereas chromedriver or geckodriver would apply it.
		return "{\"capabilities\":{\"alwaysMatch\":{\"browserName\":\"chrome\",\"goog:chromeOptions\":{\"args\":["
				+ String.join(",", callerArgs) + "]}}}}";
	}

	static void waitUntilUp(HttpClient client, String base) throws Exception {
		for (int i = 0; i < 100; i++) {
			try {
				client.send(HttpRequest.newBuilder(URI.create(base + "/status")).build(), HttpResponse.BodyHandlers.discarding());
				return;
			} catch (java.io.IOException notYet) {
				Thread.sleep(100);
			}
		}
		throw new IllegalStateException("chromedriver did not start at " + base);
	}
}
