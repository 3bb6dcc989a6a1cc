/*
 * Receives a firmware-check reply as JSON through onSuccess or onFailure.
 */
package com.dalrilor.bpen.network;

import com.google.gson.JsonObject;

public interface FirmwareCallback {
    public void onSuccess(JsonObject response);
    public void onFailure(JsonObject response);
}
