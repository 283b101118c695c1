package com.elbevik.webapi.model;

/**
 * Reply of globelinfo/checkclientupdate as read by getVersion. No caller reads any of its fields
 * yet, so none are mapped; checkVersionUpdate reads the same endpoint into VersionBase.
 */
public class Version {
}
