/*
 * Posts a firmware-check JSON body with OkHttp and turns the reply into a JsonObject for a
 * FirmwareCallback. The call is queued, so both outcomes arrive on OkHttp's worker thread. A
 * transport failure goes to onFailure. A received reply is parsed strictly and passed to
 * onSuccess, and any read, parse or handler error falls back to onFailure with an empty object.
 * The HTTP status code is not checked; only the body decides.
 */
package com.dalrilor.bpen.network;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Streams;

import java.io.IOException;
import java.io.StringReader;

import com.google.gson.stream.MalformedJsonException;
public class FirmwareApi {

    /**
     * Filled in by the static block below. Both fields are public and non-final, so other code can
     * change them before a call.
     */
    public static String baseUrl = "";
    public static String firmwareCheckPath = "";

    public final static MediaType jsonMediaType = MediaType.get("application/json; charset=utf-8");

    static {
        baseUrl = "https://api.drameren.example/";
        firmwareCheckPath = "/SmartPen/API/v1/firmwareCheck";
    }

    public static void postFirmwareCheck(JsonObject json, final FirmwareCallback callback) {
        final RequestBody requestBody = RequestBody.create(jsonMediaType, json.toString());
        // When a system property of this name is set, it replaces baseUrl. firmwareCheckPath is
        // appended in both cases.
        final Request request = new Request.Builder().url(System.getProperty("xzwy.url.firmware", baseUrl) + firmwareCheckPath)
                .method("POST", requestBody).build();
        // A new client is created for each call. enqueue returns at once.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                StringReader reader = new StringReader("");
                JsonElement element;
                // Parse the whole text as a single JSON document
                try {
                    com.google.gson.stream.JsonReader jsonReader = new com.google.gson.stream.JsonReader(reader);
                    element = Streams.parse(jsonReader);
                    // 10: end of document
                    if (!(element instanceof JsonNull) && jsonReader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException exception) {
                    throw new JsonSyntaxException(exception);
                } catch (IOException exception) {
                    throw new JsonIOException(exception);
                } catch (NumberFormatException exception) {
                    throw new JsonSyntaxException(exception);
                }
                JsonObject object = new JsonObject();
                // An empty text parses to JSON null, which is no object: the callback gets an empty one
                if (element instanceof JsonObject) {
                    object = element.getAsJsonObject();
                }
                // Whatever the parse yields, onFailure receives a non-null JsonObject.
                callback.onFailure(object);

            }
            @Override public void onResponse(Call call, Response response) {
                try {
                    // The whole body is read as text; an I/O error here lands in the catch below.
                    String jsonResponse = response.body().string();
                    StringReader reader = new StringReader(jsonResponse);
                    JsonElement element;
                    // Parse the whole text as a single JSON document
                    try {
                        com.google.gson.stream.JsonReader jsonReader = new com.google.gson.stream.JsonReader(reader);
                        element = Streams.parse(jsonReader);
                        // 10: end of document
                        if (!(element instanceof JsonNull) && jsonReader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
                            throw new JsonSyntaxException("Did not consume the entire document.");
                        }
                    } catch (MalformedJsonException exception) {
                        throw new JsonSyntaxException(exception);
                    } catch (IOException exception) {
                        throw new JsonIOException(exception);
                    } catch (NumberFormatException exception) {
                        throw new JsonSyntaxException(exception);
                    }
                    // A JSON null or array body throws IllegalStateException here and, like parse
                    // errors, goes to the catch.
                    JsonObject object = element.getAsJsonObject();

                    // Exceptions thrown inside onSuccess are caught too, so a handler that fails
                    // partway also receives onFailure.
                    callback.onSuccess(object);
                } catch (Exception e) {
                    // A reply that cannot be read or handled is reported as a failure
                    callback.onFailure(new JsonObject());
                }
            }
        });
    }

    /** The firmware check under the name the OTA manager calls. */
    public static void getFirmwareCheck(JsonObject json, final FirmwareCallback callback) {
        postFirmwareCheck(json, callback);
    }
}
