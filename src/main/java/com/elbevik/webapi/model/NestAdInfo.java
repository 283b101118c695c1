package com.elbevik.webapi.model;

/**
 * Reply of the nest "ad" endpoint. No caller reads any of its fields yet, so none are mapped.
 */
public class NestAdInfo {
}
