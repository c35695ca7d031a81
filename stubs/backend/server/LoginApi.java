package server;

/** The backend stand-in's endpoints for one part of the app (see Backend). */
class LoginApi {
	static void register(Backend b) {
	}
}
