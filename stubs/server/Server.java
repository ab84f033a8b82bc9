package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's servers (update, login and game services in one program), for running
 * the client on this machine. Not the real server: it generates a plain cache at its start and
 * computes its answers from what the client sends. Start it before the client (see README).
 *
 * Arguments: {@code worldid=N} (default 1: listens on 51099+N and 41099+N, the two ports the
 * client computes for its world), {@code worlds=N} (default 1: serves the N worlds from that one
 * on, each on its own two ports, all named in the lobby's world list), {@code params=FILE} (default
 * {@code server.params}: where the client's parameters for this stand-in are written, host, public
 * keys and environment), {@code version=N} and {@code subversion=N} (default 0: the client version
 * the update service accepts), {@code rights=NAME:LEVEL,...} (the rights the game and lobby replies
 * give each name named, any case; all others 0).
 */
public final class Server {

	/** The cache served by the update service. */
	static Cache cache;

	/** The worlds served: {@code worlds} of them from {@code world} on (the client's world ids less 1099). */
	static int world = 1, worlds = 1;

	/** The rights of the names given them (lower case), from the {@code rights} argument. */
	static final Map<String, Integer> rights = new HashMap<>();

	public static void main(String[] args) throws Exception {
		String params = "server.params";
		world = 1;
		worlds = 1;
		for (String arg : args) {
			if (arg.startsWith("worldid="))
				world = Integer.parseInt(arg.substring(8));
			else if (arg.startsWith("worlds="))
				worlds = Integer.parseInt(arg.substring(7));
			else if (arg.startsWith("params="))
				params = arg.substring(7);
			else if (arg.startsWith("version="))
				UpdateService.version = Integer.parseInt(arg.substring(8));
			else if (arg.startsWith("subversion="))
				UpdateService.subversion = Integer.parseInt(arg.substring(11));
			else if (arg.startsWith("rights="))
				for (String entry : arg.substring(7).split(",")) {
					String[] nameLevel = entry.split(":");
					rights.put(nameLevel[0].toLowerCase(), Integer.parseInt(nameLevel[1]));
				}
		}
		cache = new Cache();
		LoadingContent.addTo(cache);
		InterfaceContent.addTo(cache);
		WorldListContent.addTo(cache);
		ChatContent.addTo(cache);
		ScriptContent.addTo(cache);
		MapContent.addTo(cache);
		ActorContent.addTo(cache);
		ItemContent.addTo(cache);
		InventoryContent.addTo(cache);
		GameScreenContent.addTo(cache);
		OptionsContent.addTo(cache);
		StatsContent.addTo(cache);
		AudioContent.addTo(cache);
		ConsoleService.addTo(cache);
		LibraryContent.addTo(cache);
		Keys.world = world;
		Keys.create(params);
		for (int w = world; w < world + worlds; w++) {
			listen(51099 + w);
			listen(41099 + w);
			System.out.println("stand-in server: world " + w + ", ports " + (51099 + w) + " and " + (41099 + w));
		}
	}

	/** The rights of a name: those the arguments give it, else 0. */
	static int rights(String name) {
		return rights.getOrDefault(name.toLowerCase(), 0);
	}

	static void listen(int port) throws IOException {
		ServerSocket listener = new ServerSocket(port);
		Thread thread = new Thread(() -> {
			while (true) {
				try {
					Socket socket = listener.accept();
					new Thread(() -> serve(socket), "client " + socket.getRemoteSocketAddress()).start();
				} catch (IOException e) {
					return;
				}
			}
		}, "listen " + port);
		thread.start();
	}

	/** The first byte tells the services apart: 15 update, 14 login handshake, 'G' an error report's HTTP request. */
	static void serve(Socket socket) {
		try (Socket s = socket) {
			s.setTcpNoDelay(true);
			InputStream in = s.getInputStream();
			int mode = in.read();
			if (mode == 15)
				UpdateService.serve(s, new DataInputStream(in), s.getOutputStream());
			else if (mode == 14)
				LoginService.serve(s, new DataInputStream(in), s.getOutputStream());
			else if (mode == 'G')
				ReportService.serve(in, s.getOutputStream());
		} catch (IOException e) {
			// the client went away
		}
	}
}
