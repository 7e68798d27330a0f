/*
 * Holds the Guice Injector that LoadProperties uses to obtain IConfigService; it is null until
 * assigned.
 */
package pl.talnevik.business;

import com.google.inject.Injector;

public class GlobalContext {
    public static Injector injector = null;
}
