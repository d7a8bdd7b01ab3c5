package com.androidnetworking.common;

/** Stand-in for the networking library's response types: the body is handed on as text. */
public enum ResponseType {
    /**
     * The library's enum also has JSON, bitmap and other types.
     */
    STRING
}
