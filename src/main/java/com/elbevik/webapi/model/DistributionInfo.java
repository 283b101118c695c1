package com.elbevik.webapi.model;

/**
 * Reply of globelinfo/distribution. No caller reads any of its fields yet, so none are mapped.
 */
public class DistributionInfo {
}
