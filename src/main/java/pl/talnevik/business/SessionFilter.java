/*
 * Guards requests by session state. A request whose session carries isLoggedIn true goes on down
 * the chain, and any other request is forwarded to the start page. For logged-in sessions marked
 * employee, URLs containing "ustawienia.jsf" or "mail" are refused with HTTP 400 before the chain
 * is reached. IOException and ServletException from the chain or the forward are printed and not
 * rethrown.
 */
package pl.talnevik.business;

import com.google.inject.servlet.GuiceFilter;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

// Filtr sprawdza, czy uzytkownik jest zalogowany
// i czy pracownik nie wchodzi na strone, na ktora nie powinien.

public class SessionFilter extends GuiceFilter 
{
    
    /**
     * Metoda sprawdzajaca czy w sesji uzytkownik jest oznaczony jako zalogowany
     */
    private Boolean existSessionAtrrs(HttpSession httpSession)
    {
        // A missing attribute and a false value both count as not logged in.
        if(httpSession != null)
        {
            Boolean wSessionData = (Boolean) httpSession
                    .getAttribute("isLoggedIn");

            if(wSessionData != null && wSessionData)
            {
                return true;
            }

        }
        return false;
    }
    
    
    /**
     * Przekazuje zadanie dalej w lancuchu filtrow
     */
    public void doOnExistSessionAttrs(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain)
    {
        try
        {
            filterChain.doFilter(servletRequest,
                    servletResponse);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (ServletException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Zwraca aktualny adres URL
     */
    public String getCurrentURL(HttpServletRequest httpRequest)
    {
        StringBuffer wRequestURL = httpRequest.getRequestURL();
        if (httpRequest.getQueryString() != null)
        {
        	wRequestURL.append("?").append(httpRequest.getQueryString());
        }
        String currentURL = wRequestURL.toString();
        
        return currentURL;
    }

    /**
     * Replaces GuiceFilter.doFilter entirely, so requests go straight to the given chain rather
     * than through GuiceFilter's own dispatching.
     */
    @Override
    public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain)
    {
        HttpServletRequest httpRequest = (HttpServletRequest) req;
        HttpServletResponse httpResponse =  (HttpServletResponse) res;
        
        
        // getSession() creates a session when none exists, so a new visitor gets a session with no
        // isLoggedIn attribute.
        HttpSession httpSession = httpRequest.getSession();
        
        
        if(existSessionAtrrs(httpSession) == true){
        
	        	// The employee flag is read only for sessions already marked as logged in.
	        	Boolean wSessionData = (Boolean) httpSession.getAttribute("employee");
	        	if(wSessionData==true){
	        		try
	        		{
		        		String url = this.getCurrentURL(httpRequest);	
		        		
		        		// indexOf matches anywhere, so "mail" in any path segment or query
		        		// parameter triggers the 400 response, and return skips the chain.
		        		if(url.indexOf("ustawienia.jsf") != -1 || url.indexOf("mail") != -1){
		        			
		        			httpResponse.sendError(HttpServletResponse.SC_BAD_REQUEST, "Page not found");
		        			return;
		        		
		        		}
	        		}catch (Exception e)
	        		{
	        			System.err.println("SessionFilter Error.");
	        		}
	        	}
        }

        // Jeśli istnieje sesja to jest ok
        try
        {
            // The login state is read again here, and a blocked employee request never gets this
            // far. Requests that are not logged in are forwarded on the server, so the browser
            // keeps its original URL while receiving the start page.
            if(existSessionAtrrs(httpSession) == true)
            {
                chain.doFilter(req,
                        res);
            }
            else
            {  
               // brak sesji - przejscie na strone startowa
                req.getRequestDispatcher("/index.jsf?faces-redirect=true").forward(req, res);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (ServletException e)
        {
            e.printStackTrace();
        }
     
    }

}
