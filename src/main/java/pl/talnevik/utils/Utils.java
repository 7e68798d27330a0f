/*
 * Holds the page and breadcrumb title strings that HelpBean picks from when it builds breadcrumbs
 * and page titles.
 */
package pl.talnevik.utils;


public class Utils {

	public static String TITLE_PRACOWNICY = "Pracownicy";
	public static String TITLE_KONFIGURACJA = "Konfiguracja";
	public static String TITLE_PRACOWNICY_AKTYWNI = "Aktywni";
	public static String TITLE_PRACOWNICY_NIEAKTYWNI = "Niezarejestrowani";
	public static String TITLE_USTAWIENIA = "Ustawienia";
	public static String TITLE_MAIL = "Mail";
}
