package com.monti.lib.kika.model;

/**
 * Stand-in for the theme library's recommendation: the field the app reads, filled by Gson.
 */
public class Recommend {
    public String key;
}
