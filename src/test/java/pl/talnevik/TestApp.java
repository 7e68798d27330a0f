/*
 * Boots the web application inside a temporary directory. start copies the webapp, points its
 * SQLite URLs at that directory, loads the schemas and runs ServiceListener. request then builds a
 * new mocked FacesContext and PrimeFaces RequestContext around Spring mock servlet objects. All
 * state sits in static fields, so each test calls start again before using them. The messages and
 * scripts lists are emptied by every request(), so assertions see only what the latest request
 * produced.
 */
package pl.talnevik;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.Cookie;
import javax.servlet.ServletContextEvent;

import org.apache.ibatis.jdbc.ScriptRunner;
import org.primefaces.context.RequestContext;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;

import pl.talnevik.business.Config;
import pl.talnevik.business.Login;
import pl.talnevik.business.ServiceListener;

/**
 * Starts the application as the container does, on a copy of the web application whose config/
 * points at fresh SQLite files made from stubs/db, and stands in for JSF's FacesContext and
 * PrimeFaces' RequestContext in the requests the tests make.
 */
public class TestApp {

	public static Path root;
	public static MockServletContext servletContext;
	public static MockHttpSession session;
	public static MockHttpServletRequest request;
	public static MockHttpServletResponse response;
	/** Summaries of the FacesMessages and the scripts that the current request added. */
	public static List<String> messages;
	public static List<String> scripts;
	/** The session's Config bean. */
	public static Config config;

	public static void start(Path dir) throws Exception {
		root = dir;
		Path webapp = Paths.get("src/main/webapp");
		try (Stream<Path> files = Files.walk(webapp)) {
			// Files.walk visits a directory before its contents, so createDirectories always runs
			// before any copy into it; the cast lets a for-each loop iterate the stream.
			for (Path file : (Iterable<Path>) files::iterator) {
				// Relativizing and then resolving by string maps, for example,
				// src/main/webapp/config/x onto dir/config/x.
				Path target = dir.resolve(webapp.relativize(file).toString());
				if (Files.isDirectory(file)) Files.createDirectories(target);
				else Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
			}
		}
		// The compiled report is taken from the build output under target, so the project must be
		// built before these tests run.
		Files.copy(Paths.get("target/kiosk/config/generator.jasper"), dir.resolve("config/generator.jasper"));
		for (String name : new String[] { "database-config.properties", "database-system-config.properties" }) {
			Path file = dir.resolve("config").resolve(name);
			// Every occurrence of jdbc:sqlite:data/ becomes jdbc:sqlite:<dir>/, so the
			// application's connections open files in the temporary directory.
			Files.writeString(file, Files.readString(file).replace("jdbc:sqlite:data/", "jdbc:sqlite:" + dir + "/"));
		}
		// The schema scripts run before the listener and before any request, so the tables already
		// exist when the services are built.
		script("FIRMA", "stubs/db/firma.sql");
		script("SYSTEM", "stubs/db/system.sql");

		servletContext = new MockServletContext("file:" + dir, new FileSystemResourceLoader());
		// Runs the container's start-up; StartTest shows that this publishes the injector both in
		// GlobalContext and in the servlet context.
		new ServiceListener().contextInitialized(new ServletContextEvent(servletContext));
		// This one session serves every later request until start is called again, so the log-in
		// state carries across request() calls.
		session = new MockHttpSession(servletContext);
		// A request is made first, so a current FacesContext already exists when the Config bean
		// is initialised.
		request("/index.jsf");
		config = new Config();
		config.init();
	}

	/** An operator (admin / tajne) and an employee with operator rights (JKowalski / haslo, engaged since 2000). */
	public static void users() throws Exception {
		// The operator's hash is taken over its id and its upper-cased password, while the
		// employee's is taken over the bare password; the LOGOWANIE_ZEW_FIRMA row ties login 1 to
		// employee 10.
		sql("SYSTEM", "INSERT INTO SYS_USER (ID, NAME, PASSWORD) VALUES (1, 'admin', '" + Login.md5("1:TAJNE") + "')",
				"INSERT INTO LOGOWANIE_ZEW (ID, LOGIN, HASLO, PRAWO) VALUES (1, 'JKowalski', '" + Login.md5("haslo") + "', 1)",
				"INSERT INTO LOGOWANIE_ZEW_FIRMA VALUES (1, 1, 10)");
		// Employee 10 gets one engagement with no end date, which LoginTest shows the employee
		// log-in needs.
		sql("FIRMA", "INSERT INTO PRACOWNIK (ID, IMIE, NAZWISKO, EMAIL_SLUZBOWY) VALUES (10, 'Jan', 'Kowalski', 'jan@localhost')",
				"INSERT INTO ANGAZ (ID, ID_PRACOWNIK, DATA_OD) VALUES (100, 10, '2000-01-01')");
	}

