/*
 * Stand-in for the Grant library of com.anthonycr (not served here): the callback of one
 * permission request, told once that all permissions are granted or which one was denied.
 */
package com.anthonycr.grant;

public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
