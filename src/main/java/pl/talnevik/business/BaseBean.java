package pl.talnevik.business;

/**
 * Base of the JSF beans. JSF creates them, not Guice, so init() fills their @Inject fields from
 * the injector that ServiceListener published in GlobalContext.
 */
public class BaseBean {

	public void init() {
		GlobalContext.injector.injectMembers(this);
	}
}