	/** Logs in through the login page's bean; its outcome. */
	public static String logIn(String user, String password) throws Exception {
		// A new bean is made for each call and shares the session's Config, so tests can read the
		// logged-in user; doLogin yields null when the log-in is refused.
		Login login = new Login();
		login.setConfig(config);
		login.init();
		login.setUsername(user);
		login.setUserpass(password);
		return login.doLogin();
	}

	private static void script(String db, String file) throws Exception {
		try (Connection c = connect(db); FileReader reader = new FileReader(file)) {
			ScriptRunner runner = new ScriptRunner(c);
			runner.setLogWriter(null);
			runner.runScript(reader);
		}
	}

	private static Connection connect(String db) throws Exception {
		return DriverManager.getConnection("jdbc:sqlite:" + root.resolve(db + ".db"));
	}

	/** Runs statements on the FIRMA or SYSTEM database. */
	public static void sql(String db, String... statements) throws Exception {
		try (Connection c = connect(db); Statement s = c.createStatement()) {
			// The statements run in order; the first one that fails throws, and the ones after it
			// are skipped.
			for (String statement : statements) s.executeUpdate(statement);
		}
	}

	/** The first column of each row, as text. */
	public static List<String> column(String db, String query) throws Exception {
		List<String> values = new ArrayList<>();
		// getString returns null for SQL NULL, so a result list can hold null entries.
		try (Connection c = connect(db); Statement s = c.createStatement(); ResultSet rs = s.executeQuery(query)) {
			while (rs.next()) values.add(rs.getString(1));
		}
		return values;
	}

	/** A new JSF request in the current session. */
	public static void request(String uri) throws Exception {
		request = new MockHttpServletRequest(servletContext, "GET", uri);
		request.setSession(session);
		response = new MockHttpServletResponse();
		FacesContext facesContext = mock(FacesContext.class);
		ExternalContext externalContext = mock(ExternalContext.class);
		when(facesContext.getExternalContext()).thenReturn(externalContext);
		// Delegates to the request, which hands back the shared session.
		when(externalContext.getSession(anyBoolean())).thenAnswer(a -> request.getSession(a.getArgument(0)));
		when(externalContext.getRequest()).thenReturn(request);
		when(externalContext.getResponse()).thenReturn(response);
		when(externalContext.getResource(anyString())).thenAnswer(a -> servletContext.getResource(a.getArgument(0)));
		// The map is built again on every call from the request's current cookies, so cookies set
		// after request() returns are still seen; two cookies with the same name would make toMap
		// throw.
		when(externalContext.getRequestCookieMap()).thenAnswer(a -> Stream.of(request.getCookies() == null ? new Cookie[0] : request.getCookies())
				.collect(Collectors.toMap(Cookie::getName, cookie -> (Object) cookie)));
		// The properties argument is ignored; the cookie lands in the response, where tests read
		// it back.
		doAnswer(a -> { response.addCookie(new Cookie(a.getArgument(0), a.getArgument(1))); return null; })
				.when(externalContext).addResponseCookie(anyString(), anyString(), any());
		when(facesContext.getAttributes()).thenReturn(new HashMap<>());
		messages = new ArrayList<>();
		// Only the summary is recorded; the client id is dropped.
		doAnswer(a -> messages.add(a.getArgument(1, FacesMessage.class).getSummary())).when(facesContext).addMessage(any(), any());
		scripts = new ArrayList<>();
		RequestContext requestContext = mock(RequestContext.class);
		doAnswer(a -> scripts.add(a.getArgument(0))).when(requestContext).execute(anyString());
		// Both contexts stay current for this thread until the next request() replaces them.
		RequestContext.setCurrentInstance(requestContext, facesContext);
		Current.set(facesContext);
	}

	/**
	 * setCurrentInstance is protected in FacesContext, so this subclass, which is never
	 * instantiated, reaches it through a static method.
	 */
	private abstract static class Current extends FacesContext {
		static void set(FacesContext facesContext) {
			setCurrentInstance(facesContext);
		}
	}
}
