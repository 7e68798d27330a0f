-- Stand-in for the HR program's system database (the program itself is not on these machines):
-- only the tables and columns this application's SQL reads or writes, for a SQLite file.
-- SYS_USER.PASSWORD: upper-case hex MD5 of ID || ':' || the upper-cased password (the stand-in
-- UserPasswdCheck in stubs/java checks it). LOGOWANIE_ZEW.HASLO: upper-case hex MD5 of the
-- password; LOGIN is held once; PRAWO: bit 0 set = operator rights.
-- Safe to run again on an existing file.
CREATE TABLE IF NOT EXISTS SYS_USER (ID INTEGER PRIMARY KEY, NAME TEXT, PASSWORD TEXT);
CREATE TABLE IF NOT EXISTS USER_GROUP (ID INTEGER PRIMARY KEY, NAME TEXT);
CREATE TABLE IF NOT EXISTS FIRMA (ID_FIRMA INTEGER PRIMARY KEY, IDENTYFIKATOR TEXT);
CREATE TABLE IF NOT EXISTS LOGOWANIE_ZEW (ID INTEGER PRIMARY KEY, LOGIN TEXT UNIQUE, HASLO TEXT, PRAWO INTEGER);
CREATE TABLE IF NOT EXISTS LOGOWANIE_ZEW_FIRMA (ID_LOGOWANIE_ZEW INTEGER, ID_FIRMA INTEGER, ID_PRACOWNIK INTEGER);

-- the company whose database file is FIRMA.db
INSERT OR IGNORE INTO FIRMA (ID_FIRMA, IDENTYFIKATOR) VALUES (1, 'FIRMA');
