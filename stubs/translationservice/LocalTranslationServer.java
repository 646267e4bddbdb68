// Stand-in for the online translation service: a small HTTP server on this machine. It cannot
// translate: each reply carries the target code and the text it was given, and the speech address
// answers with a short tone computed from the text. start() points ApiConstants' addresses at it.
package translationservice;

import com.dorvivia.aio.Translator.ApiConstants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LocalTranslationServer {
	private static HttpServer server;

	/** Starts the server once, on a free loopback port, and sets ApiConstants' addresses. */
	public static synchronized void start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.createContext("/translate_a/single", LocalTranslationServer::translate);
			server.createContext("/translate_tts", LocalTranslationServer::speech);
			server.start();
		}
		String base = "http://localhost:" + server.getAddress().getPort();
		ApiConstants.translateUrl = base + "/translate_a/single";
		ApiConstants.ttsUrl = base + "/translate_tts";
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	/**
	 * One line of nested arrays: element 0 the segment (translation, source text, transliteration),
	 * element 5 one dictionary part per word (word, kind, terms).
	 */
	private static void translate(HttpExchange exchange) throws IOException {
		Map<String, String> params = query(exchange);
		String text = params.getOrDefault("q", "");
		String translation = "[" + params.get("tl") + "] " + text;
		JSONArray segment = new JSONArray().put(translation).put(text).put(translation.toUpperCase(Locale.ROOT));
		JSONArray dictionary = new JSONArray();
		for (String word : text.split("\\s+")) {
			if (!word.isEmpty()) {
				JSONArray terms = new JSONArray().put(new JSONArray().put("[" + params.get("tl") + "] " + word))
						.put(new JSONArray().put(word.toUpperCase(Locale.ROOT)));
				dictionary.put(new JSONArray().put(word).put("").put(terms));
			}
		}
		JSONArray reply = new JSONArray().put(new JSONArray().put(segment)).put("").put(params.get("sl"))
				.put("").put("").put(dictionary);
		send(exchange, reply.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** A WAV file: 8 kHz, 8 bit, mono, a tenth of a second a character, its pitch from the text. */
	private static void speech(HttpExchange exchange) throws IOException {
		Map<String, String> params = query(exchange);
		String text = params.getOrDefault("q", "");
		int samples = 800 * Math.max(1, text.length());
		double pitch = 200 + Math.floorMod(text.hashCode(), 600);
		ByteArrayOutputStream wav = new ByteArrayOutputStream();
		wav.write("RIFF".getBytes(StandardCharsets.US_ASCII));
		writeInt(wav, 36 + samples, 4);
		wav.write("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
		writeInt(wav, 16, 4);
		writeInt(wav, 1, 2);
		writeInt(wav, 1, 2);
		writeInt(wav, 8000, 4);
		writeInt(wav, 8000, 4);
		writeInt(wav, 1, 2);
		writeInt(wav, 8, 2);
		wav.write("data".getBytes(StandardCharsets.US_ASCII));
		writeInt(wav, samples, 4);
		for (int i = 0; i < samples; i++) {
			wav.write((int) (128 + 100 * Math.sin(2 * Math.PI * pitch * i / 8000)));
		}
		send(exchange, wav.toByteArray());
	}

	private static void writeInt(ByteArrayOutputStream out, int value, int bytes) {
		for (int i = 0; i < bytes; i++) {
			out.write(value >> (8 * i));
		}
	}

	private static void send(HttpExchange exchange, byte[] body) throws IOException {
		exchange.getRequestBody().readAllBytes();
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
