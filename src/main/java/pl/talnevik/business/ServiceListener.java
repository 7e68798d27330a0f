/*
 * Builds the Guice injector when the web application starts and clears the shared references when
 * it stops. contextInitialized first stores the servlet context in LoadProperties and configures
 * log4j from log4j.xml. It then creates two private modules, each installing its own MyBatis
 * module with its own database properties and exposing only its mappers and services. The injector
 * is published in GlobalContext and as a servlet context attribute keyed by the Injector class
 * name.
 */
package pl.talnevik.business;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.PrivateModule;
import com.google.inject.Singleton;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.log4j.xml.DOMConfigurator;

import pl.talnevik.db.persistence.ConfigMapper;
import pl.talnevik.db.persistence.PracownikMapper;
import pl.talnevik.db.persistence.SystemMapper;

public class ServiceListener implements ServletContextListener
{
	private  Injector injector;
  	
  	@Override
  	public void contextDestroyed(final ServletContextEvent servletContextEvent)
  	{
  	    	// After these are cleared, code that reads them gets null.
  	    	LoadProperties.dataServletContext = null;
  	    	GlobalContext.injector = null;
  	  }
  	
  	@Override
  	public void contextInitialized(final ServletContextEvent servletContextEvent)
  	{
  		

  	    final ServletContext wServletContext = servletContextEvent.getServletContext();
  	    // Stored first, ahead of the getRealPath call below and of the module setup that loads the
  	    // property files through LoadProperties.
  	    LoadProperties.dataServletContext = wServletContext;

  	    DOMConfigurator.configure(LoadProperties.getRealPath("log4j.xml"));

  	    // Private modules keep the two MyBatis setups, each with its own data source and
  	    // transaction bindings, from clashing in one injector. Only the exposed bindings are
  	    // visible outside them.
  	    injector =  Guice.createInjector( 
  	    		
  	    		new PrivateModule()
  	    		{
  	          @Override
  	          protected void configure()
  	          {
  	    				install(new StartMainModel());
  	   				
  	    				// Singleton scope gives one shared instance per interface for the
  	    				// injector's lifetime.
  	    				bind(IPracownikSerwis.class).to(PracownikSerwisImpl.class).in(Singleton.class);
  	    				bind(IConfigService.class).to(ConfigServiceImpl.class).in(Singleton.class);


	    				bind(PracownikSerwisImpl.class);
  	    					  
  	    				expose(PracownikMapper.class);
  	    				expose(IPracownikSerwis.class);
  	    				
  	    				expose(ConfigMapper.class);
	    				expose(IConfigService.class);
  	    				
  	    			
  	          }
  	        },new PrivateModule()
	    		{
  	          @Override
  	          protected void configure()
  	          {
  	    				install(new StartSystemModule());
  	    				
  	    				
  	    				bind(ISystemService.class).to(SystemServiceImp.class).in(Singleton.class);
  	    				

  	    				bind(SystemServiceImp.class);
  	    				
	    				
  	    				expose(SystemMapper.class);
	    				expose(ISystemService.class);

			      }});
  	    	

  	    injector.injectMembers(this);

  	    GlobalContext.injector = injector;

  	    wServletContext.setAttribute(Injector.class.getName(), injector);
  	  }
}
