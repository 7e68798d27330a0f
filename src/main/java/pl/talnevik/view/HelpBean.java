/*
 * Backs a JSF view by computing, once per view, a page key from the request URI and turning it
 * into a breadcrumb list and a page title. init runs after construction and injection, reads the
 * current request, then calls createBreadcrumb, so the key is set before the breadcrumb switch
 * runs. The help button and the help dialog both depend on that same key being kierownik. The
 * injected config is only stored and exposed through its accessors.
 */
package pl.talnevik.view;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ManagedProperty;
import javax.faces.bean.ViewScoped;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import org.primefaces.context.RequestContext;

import pl.talnevik.business.BaseBean;
import pl.talnevik.business.Config;
import pl.talnevik.utils.Utils;

@ManagedBean
@ViewScoped
public class HelpBean extends BaseBean implements Serializable {
	

	private static final long serialVersionUID = 1L;

	@ManagedProperty(value = "#{config}")
	private Config config; 
	
	String currentPage;
	private List<String> breadcrumbs;
	private String pageTitle;


	@PostConstruct
	public void init() {
		super.init();

		HttpServletRequest req = (HttpServletRequest) FacesContext
				.getCurrentInstance().getExternalContext().getRequest();
		// The last path segment, cut at its first dot, becomes the key:
		// /app/pracownicy_aktywni.xhtml gives pracownicy_aktywni.
		String[] urlTBPage = req.getRequestURI().split("/");
		currentPage = urlTBPage[urlTBPage.length - 1];
		currentPage = currentPage.split("\\.")[0];
		// Default title, kept when the key matches none of the switch cases, which also leaves
		// breadcrumbs empty.
		pageTitle = Utils.TITLE_PRACOWNICY;
		createBreadcrumb();

	}

	private void createBreadcrumb() {
		breadcrumbs = new ArrayList<String>();
		switch (currentPage) {
		case "pracownicy_nieaktywni":
			breadcrumbs.add(Utils.TITLE_PRACOWNICY_NIEAKTYWNI);
			pageTitle = Utils.TITLE_PRACOWNICY;
			break;
			
		case "pracownicy_aktywni":
			breadcrumbs.add(Utils.TITLE_PRACOWNICY_AKTYWNI);
			pageTitle = Utils.TITLE_PRACOWNICY;
			break;
			
		case "ustawienia":
			breadcrumbs.add(Utils.TITLE_USTAWIENIA);
			pageTitle = Utils.TITLE_KONFIGURACJA;
			break;
			
		case "mail":
			breadcrumbs.add(Utils.TITLE_MAIL);
			pageTitle = Utils.TITLE_KONFIGURACJA;
			break;
		}
	}
	
	public Boolean renderedHelpBTN(){
		if(currentPage.equals("kierownik")){
			return true;
		}else{
			return false;
		}
	}
	
	public void showHelpPanel(){
		if(currentPage.equals("kierownik")){
			// Sends script to the client that opens the dialog through its PrimeFaces widget name.
			RequestContext.getCurrentInstance().execute(
					"PF('kierownikHelpDialog').show();");
		}
	}

	public Config getConfig() {
		return config;
	}

	public void setConfig(Config config) {
		this.config = config;
	}

	public List<String> getBreadcrumbs() {
		return breadcrumbs;
	}

	public void setBreadcrumbs(List<String> breadcrumbs) {
		this.breadcrumbs = breadcrumbs;
	}

	public String getPageTitle() {
		return pageTitle;
	}

	public void setPageTitle(String pageTitle) {
		this.pageTitle = pageTitle;
	}

}
