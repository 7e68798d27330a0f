/*
 * Checks the session Config's screen lock for both kinds of login. It also checks the page frame
 * on the settings page: the help title and breadcrumbs, the logo stream and the cookie notice.
 * Every test starts a fresh application with the seeded users.
 */
package pl.talnevik.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.when;

import java.nio.file.Path;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.event.PhaseId;
import javax.servlet.http.Cookie;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pl.talnevik.TestApp;
import pl.talnevik.view.HelpBean;

class ConfigTest {

	@BeforeEach
	void start(@TempDir Path dir) throws Exception {
		TestApp.start(dir);
		TestApp.users();
	}

	/**
	 * Each step starts a new request, so scripts and messages hold only that step's output.
	 * Locking asks the page to show the overlay, and a wrong password keeps the lock and adds an
	 * error. The right password hides the dialog and the overlay and then restarts the timeout, in
	 * exactly that order.
	 */
	void lockAndUnlock(String wrongPassword, String password) throws Exception {
		TestApp.request("/app/pracownicy_aktywni.jsf");
		TestApp.config.offPermision();
		assertEquals(false, TestApp.config.isPermision());
		assertEquals(List.of("showDisabledWindow()"), TestApp.scripts);

		TestApp.request("/app/pracownicy_aktywni.jsf");
		TestApp.config.setPasswordWeryfication(wrongPassword);
		TestApp.config.weryficationPermision();
		assertEquals(false, TestApp.config.isPermision());
		assertTrue(TestApp.messages.contains("Niepoprawne dane logowania"));

		TestApp.request("/app/pracownicy_aktywni.jsf");
		TestApp.config.setPasswordWeryfication(password);
		TestApp.config.weryficationPermision();
		assertEquals(true, TestApp.config.isPermision());
		assertEquals(List.of("PF('passportDialog').hide();", "hideDisabledWindow()", "timeout()"), TestApp.scripts);
	}

	@Test
	void operatorUnlocksTheScreenWithHisPassword() throws Exception {
		TestApp.logIn("admin", "tajne");
		lockAndUnlock("zle", "tajne");
	}

	@Test
	void employeeUnlocksTheScreenWithHisPassword() throws Exception {
		TestApp.logIn("JKowalski", "haslo");
		lockAndUnlock("zle", "haslo");
	}

	@Test
	void pageFrameShowsLogoTitleBreadcrumbsAndTheCookieNoticeUntilAccepted() throws Exception {
		TestApp.logIn("admin", "tajne");
		TestApp.request("/app/ustawienia.jsf");
		HelpBean helpBean = new HelpBean();
		helpBean.init();
		assertEquals("Konfiguracja", helpBean.getPageTitle());
		assertEquals(List.of("Ustawienia"), helpBean.getBreadcrumbs());
		assertNotNull(TestApp.config.getLogo().getStream().read());
		// while the page renders, no stream is opened: the image's own request reads the file
		when(FacesContext.getCurrentInstance().getCurrentPhaseId()).thenReturn(PhaseId.RENDER_RESPONSE);
		assertNull(TestApp.config.getLogo().getStream());

		assertEquals(true, TestApp.config.getCookieLaw());
		TestApp.config.setCookieLaw();
		// The cookie that setCookieLaw added is sent back on the next request, and after that the
		// notice is no longer shown.
		Cookie cookie = TestApp.response.getCookie("CookieLaw");
		TestApp.request("/app/ustawienia.jsf");
		TestApp.request.setCookies(cookie);
		assertEquals(false, TestApp.config.getCookieLaw());
	}
}
