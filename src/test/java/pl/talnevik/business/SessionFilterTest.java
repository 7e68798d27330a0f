/*
 * Runs SessionFilter directly on Spring mock requests. Without a log-in it forwards to the login
 * page, operators pass everywhere, and employees are stopped at some pages with status 400. A
 * chain that is left with no request means the filter did not pass the call on.
 */
package pl.talnevik.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

class SessionFilterTest {

	SessionFilter filter = new SessionFilter();
	MockHttpSession session = new MockHttpSession();
	MockFilterChain chain;
	MockHttpServletResponse response;

	/**
	 * Each call replaces chain and response, so assertions see only the latest request; the
	 * session field stays shared across calls.
	 */
	void get(String uri) {
		chain = new MockFilterChain();
		response = new MockHttpServletResponse();
		MockHttpServletRequest request = new MockHttpServletRequest("GET", uri);
		request.setSession(session);
		filter.doFilter(request, response, chain);
	}

	@Test
	void withoutLogInTheLoginPageIsShown() {
		get("/app/pracownicy_nieaktywni.jsf");
		assertNull(chain.getRequest());
		assertEquals("/index.jsf?faces-redirect=true", response.getForwardedUrl());
	}

	@Test
	void operatorReachesEveryPage() {
		session.setAttribute("isLoggedIn", true);
		session.setAttribute("employee", false);
		get("/app/ustawienia.jsf");
		assertEquals(200, response.getStatus());
		assertEquals("/app/ustawienia.jsf", ((MockHttpServletRequest) chain.getRequest()).getRequestURI());
	}

	@Test
	void employeeIsKeptOffSettingsAndMail() {
		session.setAttribute("isLoggedIn", true);
		session.setAttribute("employee", true);
		get("/app/pracownicy_aktywni.jsf");
		assertEquals(200, response.getStatus());
		get("/app/mail.jsf");
		assertEquals(400, response.getStatus());
		assertNull(chain.getRequest());
	}

	@Test
	void requestsInProgressAtOnceKeepTheirOwnSessions() {
		// getAttribute sends a second, logged-out request through the same filter while the first
		// one is still being checked. The first must still pass and the second must be forwarded,
		// so the filter must not keep per-request state in its fields.
		MockHttpSession loggedIn = new MockHttpSession() {
			@Override
			public Object getAttribute(String name) {
				// a request without log-in passes the filter while this one is being checked
				if (name.equals("employee")) get("/app/pracownicy_aktywni.jsf");
				return super.getAttribute(name);
			}
		};
		loggedIn.setAttribute("isLoggedIn", true);
		loggedIn.setAttribute("employee", false);
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/app/ustawienia.jsf");
		request.setSession(loggedIn);
		MockFilterChain loggedInChain = new MockFilterChain();
		filter.doFilter(request, new MockHttpServletResponse(), loggedInChain);
		assertEquals(request, loggedInChain.getRequest());
		assertNull(chain.getRequest());
		assertEquals("/index.jsf?faces-redirect=true", response.getForwardedUrl());
	}
}
