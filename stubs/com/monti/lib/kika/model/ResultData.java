package com.monti.lib.kika.model;

/**
 * Stand-in for the theme library's server answer: the field the app reads, filled by Gson.
 */
public class ResultData<T> {
    public T data;
}
