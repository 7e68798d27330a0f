/*
 * Static shortcuts to the current request's FacesContext, its ExternalContext and the HTTP
 * session; each call reads the current instance afresh, so they work only inside a JSF request.
 */
package pl.talnevik.business;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpSession;

/**
 * Short access to the current JSF request.
 */
public class JSF {

	public static FacesContext getCurrentContext() {
		return FacesContext.getCurrentInstance();
	}

	public static ExternalContext getExternalContext() {
		return getCurrentContext().getExternalContext();
	}

	public static HttpSession getCurrentSession() {
		return (HttpSession) getExternalContext().getSession(true);
	}
}
