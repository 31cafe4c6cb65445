package com.monti.lib.kika.model;

/**
 * Stand-in for the theme library's launcher theme: the field the app reads, filled by Gson.
 */
public class Launcher {
    public String preview;
}
