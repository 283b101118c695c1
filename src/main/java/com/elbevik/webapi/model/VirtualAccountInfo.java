/*
 * Maps a reply that carries only the shared code and message.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;

public class VirtualAccountInfo extends ResponseBase {
}
