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
import com.google.gson.s_2;

import java.io.IOException;
import java.io.StringReader;

import com.google.gson.stream.MalformedJsonException;
public class FirmwareApi {

    public static String baseUrl = "";
    public static String firmwareCheckPath = "";

    public final static MediaType jsonMediaType = MediaType.a_2.b("application/json; charset=utf-8");

    static {
        baseUrl = "https://api.drameren.example/";
        firmwareCheckPath = "/SmartPen/API/v1/firmwareCheck";
    }

    public static void postFirmwareCheck(JsonObject json, final FirmwareCallback callback) {
        final RequestBody requestBody = RequestBody.RequestBody(jsonMediaType, json.toString());
        final Request request = new Request.Request().f(baseUrl + firmwareCheckPath)
                .d("POST", requestBody).a();
        new OkHttpClient().a(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                StringReader reader = new StringReader("");
                JsonElement element;
                // Parse the whole text as a single JSON document
                try {
                    com.google.gson.stream.JsonReader jsonReader = new com.google.gson.stream.JsonReader(reader);
                    element = s_2.a(jsonReader);
                    // 10: end of document
                    if (!(element instanceof JsonNull) && jsonReader.o0() != 10) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException exception) {
                    throw new JsonSyntaxException(exception);
                } catch (IOException exception) {
                    throw new JsonIOException(exception);
                } catch (NumberFormatException exception) {
                    throw new JsonSyntaxException(exception);
                }
                JsonObject object = null;
                // An empty text parses to JSON null, which is no object
                if (element instanceof JsonObject) {
                    object = element.getAsJsonObject();
                }
                callback.onFailure(object);

            }
            @Override public void onResponse(Call call, Response response) {
                try {
                    String jsonResponse = response.g.string();
                    StringReader reader = new StringReader(jsonResponse);
                    JsonElement element;
                    // Parse the whole text as a single JSON document
                    try {
                        com.google.gson.stream.JsonReader jsonReader = new com.google.gson.stream.JsonReader(reader);
                        element = s_2.a(jsonReader);
                        // 10: end of document
                        if (!(element instanceof JsonNull) && jsonReader.o0() != 10) {
                            throw new JsonSyntaxException("Did not consume the entire document.");
                        }
                    } catch (MalformedJsonException exception) {
                        throw new JsonSyntaxException(exception);
                    } catch (IOException exception) {
                        throw new JsonIOException(exception);
                    } catch (NumberFormatException exception) {
                        throw new JsonSyntaxException(exception);
                    }
                    JsonObject object = element.getAsJsonObject();

                    callback.onSuccess(object);
                } catch (Exception e) {
                    // Errors while reading or handling the response are ignored
                }
            }
        });
    }
}
