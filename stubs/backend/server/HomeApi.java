package server;

/** The backend stand-in's endpoints for one part of the app (see Backend). */
class HomeApi {
	static void register(Backend b) {
		registerHome1(b);
		registerHome2(b);
	}

	/** Home page, update check, scan for points, daily sign-in, messages, share, my QR card. */
	static void registerHome1(Backend b) {
	}

	/** Notices, tasks, points, recommend, games, forum, market feedback. */
	static void registerHome2(Backend b) {
	}
}
