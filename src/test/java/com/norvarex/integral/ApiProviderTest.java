package com.norvarex.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Map;

import org.apache.http.Header;
import org.junit.Test;

import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.LoginReq;
import com.norvarex.integral.model.bean.request.ScanReq;
import com.norvarex.integral.model.bean.response.LoginResp;
import com.norvarex.integral.model.bean.response.ScanResp;
import com.norvarex.integral.model.webService.NorvaRexApiProvider;

/** The wire: a request bean goes out as form fields, the answer comes back as the response bean. */
public class ApiProviderTest extends AppTestSupport {
	/**
	 * Holds what the last callback delivered, either the response bean or the Throwable. It stays
	 * null until then, and that null is what waitFor polls on.
	 */
	private Object answer;

	/** A callback that keeps the answer bean, or the error, in answer. */
	private <T> BaseCallback<T> keepAnswer(Class<T> type) {
		return new BaseCallback<T>(type) {
			@Override
			public void onSuccessful(int statusCode, Header[] headers, T t) {
				answer = t;
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg, Throwable error) {
				answer = error;
			}
		};
	}

	@Test
	public void loginAnswerArrivesAsResponseBean() {
		backend.newUser("13900000001", "abc123");
		LoginReq req = new LoginReq();
		req.code = "1002";
		req.phone = "13900000001";
		req.pass = "abc123";
		NorvaRexApiProvider.login(req, keepAnswer(LoginResp.class));
		waitFor(() -> answer != null);
		// A failed call would have stored a Throwable here, so this cast then throws
		// ClassCastException instead of reaching the assertions.
		LoginResp resp = (LoginResp) answer;
		assertNotNull(resp.res);
		// The sid in the response must equal the sid the backend keeps on the user record after
		// this log-in.
		assertEquals(backend.userByPhone("13900000001").get("sid"), resp.sid);
	}

	@Test
	public void redeclaredFieldIsTheOneSent() {
		Map<String, Object> user = loggedIn("13900000002");
		ScanReq req = new ScanReq();
		req.code = "4009";
		// The request carries 77777, which differs from the id that loggedIn gave the member, so
		// the form shows which of the two was sent.
		req.id_user = "77777";
		req.integral_code = "none";
		NorvaRexApiProvider.scanPoint(req, keepAnswer(ScanResp.class));
		waitFor(() -> answer != null);
		// The backend appends each received form in order, so the last entry belongs to this scan.
		Map<String, String> form = backend.forms.get(backend.forms.size() - 1);
		assertEquals("77777", form.get("id_user"));
		// The sid is set nowhere on the request, so it must come from the session that loggedIn
		// opened.
		assertEquals(user.get("sid"), form.get("sid"));
	}
}
