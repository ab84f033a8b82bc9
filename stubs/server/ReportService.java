package server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in server's error-report page: the client sends each error it reports
 * (DefinitionLoader2.reportError) as an HTTP GET of clienterror.ws under its code base, which is
 * this stand-in's port. The report is logged here, its fields decoded, and one byte answers it, the
 * one the client reads. The client encodes the text's characters as windows-1252 bytes.
 */
final class ReportService {

	/** Serves one request whose first byte ('G' of "GET") has been read. */
	static void serve(InputStream in, OutputStream out) throws IOException {
		String line = "G" + readLine(in);
		while (!readLine(in).isEmpty()) {
			// the headers say nothing the log needs
		}
		String[] parts = line.split(" ");
		String target = parts.length > 1 ? parts[1] : "";
		int query = target.indexOf('?');
		StringBuilder log = new StringBuilder("client error report " + (query < 0 ? target : target.substring(0, query)) + ":");
		if (query >= 0) {
			for (String field : target.substring(query + 1).split("&")) {
				int split = field.indexOf('=');
				String name = split < 0 ? field : field.substring(0, split);
				String value = split < 0 ? "" : URLDecoder.decode(field.substring(split + 1), Charset.forName("windows-1252"));
				log.append(' ').append(name).append('=').append(value);
			}
		}
		System.out.println(log);
		out.write("HTTP/1.0 200 OK\r\nContent-Type: text/plain\r\nContent-Length: 1\r\n\r\n0".getBytes(StandardCharsets.ISO_8859_1));
		out.flush();
	}

	/** One line of the request, without its line end. */
	static String readLine(InputStream in) throws IOException {
		StringBuilder line = new StringBuilder();
		for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
			if (c != '\r') {
				line.append((char) c);
			}
		}
		return line.toString();
	}
}
