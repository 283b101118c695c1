package com.elbevik.webapi.model.base;

/**
 * Reply of the nest auth/login endpoint. No caller reads any of its fields yet, so none are mapped.
 */
public class NestUserInfoBase {
}
